/*
 * Supplies the activity's default ViewModelProvider.Factory to ViewModelLazy, which calls invoke
 * only when it first needs to create ProfileFlowViewModel.
 */
package nl.talririx.features.parking.views.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity $activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        // Arity zero, matching Function0's no-argument invoke.
        super(0);
        this.$activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.$activity.getDefaultViewModelProviderFactory();
        // Fails with NullPointerException naming the expression if the activity returns no
        // factory.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
