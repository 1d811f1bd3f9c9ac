/*
 * Wraps one MaterialDialog with 10dp corners that is created per instance and reused, showing a
 * string list and passing the tapped item's text on.
 */
package ixtator.tw.chiayim.util

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

class ListDialogUtil(context: Context) {
	val dialog = MaterialDialog(context).apply {
		cornerRadius(10f)
	}

	/**
	 * Sets the items on the shared dialog each call, then shows it; the callback receives the
	 * chosen text as a String.
	 */
	fun showDialog(list: List<String>, selectListener: (String) -> Unit) {
		dialog.listItems(
			items = list,
		){ _, _, text ->
			selectListener(text.toString())
		}
		dialog.show()
	}
}
