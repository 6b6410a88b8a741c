/*
 * A settings row, built on SettingsLayout, that holds a label, an edit field, a unit label and a
 * top divider that is always hidden. Styled attributes supply the label, the initial text, the
 * hint, the unit and whether input is decimal. After each edit, the text is passed to
 * textChangeListener. In decimal mode the field accepts only digits, dot and comma, and the value
 * is reported as a Double string with any comma turned into a dot. Otherwise the raw text is
 * passed on.
 */
package nl.talririx.views.settings

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.di.AttributeIds
import app.binding.EditTextBinding
import app.util.setVisibilityState
import app.ui.inputfilter.DecimalInputFilter
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.views.nightmode.NightmodeEditText
import app.settings.ui.EditTextFocusListener
import nl.talririx.views.settings.EditRowClickListener as SettingsClickListener
import app.util.StringUtils

@StabilityInferred(parameters = 0)
class SettingsEditTextWithoutButtonLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    SettingsLayout(context, attrs) {
        @JvmField
        var textChangeListener: (String) -> Unit = {}

        private val binding: EditTextBinding

        /**
         * Readable from outside but only set here, in init.
         */
        lateinit var editTextView: NightmodeEditText
            private set

        private var decimalInput = false

    init {
        val eView: View = LayoutInflater
            .from(getContext())
            .inflate(R.layout.view_settings_edittext_without_button, this, false)
        addView(eView)

        val editText = ViewBindings.findChildViewById<NightmodeEditText>(eView, R.id.editText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + eView.resources.getResourceName(R.id.editText)
            )
        val textView = ViewBindings.findChildViewById<NightmodeTextView>(eView, R.id.textView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + eView.resources.getResourceName(R.id.textView)
            )
        val topDividerView = ViewBindings.findChildViewById<NightmodeView>(eView, R.id.topDividerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + eView.resources.getResourceName(R.id.topDividerView)
            )
        val unitTextView = ViewBindings.findChildViewById<NightmodeTextView>(eView, R.id.unitTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + eView.resources.getResourceName(R.id.unitTextView)
            )

        binding = EditTextBinding(eView as ConstraintLayout, editText, textView, topDividerView, unitTextView)

        editTextView = editText

        val attributeSet = context
            .theme
            .obtainStyledAttributes(
                attrs, AttributeIds.settingsEditTextView,
                0,
                0
            )

        try {
            // Attribute indices: 3 is the label, 1 the initial text, 0 the hint, 2 the unit, 4 the
            // decimal flag (default false).
            textView.text = attributeSet.getString(3) ?: ""
            editTextView.setText(attributeSet.getString(1) ?: "")
            editTextView.hint =
                attributeSet.getString(0) ?: ""
            unitTextView.text = attributeSet.getString(2) ?: ""

            decimalInput = attributeSet.getBoolean(4, false)
        } finally {
            attributeSet.recycle()
        }

        if (decimalInput) {
            // Limits key input to the characters in numericDecimalInputChars.
            editTextView.keyListener = DigitsKeyListener.getInstance(numericDecimalInputChars)
            // Replaces any input filters set in the layout with this single DecimalInputFilter.
            editTextView.filters = arrayOf<InputFilter>(DecimalInputFilter(3, 2))
        }

        // Registered after the initial setText, so the text from the attribute does not reach
        // textChangeListener.
        editTextView.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (decimalInput) {
                        val d: Double = if (s != null) {
                            try {
                                // "12,5" becomes "12.5", which reports "12.5". Text that fails to
                                // parse, such as "" or "1.2,3" (which becomes "1.2.3"), reports
                                // "0.0".
                                StringUtils.replaceChar(s.toString(), ',', '.').toDouble()
                            } catch (e: NumberFormatException) {
                                0.0
                            }
                        } else {
                            0.0
                        }

                        // The string always has Double form, so input "5" is reported as "5.0".
                        textChangeListener(d.toString())
                    } else {
                        // Passes the text unchanged. A null Editable becomes the string "null"
                        // through Kotlin's nullable toString.
                        textChangeListener(s.toString())
                    }
                }
            }
        )

        editTextView.onFocusChangeListener = EditTextFocusListener(editTextView, context, this)
        // Tapping the label moves focus into the edit field.
        textView.setOnClickListener { editTextView.requestFocus() }
        setOnClickListener(SettingsClickListener(this, 0))
        topDividerView.setVisibilityState(false, false)
    }

    companion object {
        /**
         * Both dot and comma are allowed because afterTextChanged turns a comma into a dot before
         * parsing.
         */
        private const val numericDecimalInputChars = "0123456789.,"
    }
}
