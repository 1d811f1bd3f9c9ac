/*
 * Drives a bottom info sheet for a map marker. showDialog takes a CustomPopWindow, fills the sheet
 * from its data, wires the buttons to the window's actions and slides the sheet in. A 30-second
 * coroutine countdown asks the window to refresh. The window reports new times back through
 * CallBack, and its onFinish restarts the countdown. The selected tab (0 or other) chooses which
 * truck icon, time and car name are shown. When the container reports a dismissal, the callback is
 * detached, the countdown is cancelled and the BottomSheetListener is told.
 */
package ixtator.tw.chiayim.util

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.osmdroid.views.overlay.infowindow.InfoWindow

import ixtator.tw.chiayim.R
import ixtator.tw.chiayim.activity.FullRouteActivity
import ixtator.tw.chiayim.databinding.DialogInfoBinding
import ixtator.tw.chiayim.tootls.CustomPopWindow
import ixtator.tw.chiayim.tootls.okhttpMethod_New

class BottomSheetHelper(layoutInflater: LayoutInflater, val act: AppCompatActivity) {

    /**
     * Inflated once in init and reused by every showDialog call, so each call overwrites the
     * previous marker's texts and click handlers.
     */
    private val templeBottomBinding: DialogInfoBinding
    lateinit var container: CustomFrameLayout
    private var listener: BottomSheetListener? = null
    private var timeScheduleJob: Job? = null
    /**
     * Last selected tab index, passed to carPositionClick; it keeps its value across showDialog
     * calls.
     */
    private var position: Int = 0

    private var customPopWindow: CustomPopWindow? = null

    /**
     * Latest times pushed by the refresh callback, cached so that a tab switch shows the right one
     * without a new refresh; time is for tab 0, rTime for the other tab.
     */
    private var time: String = "00:00"
    private var rTime: String = "00:00"

    init {
        container = act.findViewById(R.id.bottomContainer)
        templeBottomBinding = DialogInfoBinding.inflate(layoutInflater, container, false)
        time = "00:00"
        rTime = "00:00"
        container.visibility = View.INVISIBLE
        container.addView(templeBottomBinding.root)
        // Routing the container's dismiss event to dismiss() keeps the cleanup in one place,
        // however the sheet is closed.
        container.listener = object : StatusListener {
            override fun onShow() {

            }

            override fun onDismiss() {
                dismiss()
            }
        }
        initBinding()
        container.hide()
    }

    /**
     * Detaches the window callback first, so that a refresh finishing after close can neither
     * write into the sheet nor restart the countdown; then it cancels the timer and drops the
     * window reference.
     */
    private fun dismiss() {
        customPopWindow?.setRefreshEndCallBack(null)
        timeScheduleJob?.cancel()
        timeScheduleJob = null
        customPopWindow = null
        listener?.onDismiss()
    }

    /**
     * Swaps the icon only when tab 1's custom view is an ImageView; a null or other view is left
     * alone.
     */
    private fun initBinding() = with(templeBottomBinding) {
        tabLayout.getTabAt(1)?.customView.let {
            if (it is ImageView) it.setImageDrawable(
                ContextCompat.getDrawable(
                    act, R.mipmap.tab_recycle
                )
            )
        }
    }

    fun dismissDialog() {
        container.animateDismiss()
    }

    /**
     * An InfoWindow that is null or not a CustomPopWindow is ignored, and the sheet stays as it
     * was.
     */
    fun showDialog(infoWindow: InfoWindow?) {
        if (infoWindow == null) return
        val window = infoWindow as? CustomPopWindow ?: return
        customPopWindow = window
        // Replaces any earlier callback on this window; onRefreshTime updates the cached pair and
        // shows the value matching the current tab.
        customPopWindow?.setRefreshEndCallBack(object : CallBack {
            override fun onRefreshTime(time: String, rTime: String) {
                this@BottomSheetHelper.time = time
                this@BottomSheetHelper.rTime = rTime
                templeBottomBinding.txtExpectTime.text =
                    if (templeBottomBinding.tabLayout.selectedTabPosition == 0) time else rTime
            }

            override fun onFinish() {
                resetTimeSchedule()
            }
        })
        // The throw on null data sends that case into the same onFailure branch as any exception
        // raised while filling, so the fields fall back to placeholders; txtRnote is left
        // untouched there.
        runCatching {
            window.data?.run {
                templeBottomBinding.txtTime.text = TIME
                templeBottomBinding.txtRoute.text =
                    if (templeBottomBinding.tabLayout.selectedTabPosition == 0) {
                        window.data?.let { data -> "${data.CAR}(${data.ROUTE_ID})" } ?: "無資料"
                    } else {
                        window.data?.let { data -> "${data.RCAR}(${data.ROUTE_ID})" } ?: "無資料"
                    }

                templeBottomBinding.txtCaption.text = this.CAPTION
                templeBottomBinding.txtRday.text = "回收日$RDAY"
                if (!this.R_NOTE.isNullOrEmpty()) {
                    templeBottomBinding.txtRnote.visibility = View.VISIBLE
                    templeBottomBinding.txtRnote.text = this.R_NOTE
                } else {
                    templeBottomBinding.txtRnote.visibility = View.GONE
                }
            } ?: throw Exception("data empty.")
        }.onFailure {
            with(templeBottomBinding) {
                txtTime.text = "無資料"
                txtRoute.text = "無資料"
                txtCaption.text = "無資料"
                txtRday.text = "回收日：無資料"
            }
        }
        // Starts a fresh 30-second countdown and cancels any countdown left from a previous
        // marker.
        resetTimeSchedule()
        // Clearing first stops the listeners from earlier calls, which capture older windows, from
        // also firing on tab changes.
        templeBottomBinding.tabLayout.clearOnTabSelectedListeners()
        templeBottomBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val pos = tab.position
                    position = pos
                    val res = if (pos == 0) R.mipmap.garbagetruck else R.mipmap.recycletruck
                    templeBottomBinding.imgTruck.setImageDrawable(
                        ContextCompat.getDrawable(container.context, res)
                    )
                    templeBottomBinding.txtExpectTime.text = if (pos == 0) time else rTime
                    templeBottomBinding.txtRoute.text =
                        if (pos == 0) {
                            window.data?.run {
                                "$CAR($ROUTE_ID)"
                            } ?: "無資料"
                        } else {
                            window.data?.run {
                                "$RCAR($ROUTE_ID)"
                            } ?: "無資料"
                        }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        // Passes the current tab index so the window knows which truck to locate, then closes the
        // sheet.
        templeBottomBinding.btnCarPosition.setOnClickListener {
            window.carPositionClick(position)
            container.animateDismiss()
        }
        templeBottomBinding.txtTime.setOnClickListener {
            window.btnScheduleClick()
        }

        templeBottomBinding.txtRoute.setOnClickListener {
            // The route screen opens only if checkVisibleRoute calls onShow; a missing ROUTE_ID
            // shows a toast and returns from onShow instead.
            okhttpMethod_New.checkVisibleRoute(it.context, object : okhttpMethod_New.SuccessCallBack {
                override fun onShow(link: String?) {

                    FullRouteActivity.goRouteActivity(it.context, "map", window.data?.ROUTE_ID ?: run {
                        Toast.makeText(it.context, "該路線異常！", Toast.LENGTH_SHORT).show()
                        return
                    })
                }

                override fun onHide() {

                }

            })
        }
        templeBottomBinding.btnFavourite.setOnClickListener {
            window.favouriteClick()
        }
        templeBottomBinding.btnMapNavigation.setOnClickListener {
            val data = window.data ?: return@setOnClickListener
            // y is passed as latitude and x as longitude.
            it.context.startGoogleMap(data.y, data.x)
        }
        // Resets the counter text to 00 without cancelling the running countdown, then asks the
        // window to refresh.
        templeBottomBinding.btnRefresh.setOnClickListener {
            stopTimeSchedule()
            window.refreshClick()
        }
        // Triggers an immediate refresh for the newly shown marker before the sheet animates in.
        templeBottomBinding.btnRefresh.performClick()
        container.animateShow()
    }

    /**
     * Only resets the displayed count; the countdown job keeps running.
     */
    private fun stopTimeSchedule() {
        templeBottomBinding.txtRefresh.text = "00"
    }

    /**
     * For example, it=0 shows 30 and it=29 shows 01, each followed by a one-second delay; after
     * the last delay the text reads 00 and the window is asked to refresh. The job lives on the
     * activity's lifecycleScope, so it also ends when the activity is destroyed.
     */
    private fun resetTimeSchedule() {
        timeScheduleJob?.cancel()
        timeScheduleJob = act.lifecycleScope.launch {
            repeat(30) {
                templeBottomBinding.txtRefresh.text = (30 - it).to2Digit()
                delay(1000)
            }
            stopTimeSchedule()
            customPopWindow?.refreshClick()
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    fun setListener(listener: BottomSheetListener) {
        this.listener = listener
    }

}
