/*
 * Returns an activity's ViewModelStore on demand as a no-argument function.
 * FleetOnboardingActivity passes it to ViewModelLazy, so the view model lives in the activity's
 * own store.
 */
package nl.talririx.features.fleet.onboarding;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity $activity;

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.$activity = componentActivity;
    }

    @Override
    public ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.$activity.getViewModelStore();
        // Throws if the activity returns no store, so ViewModelLazy never gets null.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
