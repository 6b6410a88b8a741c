package service;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import javax.inject.Inject;

import app.core.AppPrefs;
import app.util.ContextExtensionsKt;
import app.util.DistanceFormatter;
import nl.talririx.R;
import text.Analytics;

import app.featureflags.FeatureAccessChecker;

/**
 * Holds the injected FeatureAccessChecker and exposes it as a public field for callers to query
 * directly.
 */
@StabilityInferred(parameters = 0)
public final class ServiceViewModel extends ViewModel {
    @Inject
    public ServiceViewModel(FeatureAccessChecker repository) {
        this.repository = repository;
    }

    public final FeatureAccessChecker repository;

    /**
     * The pairing start screen's "more info": logs the call to action with the user's
     * subscription, top speed (rounded to a multiple of 20) and top sprint, then opens the page on
     * the two devices.
     */
    public final void openMoreInfo(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", "preOrder");
        params.put("has_subscription", String.valueOf(repository.hasPremiumAccess(context)));
        params.put("top_speed", String.valueOf((int) Math.rint(AppPrefs.FM_PRO_HIGHEST_SPEED.getInt(context) / 20.0) * 20));
        params.put("top_sprint", DistanceFormatter.format(AppPrefs.FM_PRO_ZEROTOHUNDRED.getFloat(context, null)));
        Analytics.logEvent(context, "Talririx_hardware_call_to_action", params);
        ContextExtensionsKt.openUrl(context, context.getString(R.string.url_fm_one_and_two));
    }
}
