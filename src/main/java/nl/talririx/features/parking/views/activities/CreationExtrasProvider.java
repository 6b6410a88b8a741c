/*
 * Lazily hands ViewModelLazy this activity's default view-model creation extras, read only when
 * the view model is first created.
 */
package nl.talririx.features.parking.views.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final ComponentActivity $activity;

    public CreationExtrasProvider(ComponentActivity componentActivity) {
        // Arity zero, matching Function0's no-argument invoke.
        super(0);
        this.$activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras defaultViewModelCreationExtras = this.$activity.getDefaultViewModelCreationExtras();
        // Throws NullPointerException naming the expression if the activity returns null extras.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
