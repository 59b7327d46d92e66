// Stand-in: Compose foundation's TextSelectionColors (the handle colour, packed), as DispatchFunction3 reads it.
package selection

class SelectionColors(val handleColor: Long)
