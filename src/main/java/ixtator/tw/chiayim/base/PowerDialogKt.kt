/*
 * Attaches click handlers to the dialog's buttons; each call replaces that button's previous
 * listener.
 */
@file:JvmName("PowerDialogKt")

package ixtator.tw.chiayim.base

fun PowerDialog.doOnCancel(callback: () -> Unit) {
    dialogBinding.btnCancel.setOnClickListener {
        callback()
        // Cancel always dismisses after its callback, while confirm closes only if its callback
        // does.
        dismiss()
    }
}

fun PowerDialog.doOnConfirm(callback: () -> Unit) {
    dialogBinding.btnOk.setOnClickListener {
        callback()
    }
}

fun PowerDialog.doOnConfirmWithText(callback: (String) -> Unit) {
    dialogBinding.btnOk.setOnClickListener {
        val trimmedText = dialogBinding.edtText.text.toString().trim()
        callback(trimmedText)
    }
}

fun PowerDialog.dismiss() {
    dialog.dismiss()
}
