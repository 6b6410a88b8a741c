/*
 * Holds onboarding analytics for the activity-scoped onboarding screens. trackEvent sends the
 * given key/value pairs under the single event name "onboarding" to two sinks. The first sink is a
 * FirebaseAnalytics instance obtained from the application in the constructor; the second is the
 * static Analytics.logEvent, which receives the pairs converted to StringParam values.
 */
package nl.talririx.features.onboarding;

import androidx.core.os.BundleKt;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

import prostatus.ProStatus;


import text.Analytics;


import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import nl.talririx.fmcore.data.model.StringParam;

public final class OnboardingViewModel extends ViewModel {
    public final Application application;
    public FirebaseAnalytics firebaseAnalytics;
    public final ProStatus eventTracker;

    @Inject
    public OnboardingViewModel(Application application, ProStatus eventTracker) {
        this.application = application;
        this.eventTracker = eventTracker;
        firebaseAnalytics = FirebaseAnalytics.getInstance(application);
    }

    public final void trackEvent(Pair<String, String>... pairs) {
        FirebaseAnalytics analyticsInstance = this.firebaseAnalytics;
        // The pairs are copied before going into the bundle. With no pairs, an empty bundle is
        // still logged, and an empty StringParam array goes to the second sink.
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
        analyticsInstance.logEvent("onboarding", bundle);
        ArrayList<StringParam> list = new ArrayList<>(pairs.length);
        for (Pair<String, String> pair : pairs) {
            list.add(new StringParam(pair.getFirst(), pair.getSecond()));
        }
        // The StringParam array keeps the order of the incoming pairs. For example,
        // ("onboarding_step", "privacy_permission") becomes a single StringParam with that key and
        // value.
        StringParam[] params = (StringParam[]) CollectionsKt.toList(list).toArray(new StringParam[0]);
        Analytics.logEvent("onboarding", Arrays.copyOf(params, params.length));
    }
}
