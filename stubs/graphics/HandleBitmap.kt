// Stand-in: Compose ui-graphics' ImageBitmap as the selection-handle drawing names it (no pixels here).
package graphics

class HandleBitmap
