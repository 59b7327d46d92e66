// Stand-in: the stdlib's Regex and its MatcherMatchResult, as SwitchedTask kind 11 names them.
package regex

import java.util.regex.Matcher
import java.util.regex.Pattern

class PatternRegex(@JvmField val nativePattern: Pattern)

class PatternMatch(@JvmField val matcher: Matcher, @JvmField val input: CharSequence)
