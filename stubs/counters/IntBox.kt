// Stand-in: Compose runtime's IntRef (the derived-state nesting depth), as LayoutLambda reads it.
package counters

class IntBox(var value: Int)
