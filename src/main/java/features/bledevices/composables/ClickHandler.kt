/*
 * Three click callbacks, each a `() -> Unit` object that holds only its constructor values. The
 * first opens an email input dialog built from `dialog_diagnosis` while `tempLogState` is false,
 * and shows a toast once it is true. The second plays a traffic-jam test warning and shows a
 * banner if that fails. The third opens the system's notification policy access settings, but only
 * when given an `Activity`.
 */
package features.bledevices.composables

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.viewbinding.ViewBindings
import app.ble.warnings.WarningType
import app.ble.warnings.WarningsViewModel
import app.binding.EditTextFormBinding
import about.DiagnosticsAndCountryAction as DiagnosisCallback
import app.ui.components.Banner
import dg.ui.EmailInputDialog
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.nightmode.NightmodeEditText

class ClickHandler(
    private val context: Context,
    private val tempLogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val sent = tempLogState.value
        if (!sent) {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_diagnosis, null, false)
            // Tracks which required view is being looked up, so the exception below names the
            // first one missing. It starts at the email field and moves to the send button once
            // the email field is found.
            var id = R.id.emailEditText
            val emailEditText = ViewBindings.findChildViewById<NightmodeEditText>(view, R.id.emailEditText)
            if (emailEditText != null) {
                id = R.id.sendButton
                val sendButton = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.sendButton)
                if (sendButton != null) {
                    // Assumes the inflated layout's root is a `NightmodeLinearLayout`; any other
                    // root throws `ClassCastException` here.
                    val binding = EditTextFormBinding(view as NightmodeLinearLayout, emailEditText, sendButton)
                    val dialog = EmailInputDialog(context, binding)
                    // The dialog's close callback receives the same `tempLogState` instance that
                    // this handler reads, so both see one shared flag.
                    dialog.closeCallback = DiagnosisCallback(0, context, tempLogState)
                    dialog.show()
                    // Returning here skips the throw, so reaching it means the email field or the
                    // send button was null.
                    return
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        } else {
            Toast.makeText(context, context.getString(R.string.diagnosis_already_sent), Toast.LENGTH_LONG)
                .show()
        }
    }
}

private class ClickHandler2(
    private val viewModel: WarningsViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // `testSound` reports failure with false, and only then is the banner shown.
        if (!viewModel.testSound(WarningType.TRAFFIC_JAM)) {
            Banner.getInstance(context).show(Banner.Message(context.getString(R.string.cant_play_sound)))
        }
    }
}

private class ClickHandler3(
    private val context: Context?,
) : () -> Unit {
    override fun invoke() {
        // A null context does nothing, but a non-null context that is not an `Activity` makes this
        // cast throw `ClassCastException`.
        val activity = context as Activity?

        if (activity != null) {
            val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS).apply {
                // `setFlags` replaces any flags already on the intent instead of adding to them.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            activity.startActivity(intent)
        }
    }
}
