/*
 * Runs a news ticker: an image slides in from the right, then the text view scrolls each news
 * subject right to left, cycling through the list. startAnim must come first; the slide-in's end
 * listener shows the first subject and starts scrolling. Every scroll reuses one animator, whose
 * end listener advances messageNum and queues the next run. pauseAnim and resumeAnim toggle isStop
 * to stop or restart the cycle, and navigateNewsPage opens the subject at messageNum.
 */
package ixtator.tw.chiayim.help

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import ixtator.tw.chiayim.activity.NewsActivity

class CarAnimHelper(private val carBg: ImageView, private val tv: TextView) {
    val display: DisplayMetrics = tv.context.resources.displayMetrics
    val appWidth: Int = display.widthPixels
    val density: Float = display.density
    var allNewsData: AllNewsData? = null
    var messageNum = 0
    private var isStop = false
    private var tvAnim: ViewPropertyAnimator? = null

    init {
        // Parks the image one screen width to the right, off screen, until startAnim slides it in.
        carBg.post { carBg.translationX = appWidth.toFloat() }
    }

    fun startAnim(data: AllNewsData) {
        carBg.post {
            carBg.animate().translationX(0f).setDuration(1000).setInterpolator(
                DecelerateInterpolator()
            ).setListener(mAnim)
            // Set before the 1000 ms slide-in ends, so the end listener below sees the data.
            allNewsData = data
        }
    }

    private val mAnim: AnimListenerImpl = object : AnimListenerImpl() {
        override fun onAnimationEnd(animation: Animator) {
            // Without data the image stays shown and no text scrolls.
            if (allNewsData != null && allNewsData!!.DATA != null && !allNewsData!!.DATA.isEmpty()) {
                messageNum = 0
                tv.text = allNewsData!!.DATA[messageNum].SUBJECT
                tv.post {
                    tv.visibility = View.VISIBLE
                    // This listener stays on the reused animator, so each later run started by
                    // reStartRunnable also ends here and queues the next subject.
                    initTextAnim(tv.width).setListener(object : AnimListenerImpl() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (isStop) return
                            // advance to the next message, wrapping around at the end
                            messageNum =
                                if (messageNum == allNewsData!!.DATA.size - 1) 0 else messageNum + 1
                            tv.visibility = View.INVISIBLE
                            tv.text = allNewsData!!.DATA[messageNum].SUBJECT
                            // Text stays hidden for 500 ms before the next subject scrolls in.
                            tv.postDelayed(reStartRunnable, 500)
                        }
                    }).setUpdateListener {
                        // Checked every frame, so pauseAnim can stop a scroll midway.
                        if (isStop) {
                            it.cancel()
                        }
                    }.start()
                }
            }
        }
    }

    private val reStartRunnable = Runnable {
        tv.visibility = View.VISIBLE
        initTextAnim(tv.width).setUpdateListener {
            if (isStop) {
                it.cancel()
            }
        }.start()
    }

    private fun initTextAnim(width: Int): ViewPropertyAnimator {
        // The text starts at 73% of the screen width and scrolls until its right edge reaches the
        // left edge; e.g. appWidth 1080, width 500 and density 2.75 give space 1288.4 and a
        // duration of 1288.4 / 0.25 × 1 ≈ 5153 ms.
        val rightPosition= appWidth * 0.73f
        val space = width + rightPosition
        tv.translationX = rightPosition
        if (tvAnim == null) {
            tvAnim = tv.animate().translationX(-width.toFloat())
                .setDuration((space / speed * (2.75 / density)).toLong())
                .setInterpolator(LinearInterpolator()).withLayer()
        } else {
            // Only the target and duration are refreshed, so the listener set earlier is kept.
            tvAnim?.translationX(-width.toFloat())
                ?.setDuration((space / speed * (2.75 / density)).toLong())
        }
        return tvAnim!!
    }

    fun resumeAnim(dataEmpty:()->Unit) {
        if (isStop) {
            isStop = false
            tv.post {
                // dataEmpty lets the caller react when there is nothing to scroll.
                if (allNewsData?.DATA.isNullOrEmpty()) {
                    dataEmpty()
                    return@post
                }
                tv.text = allNewsData!!.DATA[messageNum].SUBJECT
                tv.post(reStartRunnable)
            }
        }
    }

    fun pauseAnim() {
        isStop = true
        // Resetting the index makes a resume start again from the first subject.
        messageNum = 0
    }

    /**
     * 導航到對應的新聞頁面
     */
    fun navigateNewsPage() {
        val context =carBg.context
        try {
            // A non-numeric id or an out-of-range index throws and is handled by the catch below.
            val id = allNewsData?.DATA?.get(messageNum)?.N_ID ?: ""
            Log.d("測試一下", "nId:$id ")
            val intent = Intent(context, NewsActivity::class.java)
            val bundle = Bundle()
            //把Id存到Bundle裡去
            if (id.isEmpty()) {
                Log.d("測試一下", "nId:isEmpty ")
                bundle.putInt("N_ID", 0)
            } else {
                Log.d("測試一下", "nId:isNotEmpty ")
                bundle.putInt("N_ID", Integer.parseInt(id))
            }
            bundle.putString("mess", "")
            intent.putExtras(bundle)
            context.startActivity(intent)
        } catch (e: Exception) {
            // On any failure the news page still opens, just without extras.
            context.startActivity(Intent(context, NewsActivity::class.java))
        }
    }

    /**
     * Speed divisor: at density 2.75 the text moves 0.25 px per millisecond.
     */
    private val speed = 0.25
}
