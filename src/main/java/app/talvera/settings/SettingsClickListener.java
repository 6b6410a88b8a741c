/*
 * Click listener with two behaviours picked by kind. Kind 0 toggles the after-trip notification
 * setting, and any other kind runs a stored DispatchingLambda with the fragment as its
 * ConfirmationBottomSheet.
 */
package app.talvera.settings;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.confirmation.ConfirmationBottomSheet;
import app.notification.PreferenceKeys;
import app.pro.pricing.DispatchingLambda;

import nl.talririx.features.talvera.main.settings.TalveRaNotificationSettingsFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.views.settings.SettingsNormalLayout;

import text.Analytics;

public final class SettingsClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public final Object target;

    public SettingsClickListener(Object target, Fragment fragment, int kind) {
        this.kind = kind;
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                StringParam[] parameters = new StringParam[1];
                // The new state is the inverse of the switch before the click. For example, a
                // switch showing off gives isOn true.
                boolean isOn = !((SettingsNormalLayout) obj).switchOnOff.isChecked();
                TalveRaSettingsViewModel viewModel = (TalveRaSettingsViewModel) ((TalveRaNotificationSettingsFragment) fragment).notificationViewModel.getValue();
                // getClass() throws a NullPointerException here if the view model is null, before
                // any analytics or preference write.
                viewModel.getClass();
                parameters[0] = new StringParam("isOn", String.valueOf(isOn));
                // Logs the event with isOn as the string "true" or "false".
                Analytics.trackEvent(viewModel.application, "trip_logging_settings_notifications", parameters);
                // The preference is stored before the switch changes, so the switch only shows the
                // new state once it has been saved.
                PreferenceKeys.talveRaNotificationAfterTrip.set(viewModel.application, isOn);
                ((SettingsNormalLayout) obj).switchOnOff.setChecked(isOn);
                return;
            // Any kind other than 0 ends here, and the fragment must be a ConfirmationBottomSheet
            // or the cast throws.
            default:
                ((DispatchingLambda) obj).invoke((ConfirmationBottomSheet) fragment);
                return;
        }
    }
}
