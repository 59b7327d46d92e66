// Stand-in: Compose ui-text's TypefaceRequest (family, weight, style, synthesis, cache key), as ActionLambda names it.
package font

class TypefaceRequest(val fontFamily: Any?, val weight: Any?, val style: Any?, val synthesis: Any?, val cacheKey: Any?)
