// Stand-in: Compose foundation's cached-border bitmap draw lambda (bounds, bitmap, size, filter), as SwitchLambda builds it.
package render

import geometry.Rect
import graphics.ColorFilter
import graphics.ImageBitmap
import kotlin.jvm.internal.Ref

class CachedBitmapDraw(val bounds: Rect, val bitmap: Ref.ObjectRef<ImageBitmap>, val size: Long, val colorFilter: ColorFilter?)
