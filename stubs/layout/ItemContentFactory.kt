// Stand-in: Compose foundation's LazyLayoutItemContentFactory, as SwitchLambda names it.
package layout

interface ItemContentFactory
