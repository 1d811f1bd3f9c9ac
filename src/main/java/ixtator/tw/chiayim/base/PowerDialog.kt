/*
 * Wraps one reusable, non-cancelable Dialog around the DialogPowerBinding layout and offers three
 * modes: alert, confirm-or-cancel and text input. Each mode hides all optional views, shows the
 * ones it needs, then calls setInternal. That installs dismissing button handlers, fills the
 * texts, runs the caller's dsl block and shows the dialog. Because dsl runs after the defaults,
 * any handler it sets replaces them.
 */
package ixtator.tw.chiayim.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import ixtator.tw.chiayim.databinding.DialogPowerBinding

class PowerDialog(context: Context) {
    val dialog by lazy {
        Dialog(context)
    }
    var dialogBinding: DialogPowerBinding

    init {
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding = DialogPowerBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        // Back presses and outside taps won't close it, so the buttons are the only way to dismiss
        // it.
        dialog.setCancelable(false)
    }

    fun modeAlert(
        title: String,
        content: String,
        confirmText: String = "好的",
        dsl: PowerDialog.() -> Unit = {}
    ) {
        // The same instance serves every mode, so views shown by an earlier call are hidden first.
        resetViewState()
        dialogBinding.txtContent.visibility = View.VISIBLE
        setInternal(title, content, confirmText, dsl)
    }

    fun modeAreYouSure(
        content:String,
        title:String="提示",
        confirmText:String = "好的",
        dsl: PowerDialog.() -> Unit={},
    ){
        resetViewState()
        dialogBinding.txtContent.visibility=View.VISIBLE
        dialogBinding.btnCancel.visibility=View.VISIBLE
        setInternal(title,content,confirmText,dsl)
    }

    fun modeEditText(
        title: String,
        confirmText: String = "好的",
        dsl: PowerDialog.() -> Unit = {}
    ) {
        resetViewState()
        dialogBinding.txtInputLayout.visibility = View.VISIBLE
        dialogBinding.btnCancel.visibility = View.VISIBLE
        setInternal(title, "", confirmText, dsl)
    }

    private fun setInternal(
        title: String,
        content: String,
        confirmText: String,
        dsl: PowerDialog.() -> Unit,
    ) {
        doOnCancel {
            dialog.dismiss()
        }
        doOnConfirm {
            dialog.dismiss()
        }
        // Both confirm defaults set btnOk's listener, so this one replaces the previous one, and
        // confirm just dismisses.
        doOnConfirmWithText {
            dialog.dismiss()
        }
        dialogBinding.txtTitle.text = title
        dialogBinding.btnOk.text = confirmText
        dialogBinding.txtContent.text = content
        dsl()
        dialog.show()
    }


    private fun resetViewState() {
        dialogBinding.btnCancel.visibility = View.GONE
        dialogBinding.txtContent.visibility = View.GONE
        dialogBinding.txtInputLayout.visibility = View.GONE
    }
}
