/*
 * A no-op base for animator listeners: every callback has an empty body, so subclasses override
 * only the events they need.
 */
package ixtator.tw.chiayim.util

import android.animation.Animator

open class AnimListenerImpl : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
