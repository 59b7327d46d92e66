// Stand-in: Compose foundation's box measure policy type under the invented name decompiled UI code uses.
package measure

import node.LayoutPolicy

interface BoxPolicy : LayoutPolicy
