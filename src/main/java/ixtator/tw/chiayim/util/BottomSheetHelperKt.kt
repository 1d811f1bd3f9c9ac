/*
 * Small helpers for the sheet: zero-padding counts, underlining a TextView and opening map
 * directions.
 */
@file:JvmName("BottomSheetHelperKt")

package ixtator.tw.chiayim.util

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.widget.TextView
import android.widget.Toast

/**
 * Pads to at least two digits: 5 gives 05, 30 stays 30, 123 stays 123.
 */
fun Int.to2Digit() = String.format("%02d", this)

fun TextView.toLink() {
    // ORs in the underline flag, so the other paint flags are kept.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}


/**
 * Builds a directions URL to lat,lng and limits it to the Google Maps package; any failure while
 * starting it shows a toast instead.
 */
fun Context.startGoogleMap(lat: String = "0", lng: String = "0") {
    runCatching {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=$lat,$lng"))
                .setPackage("com.google.android.apps.maps")
        )
    }.onFailure {
        Toast.makeText(this, "無法開啟 google 地圖", Toast.LENGTH_SHORT)
            .show()
    }
}
