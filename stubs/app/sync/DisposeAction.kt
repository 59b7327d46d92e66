// Stand-in: an R8-merged DisposableEffectResult class (kind picks the body) over a text input session, as ActionLambda returns it.
package app.sync

import session.InputSession

class DisposeAction(val kind: Int, val session: InputSession)
