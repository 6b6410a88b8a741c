/*
 * Opens the audio test dialog on a long press, for internal users only. It inflates the audio test
 * layout and looks up each child view by ID, throwing a NullPointerException that names the first
 * one missing. It then wraps the found views in a SettingsScrollBinding for AudioTestDialog. Some
 * views, such as the titles, are only checked to exist and are not passed on.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.viewbinding.ViewBindings
import app.binding.SettingsScrollBinding
import app.dialogs6.AudioTestDialog
import app.notification.InternalUserChecker
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.nightmode.NightmodeSpinner
import nl.talririx.views.settings.SettingsNormalLayout

class AudioTestLongClickListener : View.OnLongClickListener {

    /**
     * Returns true when the dialog was shown, which consumes the press; for other users it returns
     * false and leaves the press unconsumed.
     */
    override fun onLongClick(v: View): Boolean {
        if (InternalUserChecker.isInternalUser(v.context)) {
            val context = v.context
            // Inflated without a parent, so the layout params of the root are not applied; the
            // root must be a ScrollView for the cast further down.
            val root = LayoutInflater.from(context).inflate(R.layout.audio_test_manager, null, false)

            // Every view of the audio test layout is required
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

            // Lookups run in this order and stop at the first missing view, so the error names
            // only that one.
            val modeSpinner = ViewBindings.findChildViewById<NightmodeSpinner>(root, R.id.audioManagerModeSpinner)
                ?: throw missingView(R.id.audioManagerModeSpinner)
            ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.audioManagerModeTitle)
                ?: throw missingView(R.id.audioManagerModeTitle)
            val contentTypeSpinner = ViewBindings.findChildViewById<NightmodeSpinner>(root, R.id.contentTypeSpinner)
                ?: throw missingView(R.id.contentTypeSpinner)
            ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.contentTypeTitle)
                ?: throw missingView(R.id.contentTypeTitle)
            val controlStreamTypeText = ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.controlStreamTypeText)
                ?: throw missingView(R.id.controlStreamTypeText)
            val controlStreamTypeTitle = ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.controlStreamTypeTitle)
                ?: throw missingView(R.id.controlStreamTypeTitle)
            val enableSwitch = ViewBindings.findChildViewById<SettingsNormalLayout>(root, R.id.enableSwitch)
                ?: throw missingView(R.id.enableSwitch)
            val playTestSoundBtn = ViewBindings.findChildViewById<MultiButton>(root, R.id.playTestSoundBtn)
                ?: throw missingView(R.id.playTestSoundBtn)
            val relativeVolumeSeekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(root, R.id.relativeVolumeSeekBar)
                ?: throw missingView(R.id.relativeVolumeSeekBar)
            val relativeVolumeText = ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.relativeVolumeText)
                ?: throw missingView(R.id.relativeVolumeText)
            ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.relativeVolumeTitle)
                ?: throw missingView(R.id.relativeVolumeTitle)
            val speakerPhoneSwitch = ViewBindings.findChildViewById<SettingsNormalLayout>(root, R.id.speakerPhoneSwitch)
                ?: throw missingView(R.id.speakerPhoneSwitch)
            val streamTypeSpinner = ViewBindings.findChildViewById<NightmodeSpinner>(root, R.id.streamTypeSpinner)
                ?: throw missingView(R.id.streamTypeSpinner)
            val streamTypeTitle = ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.streamTypeTitle)
                ?: throw missingView(R.id.streamTypeTitle)
            // This title is looked up by an ID from the com.parse R class rather than the app's
            // own, and it must still be present in the layout.
            ViewBindings.findChildViewById<NightmodeTextView>(root, com.parse.R.id.title)
                ?: throw missingView(com.parse.R.id.title)
            val usageSpinner = ViewBindings.findChildViewById<NightmodeSpinner>(root, R.id.usageSpinner)
                ?: throw missingView(R.id.usageSpinner)
            ViewBindings.findChildViewById<NightmodeTextView>(root, R.id.usageTitle)
                ?: throw missingView(R.id.usageTitle)

            // The cast throws ClassCastException if the layout's root is not a ScrollView; the
            // arguments are positional and must follow the order of SettingsScrollBinding's
            // constructor.
            val binding = SettingsScrollBinding(
                root as ScrollView, modeSpinner, contentTypeSpinner,
                controlStreamTypeText, controlStreamTypeTitle, enableSwitch, playTestSoundBtn, relativeVolumeSeekBar,
                relativeVolumeText, speakerPhoneSwitch, streamTypeSpinner, streamTypeTitle,
                usageSpinner
            )
            // Each long press inflates a fresh layout and builds a new dialog around its binding.
            AudioTestDialog(context, binding).show()
            return true
        }
        return false
    }
}
