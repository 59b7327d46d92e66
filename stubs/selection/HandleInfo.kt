// Stand-in: Compose foundation's SelectionHandleInfo (handle, position, anchor, visible), as decompiled app.sync lambdas name it.
package selection

import app.sync.StatusRowUpdate

class HandleInfo(val handle: StatusRowUpdate, val position: Long, val anchor: HandleAnchor, val visible: Boolean)
