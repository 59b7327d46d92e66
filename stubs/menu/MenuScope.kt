// Stand-in: Compose foundation's TextContextMenuBuilderScope, as ActionLambda names it.
package menu

interface MenuScope
