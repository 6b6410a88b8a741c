/*
 * Supplies a ViewModelStore whose source depends on the type code passed in with owner. With type
 * 0 it reads the store of the fragment's host activity, sharing view models at activity scope.
 * With type 1 it runs the stored function and reads the store of the ViewModelStoreOwner returned.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneNumberViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    /**
     * Decides how owner is read: 0 expects a Fragment, 1 expects a Function0 returning a
     * ViewModelStoreOwner; a mismatched owner makes the casts throw ClassCastException.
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
            // Evaluated on every invoke, so whatever owner the function currently returns is used.
            Object invoke = function0.invoke();
            ViewModelStore viewModelStore2 = ((ViewModelStoreOwner) invoke).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore2, "ownerProducer().viewModelStore");
            return viewModelStore2;
        } else {
            throw null;
        }
    }

    public PhoneNumberViewModelStoreProvider(int type, Object owner) {
        super(0);
        this.type = type;
        this.owner = owner;
    }
}
