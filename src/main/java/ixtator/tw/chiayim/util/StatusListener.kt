/*
 * Declares callbacks for something being shown and later dismissed.
 */
package ixtator.tw.chiayim.util

interface StatusListener {
    fun onShow()
    fun onDismiss()
}
