/*
 * Logs onboarding analytics and holds a nullable integer state. logOnboarding sends one
 * "onboarding" event with the given key-value pairs twice. The first copy goes to Firebase
 * Analytics as a Bundle, and the second goes to the app's Analytics logger as StringParam values.
 * hideErrorDialog resets the state to null.
 */
package features.onboarding;

import android.app.Application;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModel;

import analytics.FirebaseAnalyticsHolder;

import app.featureflags.FeatureAccessChecker;
import app.preferences.PreferencesRepository;

import kotlin.collections.CollectionsKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import kotlin.Pair;

import nl.talririx.fmcore.data.model.StringParam;

import text.Analytics;

@StabilityInferred(parameters = 0)
public final class OnboardingViewModel extends ViewModel {
    public final Application application;
    public final FirebaseAnalytics analytics;
    /**
     * Created holding null, the same value that hideErrorDialog restores.
     */
    public final MutableStateFlow<Integer> onboardingState;
    public final FeatureAccessChecker sessionStore;
    public final PreferencesRepository tracker;

    @Inject
    public OnboardingViewModel(final Application application, final FeatureAccessChecker sessionStore, final PreferencesRepository tracker) {
        this.application = application;
        this.sessionStore = sessionStore;
        this.tracker = tracker;
        // Fetched once at construction from the shared holder, so every event logged by this
        // instance uses it.
        this.analytics = FirebaseAnalyticsHolder.getAnalytics();
        this.onboardingState = StateFlowKt.MutableStateFlow(null);
    }

    public final void logOnboarding(final Pair<String, String>... paramsKeyValuePairs) {
        // Each pair's first value becomes a key and its second the string value. A repeated key
        // keeps the last value in the Bundle; for example, ("step","a") and ("step","b") give
        // step=b.
        Bundle from = BundleKt.bundleOf(Arrays.copyOf(paramsKeyValuePairs, paramsKeyValuePairs.length));
        this.analytics.logEvent("onboarding", from);
        // The same pairs are converted in their original order; an empty call logs an empty Bundle
        // and an empty StringParam array.
        ArrayList arrayList = new ArrayList(paramsKeyValuePairs.length);
        for (Pair<String, String> property : paramsKeyValuePairs) {
            arrayList.add(new StringParam(property.getFirst(), property.getSecond()));
        }
        StringParam[] params = (StringParam[]) CollectionsKt.toList(arrayList).toArray(new StringParam[0]);
        // The array is copied again before it is passed as varargs to the logger.
        StringParam[] array = Arrays.copyOf(params, params.length);
        Analytics.logEvent(this.application, "onboarding", array);
    }

    /** Closes the billing dialog: no store response code is shown any more. */
    public final void hideErrorDialog() {
        // Setting the same null value again is harmless; a MutableStateFlow does not emit when the
        // new value equals the current one.
        this.onboardingState.setValue(null);
    }
}
