/*
 * One click listener class serves four settings controls, and the constructor index picks the
 * action. Indexes 0 to 2 write VEHICLE, NOTIFICATION or PRIVACY into the activity-scoped setting
 * type view model, which TalveRaSettingsFragment resets to NONE in onPause. Index 3 logs an event
 * and shows a confirmation dialog whose confirm action is the fragment's stopSubscriptionAction.
 * It then stores the dialog on the fragment so that action can dismiss it.
 */
package nl.talririx.features.talvera.main.settings;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import text.Analytics;
import app.common.ui.widget.dialog.ConfirmationDialog;
import app.common.ui.widget.dialog.DialogGravity;
import app.common.ui.widget.dialog.config.ConfirmationDialogConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmcore.models.data.sealed.StringOrRes;
import nl.talririx.models.enums.TalveRaSettingType;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast to TalveRaSettingsFragment on every click, so any other owner type
     * fails with a ClassCastException at click time.
     */
    public final Object $fragment;
    public final int $this_with;

    @Override
    public final void onClick(View view) {
        switch (this.$this_with) {
            case 0:
                TalveRaSettingsFragment.getSettingTypeViewModel((TalveRaSettingsFragment) this.$fragment).settingType.setValue(TalveRaSettingType.VEHICLE);
                return;
            case 1:
                TalveRaSettingsFragment.getSettingTypeViewModel((TalveRaSettingsFragment) this.$fragment).settingType.setValue(TalveRaSettingType.NOTIFICATION);
                return;
            case 2:
                TalveRaSettingsFragment.getSettingTypeViewModel((TalveRaSettingsFragment) this.$fragment).settingType.setValue(TalveRaSettingType.PRIVACY);
                return;
            case 3:
                Analytics.logEvent("trip logging - settings - cancel subscription");
                FragmentActivity activity = ((TalveRaSettingsFragment) this.$fragment).getActivity();
                // With no attached activity, this click only logs the analytics event and shows
                // nothing.
                if (activity != null) {
                    TalveRaSettingsFragment talveRaSettingsFragment = (TalveRaSettingsFragment) this.$fragment;
                    Intrinsics.checkNotNullExpressionValue(activity, "this");
                    StringOrRes.Companion companion = StringOrRes.Companion;
                    StringOrRes title = companion.invoke(2131952926);
                    StringOrRes message = companion.invoke(2131953955);
                    StringOrRes confirmText = companion.invoke(2131953954);
                    Function0<Unit> stopSubscriptionAction = talveRaSettingsFragment.stopSubscriptionAction;
                    // 224 marks the remaining arguments as defaults
                    ConfirmationDialogConfig config = new ConfirmationDialogConfig(activity, title, message, confirmText, 2132017430,
                            null, false, false, stopSubscriptionAction, 224);
                    ConfirmationDialog dialog = new ConfirmationDialog(activity, config, DialogGravity.CENTER);
                    dialog.show();
                    // Kept on the fragment because stopSubscriptionAction dismisses whatever
                    // dialog this field holds before it opens the subscription page.
                    talveRaSettingsFragment.dialog = dialog;
                }
                return;
            default:
                // An index outside 0 to 3 reaches throw null, which raises a NullPointerException.
                throw null;
        }
    }

    public SettingsClickListener(int i, Object obj) {
        this.$this_with = i;
        this.$fragment = obj;
    }
}
