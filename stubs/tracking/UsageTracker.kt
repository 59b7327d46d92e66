// Stand-in: an object holding a usage counter, as SwitchedTask kind 9 reads it.
package tracking

class UsageTracker(@JvmField val counter: Any?)
