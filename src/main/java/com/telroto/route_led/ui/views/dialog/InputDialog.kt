/*
 * Builds and shows a non-cancelable, full-width input dialog from the base_input_dialog layout,
 * set up from an InputField. The entered text reaches onSubmit only when the submit button is
 * pressed, and either button closes the dialog.
 */
package com.telroto.route_led.ui.views.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.telroto.route_led.R

fun Activity.showInputDialog(
    dialogTitle: String,
    inputField: InputField,
    onSubmit: (inputVal: String) -> Unit,
) {
    val dialog = Dialog(this, R.style.FullWidthDialog)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.base_input_dialog)
    dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

    val txtTitle: TextView = dialog.findViewById(R.id.tv_title)
    val editText: EditText = dialog.findViewById(R.id.editText)
    val cancelBtn: Button = dialog.findViewById(R.id.btnCancel)
    val submitBtn: Button = dialog.findViewById(R.id.confirm_btn)

    // An empty title hides the title view rather than leaving a blank row.
    if (dialogTitle.isEmpty()) {
        txtTitle.visibility = View.GONE
    } else {
        txtTitle.text = dialogTitle
    }

    editText.inputType = inputField.inputType

    // A blank hint is skipped, so the field keeps whatever hint it already had.
    if (inputField.hint.isNotBlank()) {
        editText.hint = inputField.hint
    }

    editText.setAutofillHints(*inputField.autofillHints)

    cancelBtn.setOnClickListener {
        dialog.dismiss()
    }

    // onSubmit runs before dismiss, so the text is read while the dialog is still showing.
    submitBtn.setOnClickListener {
        onSubmit.invoke(
            editText.text.toString()
        )

        dialog.dismiss()
    }

    dialog.show()
}
