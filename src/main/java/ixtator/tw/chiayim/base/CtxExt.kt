/*
 * Extension helpers for Android views and contexts cover number padding, setting a background from
 * a theme attribute, drawable or color, dialog and snackbar shortcuts, and intent launchers for
 * settings, store pages, navigation, dialing and web pages. Each launcher wraps startActivity in
 * runCatching or try. A missing handler activity therefore ends in a short toast, a false result
 * or nothing, and the exception never reaches the caller.
 */
package ixtator.tw.chiayim.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

const val CONFIRM_MESSAGE = "好的"
const val GOOGLE_MAP_ERROR = "您的手機無google地圖功能！"
const val GOOGLE_PLAY_STORE_ERROR = "無法跳轉至googlePlay，請您手動更新，謝謝！"
const val WEB_ERROR = "無法跳轉至該網頁，請稍後再試！"

/**
 * Pads to at least two digits with a leading zero: 7 becomes "07", while 123 stays "123". The
 * format uses the default locale.
 */
fun Int.to2Digit() = String.format("%02d", this)

/**
 * Parses first, so a non-numeric string throws NumberFormatException; "5" gives "05".
 */
fun String.to2Digit() = String.format("%02d", toInt())

@Throws(Exception::class)
fun View.borderBackground() = bg(android.R.attr.selectableItemBackgroundBorderless)

/**
 * More than one source may be given. They are applied in the order attribute, drawable, color, so
 * the last one given sets the final background.
 */
@Throws(Exception::class)
fun View.bg(
    @AttrRes attrId: Int? = null,
    @DrawableRes drawableId: Int? = null,
    @ColorInt colorId: Int? = null
) {
    if (attrId == null && drawableId == null && colorId == null)
        throw Exception("attrId, drawableId and colorId can not all null.")

    // resolveAttribute fills the TypedValue. A resourceId of 0 means the attribute did not resolve
    // to a resource, and the background is then left unchanged.
    if (attrId != null) TypedValue()
        .also { context.theme.resolveAttribute(attrId, it, true) }
        .apply { if (resourceId != 0) setBackgroundResource(resourceId) }

    if (drawableId != null) setBackgroundResource(drawableId)

    if (colorId != null) setBackgroundColor(colorId)
}

fun Context.showAlertDialog(
    content: String,
    onClick: () -> Unit = {}
) {
    // The dialog is kept in a local so the confirm lambda can dismiss it before running the
    // caller's callback.
    val dialog = PowerDialog(this)
    dialog.modeAlert("提示", content) {
        doOnConfirm {
            dialog.dismiss()
            onClick()
        }
    }
}

fun Context.areYouSureDialog(
    content: String,
    confirmText: String = "好的",
    onConfirm: () -> Unit
) {
    PowerDialog(this)
        .modeAreYouSure(content, confirmText = confirmText) {
            // Here the callback runs before dismiss, the reverse of showAlertDialog's order.
            doOnConfirm {
                onConfirm()
                dismiss()
            }
        }
}

/**
 * Returns null for any context that is not itself an AppCompatActivity, including a wrapper
 * context around one.
 */
fun Context.findActivity() = this as? AppCompatActivity

/**
 * Resolves both string resources before delegating to the String overload.
 */
fun View.showSnackBar(
    msgId: Int,
    duration: Int,
    actionMessageId: Int,
    action: (View) -> Unit
) = showSnackBar(context.getString(msgId), duration, context.getString(actionMessageId), action)

fun View.showSnackBar(
    msgId: Int,
    duration: Int,
    actionMessageId: Int
) = showSnackBar(msgId, duration, actionMessageId) {}

/**
 * With the default LENGTH_INDEFINITE the snackbar stays until dismissed. Tapping the action runs
 * the callback with this view as its argument.
 */
@SuppressLint("ShowToast")
fun View.showSnackBar(
    msg: String,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    actionMessage: CharSequence = CONFIRM_MESSAGE,
    action: (View) -> Unit = {}
) = Snackbar
    .make(this, msg, duration)
    .setAction(actionMessage) { action(this) }
    .show()

/**
 * Converts the theme's actionBarSize dimension to whole pixels for the current display metrics;
 * returns 0 when the theme does not resolve it.
 */
fun Context.getActionBarSize(): Int = with(TypedValue()) {
    if (theme.resolveAttribute(android.R.attr.actionBarSize, this, true))
        TypedValue.complexToDimensionPixelSize(data, resources.displayMetrics)
    else
        0
}

/**
 * Uses pixel units because getDimension already returns pixels, so the size is not scaled a second
 * time.
 */
fun TextView.setTextSize(@DimenRes dimens: Int) = setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimens))

@SuppressLint("UseCompatLoadingForDrawables")
fun ImageView.loadSrc(@DrawableRes drawable: Int) =
    setImageDrawable(ContextCompat.getDrawable(context, drawable))

fun Context.goDetailSetting() {
    // A failure to open the app details screen is dropped silently, with no toast.
    runCatching {
        startActivity(Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:$packageName")
        })
    }
}

fun Context.goGooglePlayStoreWithName(name: String) {
    val uri = "http://play.google.com/store/apps/details?id=$name"
    val market = "market://details?id=$name"
    // Falls back to the market scheme when the web link can't be opened
    if (runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri))) }.isFailure) {
        if (runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(market))) }.isFailure) {
            Toast.makeText(this, GOOGLE_PLAY_STORE_ERROR, Toast.LENGTH_SHORT).show()
        }
    }
}

fun Context.goGooglePlayStoreWithUrl(url: String) {
    if (runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }.isFailure) {
        Toast.makeText(this, GOOGLE_PLAY_STORE_ERROR, Toast.LENGTH_SHORT).show()
    }
}

/**
 * setPackage limits the intent to the Maps app, so without that app startActivity fails and the
 * toast is shown. The address is appended without URI encoding.
 */
fun Context.startGoogleNavigation(address: String) {
    if (runCatching {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + address))
                    .setPackage("com.google.android.apps.maps")
            )
        }.isFailure) {
        Toast.makeText(this, GOOGLE_MAP_ERROR, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Opens the dialer through a chooser with the number filled in; it does not place the call.
 * Returns true once startActivity returns and false on any Throwable.
 */
fun Context.callPhone(tel: String): Boolean {
    try {
        val intent =
            Intent(Intent.ACTION_DIAL).also { it.data = Uri.parse("tel:$tel") }.run {
                Intent.createChooser(this, "撥打電話")
            }
        startActivity(intent)
        return true
    } catch (throwable: Throwable) {
        return false
    }
}

/**
 * Same flow as goGooglePlayStoreWithUrl, but with the web error text.
 */
fun Context.goWeb(url: String) {
    if (runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }.isFailure) {
        Toast.makeText(this, WEB_ERROR, Toast.LENGTH_SHORT).show()
    }
}
