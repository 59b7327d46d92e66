// Stand-in: Compose ui-graphics' CanvasDrawScope draw parameters, as LazyStateHolder creates them.
package graphics

class DrawState
