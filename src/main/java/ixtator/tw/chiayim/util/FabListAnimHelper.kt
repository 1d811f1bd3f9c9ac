/*
 * Expands and collapses a vertical list of buttons behind a floating action button, rotating the
 * button 180 degrees on each toggle. The constructor builds the rotation animator and a height
 * animator that grows the list from 60dp to its measured height or shrinks it back. A click is
 * ignored while the rotation runs, and the list items stay disabled for the first 300 ms of each
 * height animation. The open and close calls go through the same click path, so they obey the same
 * guard.
 */
package ixtator.tw.chiayim.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixtator.tw.chiayim.activity.MapActivity
import android.view.ViewPropertyAnimator

class FabListAnimHelper(
	val fab: FloatingActionButton,
	val llFabList: LinearLayout,
	val act: MapActivity,
) {
	/**
	 * Shared rotation animator; its listener sets fabClickable, which gates every toggle.
	 */
	private lateinit var fabCircleAnim: ViewPropertyAnimator
	private lateinit var fabAnim: ObjectAnimator
	/**
	 * True while the list is expanded; flipped on each accepted toggle.
	 */
	private var listOpenFlag: Boolean = false
	/**
	 * Measured list height; 0 when measured before layout, which triggers a rebuild on the next
	 * toggle.
	 */
	private var llFabListHeight = 0f
	private var fabClickable = true

	init {
		initFabListAnim()
		fab.setOnClickListener {
			if (fabClickable) startFabListAnimator()
		}
	}

	private fun initFabListAnim() {
		fabCircleAnim = fab.animate().setListener(object : AnimListenerImpl() {
			override fun onAnimationStart(animation: Animator) {
				fabClickable = false
			}

			override fun onAnimationEnd(animation: Animator) {
				fabClickable = true
			}
		})
		// This instance is mutated on each frame, while layoutParams1 is the one reassigned, which
		// triggers the relayout.
		val layoutParams = llFabList.layoutParams
		llFabListHeight = llFabList.height.toFloat()
		// Runs from full height down to 60dp, so start() collapses the list and reverse() expands
		// it.
		fabAnim = ObjectAnimator.ofFloat(llFabList, "height", llFabListHeight, 60.dp)
		fabAnim.addUpdateListener {
			val layoutParams1 = llFabList.layoutParams
			layoutParams.height = (it.animatedValue as Float).toInt()
			llFabList.layoutParams = layoutParams1
		}
		fabAnim.addListener(object : AnimListenerImpl() {
			override fun onAnimationStart(animation: Animator) {
				llFabList.visibility = View.VISIBLE
				setFabListEnabled(false)
				// Re-enable the list items once the animation has had time to run
				act.lifecycleScope.launch {
					delay(300)
					setFabListEnabled(true)
				}
			}
		})
	}

	private fun startFabListAnimator() {
		// Rebuilds the animators once the list has a real height, so the expand target is not 0.
		if (llFabListHeight == 0f) initFabListAnim()
		fabCircleAnim.rotationBy(180f).setDuration(300).start()
		if (listOpenFlag) {
			fabAnim.start()
			listOpenFlag = false
		} else {
			fabAnim.reverse()
			listOpenFlag = true
		}
	}

	fun closeFabList() {
		// Goes through the click listener, so the call does nothing while the rotation is running.
		if (listOpenFlag) fab.performClick()
	}

	fun openFabList() {
		if (!listOpenFlag) fab.performClick()
	}

	internal fun setFabListEnabled(enabled: Boolean) {
		llFabList.children.forEach {
			it.isEnabled = enabled
		}
	}
}
