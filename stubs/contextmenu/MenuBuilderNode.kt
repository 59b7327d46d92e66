// Stand-in: Compose foundation's text context-menu builder node (its builder over a menu scope and the Android context), as ActionLambda names it.
package contextmenu

import menu.MenuScope

interface MenuBuilderNode {
    val builder: (MenuScope, Any?) -> Any?
}
