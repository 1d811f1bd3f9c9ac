/*
 * A bottom-sheet style container that the user can drag downward and release to dismiss.
 * onInterceptTouchEvent watches each gesture and takes it from the child views only once the
 * finger has moved down by more than the touch slop; after that, onTouchEvent moves the layout
 * with the finger. On release, a fast downward fling or a drag past half of (height + dp10) slides
 * it off through animateDismiss; otherwise animateShow springs it back. moveY and downY are shared
 * by both handlers, and listener is told when either animation starts.
 */
package ixtator.tw.chiayim.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

@SuppressLint("ClickableViewAccessibility")
class CustomFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var listener: StatusListener? = null
    /**
     * Touch slop in pixels; a downward drag has to exceed this before the gesture is taken from
     * the children.
     */
    private val minY: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Fling threshold in pixels per second, which matches the 1000 ms units passed to
     * computeCurrentVelocity.
     */
    private val minVy: Int = ViewConfiguration.get(context).scaledMinimumFlingVelocity


    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    private var moveY: Float = 0f
    private var downY: Float = 0f
    private val dp10: Float = context.resources.getDimension(ixtator.tw.chiayim.R.dimen.dp_10)
    /**
     * One shared animator, so a later translationY call sets a new target for whatever slide is
     * already running.
     */
    val animator: ViewPropertyAnimator by lazy {
        animate().apply {
            interpolator = DecelerateInterpolator()
        }

    }

    //事件分發
    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                velocityTracker.addMovement(motionEvent)
                // rawY is taken in screen coordinates, so the reference point stays fixed while
                // the layout itself translates.
                downY = motionEvent.rawY
                moveY = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker.addMovement(motionEvent)
                moveY = motionEvent.rawY - downY
                //触发 ACTION_MOVE 事件要为向下滑动才可触发
                if (moveY > minY) {
                    // Returning true steals the rest of the gesture from the children and sends it
                    // to onTouchEvent; upward or tiny moves stay with the children.
                    return true
                }
            }
        }
        return false
    }

    //事件处理
    @SuppressLint("Recycle")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                velocityTracker.addMovement(motionEvent)
                downY = motionEvent.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker.addMovement(motionEvent)
                moveY = motionEvent.rawY - downY
                translationY = if (moveY < 0) {
                    0f
                } else {
                    moveY
                }
                if (moveY < 0) {
                    // The origin is moved up with the finger, so a later downward drag counts from
                    // there; 30px above downY and then 10px down gives a moveY of 10, not -20.
                    downY = motionEvent.rawY
                }
            }
            MotionEvent.ACTION_UP -> {
                // With units of 1000 the y velocity is in pixels per second, and it is positive
                // when the finger moves down.
                velocityTracker.computeCurrentVelocity(1000)

                //速度夠快判斷為要滑動關閉
                if (velocityTracker.yVelocity > minVy) {
                    //關閉
                    animateDismiss()
                    return true
                }
                velocityTracker.clear()

                //停留位置的判斷
                val distance = dp10 + height
                // For example, with a height of 800px and dp10 = 30px, the threshold is 415px: a
                // moveY of 500 dismisses and a moveY of 300 springs back.
                if (moveY > (distance) / 2) {
                    //關閉
                    animateDismiss()
                } else {
                    //回彈
                    animateShow()
                }
            }
        }
        return true
    }

    fun hide() {
        // Posting delays this until after layout, so height is measured and the view starts fully
        // below its resting place before it becomes visible.
        post {
            translationY = dp10 + height
            visibility = View.VISIBLE
        }
    }

    fun animateDismiss() {
        animator.translationY(dp10 + height)
        // The listener fires as the slide starts, not when it ends.
        listener?.onDismiss()
    }

    fun animateShow() {
        animator.translationY(0f)
        listener?.onShow()
    }
}
