/*
 * Opens a URL with a VIEW intent; if parsing or starting the activity throws, it shows a short
 * toast instead.
 */
@file:JvmName("KtUtilKt")

package ixtator.tw.chiayim.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

fun Context.goWeb(url: String) {
	val intent = runCatching {
		Intent("android.intent.action.VIEW", Uri.parse(url)).apply(this::startActivity)
	}.getOrNull()
	// Null only when runCatching caught an exception, for example when no activity handles the
	// URL.
	intent ?: Toast.makeText(this, "無法打開", Toast.LENGTH_SHORT).show()
}
