/*
 * Field settings that showInputDialog copies onto its EditText.
 */
package com.telroto.route_led.ui.views.dialog

class InputField(
    val inputType: Int,
    val hint: String = "",
    val autofillHints: Array<String> = arrayOf("no"),
)
