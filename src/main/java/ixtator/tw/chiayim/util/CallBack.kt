/*
 * Reports the refreshed times for both tabs, and the end of a refresh.
 */
package ixtator.tw.chiayim.util

interface CallBack {
    fun onRefreshTime(time: String,rTime: String)
    fun onFinish()
}
