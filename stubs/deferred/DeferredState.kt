// Stand-in: ui-text's EmojiCompatStatus init callback (the state it sets, its owner), as TypedHolder builds it.
package deferred

import state.TypedState

class DeferredState(val state: TypedState<*>, val owner: Any?)
