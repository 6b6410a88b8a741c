/*
 * Shows one toggle row that turns notifications on or off. setBinding inflates the layout and
 * needs only the toggle row view. onViewCreated sets the activity title and fills the switch from
 * the stored preference. Taps are handled by a click listener on the whole row rather than by the
 * switch, and the keyboard is hidden on pause.
 */
package nl.talririx.features.talvera.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.binding.SettingsLayoutBinding
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.views.settings.SettingsNormalLayout
import app.talvera.settings.SettingsClickListener
import app.talvera.settings.TalveRaSettingsViewModel
import app.notification.PreferenceKeys
import app.notification.SoftInputHelper

class TalveRaNotificationSettingsFragment :
    BaseViewBindingFragment<SettingsLayoutBinding>() {
    private val titleViewModel by activityViewModels<TalveRaViewModel>()
    /**
     * Stored as the Lazy itself rather than delegated, so callers read the view model through
     * .value.
     */
    @JvmField val notificationViewModel = activityViewModels<TalveRaSettingsViewModel>()

    override fun setBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): SettingsLayoutBinding {
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_notification_settings, null, false)
        val layout = ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.toggleNotification)
        if (layout == null) {
            val resourceName = view.resources.getResourceName(R.id.toggleNotification)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return SettingsLayoutBinding(view as NightmodeLinearLayout, layout)
    }

    override fun onPause() {
        super.onPause()
        SoftInputHelper.lastFocusedView?.get()?.apply {
            SoftInputHelper.hideKeyboard(this)
        }
        SoftInputHelper.lastFocusedView = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            titleViewModel.messageLiveData.value = view.context.getString(R.string.notifications)

            // With the switch not clickable, taps fall through to the row's listener, so only that
            // listener changes the switch.
            settingsLayout.switchOnOff.isClickable = false

            // The initial state comes from the stored preference, read with the application from
            // the shared view model.
            settingsLayout.switchOnOff.isChecked =
                PreferenceKeys.talveRaNotifications.isEnabled(notificationViewModel.value.application)
            settingsLayout.setOnClickListener(
                SettingsClickListener(settingsLayout, this@TalveRaNotificationSettingsFragment, 0),
            )
        }
    }
}
