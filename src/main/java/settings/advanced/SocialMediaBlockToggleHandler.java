/*
 * Handles a new value for the social-media-block toggle. If the current UI state lacks the
 * permission flag, it opens a confirmation dialog built from four localized strings. Otherwise it
 * saves the value to AppPrefs.blockSocialMedia and broadcasts command 1 for on or 0 for off. It
 * then pushes the stored preference back into the view model's state flow.
 */
package settings.advanced;

import android.app.Application;
import android.content.Context;

import androidx.compose.runtime.State;

import app.callbacks5.NorsavexActionHandler;
import app.dialogs5.ConfirmationDialogViewModel;
import app.notification.AppPrefs;
import app.util.ContextExtensionsKt;
import notifications.CommandBroadcaster;

import nl.talririx.R;
import nl.talririx.models.data.preferences.AppPreference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SocialMediaBlockToggleHandler implements Function1 {
    public final ConfirmationDialogViewModel $viewModel;
    public final Context $context;
    public final DoNotDisturbSettingsViewModel $holder;
    public final State $permissionState$delegate;

    public SocialMediaBlockToggleHandler(ConfirmationDialogViewModel confirmationDialogViewModel, Context context, DoNotDisturbSettingsViewModel doNotDisturbSettingsViewModel, State state) {
        this.$viewModel = confirmationDialogViewModel;
        this.$context = context;
        this.$holder = doNotDisturbSettingsViewModel;
        this.$permissionState$delegate = state;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a Boolean; any other type throws ClassCastException, and null
        // throws on unboxing.
        Boolean boolValue = (Boolean) p1;
        boolean newValue = boolValue.booleanValue();
        // Permission is read from the state behind the delegate at call time, so each toggle sees
        // the latest UI state.
        boolean isPermissionGranted = ((DoNotDisturbSettingsViewModel.DoNotDisturbUIState) this.$permissionState$delegate.getValue()).isPermissionGranted;
        if (!isPermissionGranted) {
            ConfirmationDialogViewModel confirmationDialogViewModel = this.$viewModel;
            Context context = this.$context;
            String title = ContextExtensionsKt.getWrappedContext(context).getString(R.string.social_media_block_setting_permission);
            String text = ContextExtensionsKt.getWrappedContext(context).getString(R.string.social_media_block_setting_permission_explanation);
            String buttonOne = ContextExtensionsKt.getWrappedContext(context).getString(R.string.social_media_block_setting_confirm_permission);
            String buttonTwo = ContextExtensionsKt.getWrappedContext(context).getString(R.string.close);
            ConfirmationDialogViewModel confirmationDialogViewModel2 = confirmationDialogViewModel;
            // The two actions are a SettingsDialogAction with id 2 and a NorsavexActionHandler
            // with id 1, both bound to the same dialog view model. The toggle value is not saved
            // on this path.
            confirmationDialogViewModel2.showDialog(title, text, null, buttonOne, buttonTwo, false, new SettingsDialogAction(confirmationDialogViewModel, 2), new NorsavexActionHandler(1, context, confirmationDialogViewModel));
        } else {
            DoNotDisturbSettingsViewModel doNotDisturbSettingsViewModel = this.$holder;
            Application application = doNotDisturbSettingsViewModel.application;
            AppPreference<Boolean> blockSocialMedia = AppPrefs.blockSocialMedia;
            AppPrefs.setBooleanPref(application, blockSocialMedia, boolValue);
            if (newValue) {
                CommandBroadcaster.sendCommand(1, application);
            } else {
                CommandBroadcaster.sendCommand(0, application);
            }
            // Reading the preference back, rather than reusing newValue, makes the flow hold
            // whatever AppPrefs actually stored.
            Boolean pref = AppPrefs.getBooleanPref(application, blockSocialMedia);
            MutableStateFlow mutableStateFlow = doNotDisturbSettingsViewModel.isPermissionGrantedState;
            // getClass() throws NullPointerException if the flow field is null, before setValue
            // runs.
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(pref);
        }
        return Unit.INSTANCE;
    }
}
