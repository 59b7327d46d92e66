/*
 * A function object with four behaviours chosen by caseIndex. Case 0 draws a tinted handle image
 * over the content, shifted by amount. Case 1 places content at an animated or fixed x. Case 2
 * advances a vector animation by one frame and reports the change. The default case drives a
 * scroll-by animation toward amount. The three constructors fix which captured objects each case
 * expects: a placeable with an offset animation state for case 1, and a runner with a delta
 * callback for case 2.
 */
package app.sync

import animation.AnimationScope
import animation.AnimationVector
import animation.DrawTransform
import drawing.DrawContext
import gestures.ScrollByScope
import gestures.ScrollTarget
import gestures.VectorAnimationRunner
import graphics.HandleBitmap
import graphics.TintFilter
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import layout.Placeable
import layout.PlacementScope
import material.OffsetAnimationState
import node.NodeDrawScope

class ScrollAnimationLambda(val amount: Float, val target: Any?, val callback: Any?, val caseIndex: Int): (Any?) -> Any? {

    constructor(f: Placeable, g1: OffsetAnimationState, e: Float) : this(e, f, g1, 1)
    constructor(f: VectorAnimationRunner, e: Float, g1: (Any?) -> Any?) : this(e, f, g1, 2)

    override fun invoke(p1: Any?): Any? = when(caseIndex) {
      0 -> {
          val image = target as HandleBitmap
          val filter = callback as TintFilter
          val drawScope = p1 as NodeDrawScope
          drawScope.drawContent()
          val canvasScope = drawScope.canvasScope
          val context = canvasScope.drawContext
          val previousSize = context.size()
          // The canvas state and size are restored in finally, so a failure while drawing the
          // image cannot leave later drawing translated or resized.
          context.canvas().save()

          try {
              val transform = context.transform as DrawTransform
              transform.translate(amount, 0.0f)
              val canvas = (transform.drawContext as DrawContext).canvas()
              // The pivot bits are 0, which is 0.0f, so the translations around scale move
              // nothing.
              val pivot = 0L.toInt()
              canvas.translate(Float.fromBits(pivot), Float.fromBits(pivot))
              canvas.scale()
              canvas.translate(-Float.fromBits(pivot), -Float.fromBits(pivot))
              canvasScope.drawImage(image, filter)
          } finally {
              context.canvas().restore()
              context.setSize(previousSize)
          }
          Unit
      }


    1 -> {
       val scope = p1 as PlacementScope
       val animatable = (callback as OffsetAnimationState).animatable
       // Without an animatable, the fixed amount is used. The x value is truncated toward zero, so
       // 12.9 becomes 12.
       val x = (if (animatable != null) (animatable.value() as Number).toFloat() else amount).toInt()
       PlacementScope.placeRelative(scope, target as Placeable, x, 0)
       Unit
    }
    2 -> {
        val frameTime = p1 as Long
        target as VectorAnimationRunner
        // The first frame only sets the start time, so its play time is 0 unless amount is 0.
        if (target.startTime == Long.MIN_VALUE) {
            target.startTime = frameTime
        }
        val e = target.value
        val lastin = AnimationVector(e)
        val targetVector = VectorAnimationRunner.TARGET
        // Without a duration scale the animation jumps to its end.
        val playTime = if (amount == 0.0f) {
            target.spec.durationNanos(AnimationVector(e), targetVector, target.velocity)
        } else {
            ((frameTime - target.startTime) / amount).roundToLong()
        }
        val newValue = (target.spec.valueFromNanos(playTime, lastin, targetVector, target.velocity) as AnimationVector).value
        target.velocity = target.spec.velocityFromNanos(playTime, lastin, targetVector, target.velocity) as AnimationVector
        // The start time moves to this frame, and the next step starts from the new value and
        // velocity. Each frame therefore advances only by the time since the previous one.
        target.startTime = frameTime
        // The change is old value minus new value, and that difference is passed to the callback.
        val delta = target.value - newValue
        target.value = newValue
        (callback as (Any?) -> Any?).invoke(delta)
        Unit
    }


            else -> {
                with(p1 as AnimationScope) {
                    var limit = amount
                    var d = 0.0f
                    // The animated value is clamped to amount in the direction of its sign.
                    // Example: with amount 100, a value of 130 gives 100 and a value of 40 gives
                    // 40. An amount of 0 keeps the target at 0.
                    if (limit > 0f) {
                        val value = (state.value as Number).toFloat()
                        if (!(value > limit)) {
                            limit = value
                        }
                        d = limit
                    } else if (limit < 0f) {
                        val value = (state.value as Number).toFloat()
                        if (!(value < limit)) {
                            limit = value
                        }
                        d = limit
                    }

                    val consumed = target as Ref.FloatRef
                    // Only the part not yet scrolled is requested, measured against the running
                    // total in the shared FloatRef.
                    val delta = d - consumed.element
                    // The animation stops when scrollBy consumes a different amount than
                    // requested, or when the value passed the clamp, meaning the limit is reached.
                    if (delta != ((callback as ScrollTarget).scope as ScrollByScope).scrollBy(delta) ||
                        d != (state.value as Number).toFloat()
                    ) {
                        cancelAnimation()
                    }
                    // The total grows by the requested delta even when cancellation happened on
                    // this frame.
                    consumed.element += delta
                }
                Unit
            }
    }
}
