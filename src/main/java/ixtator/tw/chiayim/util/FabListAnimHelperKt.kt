/*
 * Converts an Int taken as dp into pixels using the system display density; assigning a value has
 * no effect.
 */
package ixtator.tw.chiayim.util

import android.content.res.Resources
import android.util.TypedValue

var Int.dp: Float
	get() = TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP,
		toFloat(),
		Resources.getSystem().displayMetrics
	)
	set(value) {}
