// Stand-in: Compose ui-graphics' Outline (path, rectangle, rounded rectangle) and Path, as decompiled GraphicsLayer names them.
package shape

import android.graphics.Path
import geometry.Rect
import roundrect.RoundRect

abstract class ColorKt

class PathData(path: Path) : app.graphics.PathData(path)

class PathOutline(val pathData: PathData) : ColorKt()

class RectOutline(val rect: Rect) : ColorKt()

class RoundRectOutline(val roundRect: RoundRect) : ColorKt()
