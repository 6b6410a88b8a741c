/*
 * A dialog where the user enters the e-mail address for diagnosis reports. It pre-fills the
 * address, and every text change re-validates the input. Validation toggles the submit label
 * between a saving listener and a banner-showing one, so a tap never saves invalid input.
 */
package dg.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.util.TypedValue
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import app.account.AccountManager

import about.DiagnosticsAndCountryAction

import ui.dialog.BaseBindingDialog

import app.binding.EditTextFormBinding

import app.notification.PreferenceKeys
import app.notification.SoftInputHelper

import kotlin.text.Regex

import app.ui2.Dimens

import app.util.hasText as hasValue
import app.util.setMarginsOptional

class EmailInputDialog(context: Context, binding: EditTextFormBinding) : BaseBindingDialog<EditTextFormBinding>(context, binding) {
    @JvmField
    var closeCallback: DiagnosticsAndCountryAction? = null

    /**
     * Alpha goes to 1.0 when enabled and 0.4 when disabled. The click listener is replaced on
     * every call, so only the latest state applies.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        binding?.let { formBinding ->
            val alpha = if (enabled) 1.0f else 0.4f
            val submitView = formBinding.labelText
            submitView.alpha = alpha
            if (!enabled) {
                submitView.setOnClickListener(DiagnosisErrorClickListener())
            } else {
                // A fresh DialogClickListener reads the current field text when tapped, not when
                // it is created.
                submitView.setOnClickListener(DialogClickListener(this, formBinding, 0))
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window fills the width and wraps its height. The transparent background leaves
            // only the layout's own drawing visible.
            this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding?.rootLayout?.let { rootLayout ->
            Dimens.DIP_UNIT
            // 10 dp becomes 20 px at density 2.0.
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, rootLayout.context.resources.displayMetrics)
            // The margin is already in pixels, and only the left and right sides are set.
            rootLayout.setMarginsOptional(left = margin, right = margin)
        }
        val context = context
        // Prefer the stored diagnosis address, fall back to the signed-in account's e-mail
        val email = PreferenceKeys.fmDiagnosisEmail.getString(context).takeIf { hasValue(it) } ?: AccountManager.getInstance(context).user?.email ?: ""

        // The text is set before the watcher is attached, so this initial text does not trigger
        // it.
        binding?.emailEditText?.setText(email)
        binding?.emailEditText?.addTextChangedListener(object : TextWatcher {
            public override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    val value = it.toString()
                    // Input is accepted if it is a full e-mail address or a plain name. For
                    // example, "abc" passes and "ab" is too short.
                    setSubmitEnabled(Patterns.EMAIL_ADDRESS.matcher(value).matches() || NAME_PATTERN.matches(value))
                }
            }

            public override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            public override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        })
        // This sets the initial enabled state, which the watcher never computed for the pre-filled
        // text.
        setSubmitEnabled(Patterns.EMAIL_ADDRESS.matcher(email).matches() || NAME_PATTERN.matches(email))
        // The keyboard opens only when there was nothing to pre-fill.
        if (email.isEmpty()) binding?.emailEditText?.let { SoftInputHelper.showKeyboard(it) }
    }

    companion object {
        @JvmField
        val NAME_PATTERN = Regex("[a-zA-Z0-9_-]{3,50}")
    }
}
