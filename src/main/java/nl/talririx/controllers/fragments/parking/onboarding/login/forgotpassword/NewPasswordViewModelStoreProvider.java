/*
 * Produces a ViewModelStore from a source chosen by a type code fixed at construction. Type 0
 * returns the store of a fragment's host activity, so view models are shared across that activity.
 * Type 1 calls a function and returns the store of the ViewModelStoreOwner it yields.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewPasswordViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    /**
     * owner must match type: a Fragment for 0, or a Function0 yielding a ViewModelStoreOwner for
     * 1; otherwise the casts in invoke throw ClassCastException.
     */
    public final int type;
    public final Object owner;

    @Override
    public final ViewModelStore invoke() {
        int i = this.type;
        if (i == 0) {
            ComponentActivity activity = ((Fragment) this.owner).requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            ViewModelStore viewModelStore = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        } else if (i == 1) {
            Function0 function0 = (Function0) this.owner;
            // The producer is called anew on each invoke, so the owner is not cached here.
            Object invoke = function0.invoke();
            ViewModelStore viewModelStore2 = ((ViewModelStoreOwner) invoke).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore2, "ownerProducer().viewModelStore");
            return viewModelStore2;
        } else {
            throw null;
        }
    }

    public NewPasswordViewModelStoreProvider(int type, Object owner) {
        super(0);
        this.type = type;
        this.owner = owner;
    }
}
