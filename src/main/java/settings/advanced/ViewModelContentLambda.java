/*
 * Re-runs one of two settings composables chosen by classId, each taking a modifier, a view model
 * and a content callback. Id 0 casts the view model to PrivacyViewModel for
 * SettingsPrivacyPersonalData. Any other id casts it to FlagViewModel for SettingsNavigationAlert.
 */
package settings.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import settings.alerts.FlagViewModel;
import settings.alerts.SettingsNavigationAlertKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewModelContentLambda implements Function2 {
    public final int classId;
    public final Modifier.Companion $modifier;
    /**
     * Typed as the ViewModel base class. The caller must pass the subtype that matches classId, or
     * the cast in invoke throws ClassCastException.
     */
    public final ViewModel $viewModel;
    public final Function1 $content;
    public final int $$changed;

    /**
     * The fourth argument is the changed mask and the fifth the id, unlike the field order.
     */
    public ViewModelContentLambda(Modifier.Companion companion, ViewModel viewModel, Function1 function1, int i, int i2) {
        this.classId = i2;
        this.$modifier = companion;
        this.$viewModel = viewModel;
        this.$content = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                SettingsPrivacyKt.SettingsPrivacyPersonalData(this.$modifier, (PrivacyViewModel) this.$viewModel, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                SettingsNavigationAlertKt.SettingsNavigationAlert(this.$modifier, (FlagViewModel) this.$viewModel, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
