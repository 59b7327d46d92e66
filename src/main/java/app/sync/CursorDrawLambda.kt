/*
 * A function object that uses one packed position value in a way chosen by caseIndex. It can be
 * the tint colour of a cached circular handle image, the cursor handle position in semantics, the
 * input passed to a pending frame callback, or the fill colour of a circle.
 */
package app.sync

import cache.CacheScope
import drawscope.DrawScope
import geometry.Sizes
import graphics.TintFilter
import handles.HandleImages
import runtime.FrameAwaiter
import selection.HandleAnchor
import selection.HandleInfo
import selection.SelectionKeys
import semantics.SemanticsReceiver

 class CursorDrawLambda(val position: Long, val caseIndex: Int): Function1<Any?, Any?> {

     override fun invoke(p1: Any?): Any? = when (caseIndex) {
     0 -> {
         val scope = p1 as CacheScope
         // The radius is half the width taken from the high 32 bits of the packed size. For
         // example, a width of 48 gives a radius of 24.
         val radius = Float.fromBits((scope.params.size() shr 32).toInt()) / 2.0f
         val image = HandleImages.create(scope, radius)
         val filter = TintFilter(position, 5)
         scope.onDrawWithContent(ScrollAnimationLambda(radius, image, filter, 0))
     }


     1 -> with(p1 as SemanticsReceiver) {
        setProperty(SelectionKeys.handleInfoKey, HandleInfo(StatusRowUpdate.Cursor, position, HandleAnchor.Middle, true))
        Unit
     }
     2 -> with(p1 as FrameAwaiter) {
         val frameCallback = onFrame
         if (frameCallback != null) {
             val cont = continuation
             if (cont != null) {
                 // Resumes only when both a callback and a continuation exist. runCatching makes a
                 // callback exception resume the continuation with a failure instead of throwing
                 // here.
                 cont.resumeWith(runCatching { frameCallback.invoke(position) })
             }
         }
         Unit
     }

    else -> {
         with(p1 as DrawScope) {
             // The radius is half the smaller dimension, so the circle fits the area. Any
             // caseIndex other than 0 to 2 draws this.
             DrawScope.drawCircleDefault(Sizes.minDimension(size()) / 2.0f, 124, position, 0L, this)
         }
         Unit
     }
 }
}
