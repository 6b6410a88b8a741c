/*
 * Picks the view-model store for a lazily created view model from a kind number and a source
 * object. The source must fit the kind: a Fragment for 0, a Function0 that yields a
 * ViewModelStoreOwner for 1. A mismatched pair fails with a ClassCastException only when invoke
 * runs, not at construction.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PasswordViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    /**
     * Only 0 and 1 are handled; any other value makes invoke end in a NullPointerException, since
     * throw null throws one in Java.
     */
    public final int providerKind;
    public final Object source;

    public PasswordViewModelStoreProvider(int providerKind, Object source) {
        super(0);
        this.providerKind = providerKind;
        this.source = source;
    }

    @Override
    public final ViewModelStore invoke() {
        int i = this.providerKind;
        // 0: store of the hosting activity, 1: store of the owner that source produces
        if (i == 0) {
            ComponentActivity requireActivity = ((Fragment) this.source).requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            ViewModelStore viewModelStore = requireActivity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        } else if (i == 1) {
            // The source is invoked on each call, so the owner is taken at that moment; with
            // PasswordFragmentProvider it is the fragment itself, which as an androidx Fragment is
            // a ViewModelStoreOwner.
            ViewModelStore viewModelStore2 = ((ViewModelStoreOwner) ((Function0) this.source).invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore2, "ownerProducer().viewModelStore");
            return viewModelStore2;
        } else {
            throw null;
        }
    }
}
