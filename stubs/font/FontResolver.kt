// Stand-in: Compose ui-text's FontFamily.Resolver (resolve a request to a typeface state), as ActionLambda names it.
package font

import runtime.TypedState

interface FontResolver {
    fun resolve(request: TypefaceRequest): TypedState
}
