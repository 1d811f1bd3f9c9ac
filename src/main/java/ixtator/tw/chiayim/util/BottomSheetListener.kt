/*
 * Tells a single owner that the bottom sheet was dismissed.
 */
package ixtator.tw.chiayim.util

interface BottomSheetListener {
    fun onDismiss()

}
