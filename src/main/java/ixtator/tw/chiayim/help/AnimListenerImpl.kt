/*
 * Implements each Animator.AnimatorListener callback as an empty method, so a subclass overrides
 * only what it needs, as CarAnimHelper does with onAnimationEnd.
 */
package ixtator.tw.chiayim.help

import android.animation.Animator

open class AnimListenerImpl : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {}

}
