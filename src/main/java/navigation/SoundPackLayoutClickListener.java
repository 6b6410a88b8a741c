package navigation;

import android.content.Context;
import android.view.View;

import databinding.SettingsMapviewBinding;
import nl.talririx.features.pro.purchase.ProPurchaseActivity;
import nl.talririx.controllers.fragments.settings.general.SettingsMapviewFragment;
import nl.talririx.features.pro.viewmodel.ProStatusViewModel;
import nl.talririx.fmcore.data.model.StringParam;
import settings.AppSettings;
import text.Analytics;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 2: the map-view
 * settings' reports-ahead row (its fragment, context and binding): a Pro user's tap turns reports
 * ahead on or off; for anyone else the row is a Pro feature and opens the Pro purchase screen. The
 * other kinds its callers name belong to screens that are not built.
 */
public final class SoundPackLayoutClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SoundPackLayoutClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 2) {
            return;
        }
        SettingsMapviewFragment fragment = (SettingsMapviewFragment) first;
        Context context = (Context) second;
        if (((ProStatusViewModel) fragment.proViewModel.getValue()).billing.isPro(context)) {
            boolean enabled = !AppSettings.reportsAheadEnabled.get(context);
            AppSettings.reportsAheadEnabled.set(context, enabled);
            ((SettingsMapviewBinding) third).reportsAhead.switchOnOff.setChecked(enabled);
            Analytics.logEvent("settings - mapview - action - toggle reports ahead enabled", new StringParam("value", String.valueOf(enabled)));
        } else {
            Analytics.trackEvent("pro - purchase - opened", new StringParam("source", "reportsAhead"));
            ProPurchaseActivity.Launcher.start(context, "reportsAhead");
        }
    }
}
