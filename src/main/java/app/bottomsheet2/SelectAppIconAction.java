/*
 * Click action that makes the captured AppIcon the chosen one: it writes the icon's enum name to
 * both the current and pending preference keys, logs an appicon_changed event with the icon's
 * metric, sets the view model's iconState and hides the dialog. $onDismiss holds the
 * ConfirmationDialogViewModel that is closed.
 */
package app.bottomsheet2;

import app.dialogs5.ConfirmationDialogViewModel;
import app.notification.PreferenceKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.models.enums.AppIcon;
import text.Analytics;

public final class SelectAppIconAction implements Function0 {
    public final AppIconViewModel $viewModel;
    public final AppIcon $this_AppIconButton;
    public final ConfirmationDialogViewModel $onDismiss;

    public SelectAppIconAction(AppIconViewModel appIconViewModel, AppIcon appIcon, ConfirmationDialogViewModel confirmationDialogViewModel) {
        this.$viewModel = appIconViewModel;
        this.$this_AppIconButton = appIcon;
        this.$onDismiss = confirmationDialogViewModel;
    }

    @Override
    public final Object invoke() {
        // Both keys store name() of the constant, so AppIcon.valueOf on either gives back this
        // icon.
        PreferenceKeys.currentAppIcon.putString(this.$viewModel.application, this.$this_AppIconButton.name());
        PreferenceKeys.pendingAppIcon.putString(this.$viewModel.application, this.$this_AppIconButton.name());
        Analytics.logEvent(this.$viewModel.application, "appicon_changed", new StringParam[]{new StringParam("appicon", this.$this_AppIconButton.getMetric())});
        this.$viewModel.iconState.setValue(this.$this_AppIconButton);
        // The dialog closes only after preferences and state are updated.
        this.$onDismiss.hideDialog();
        return Unit.INSTANCE;
    }
}
