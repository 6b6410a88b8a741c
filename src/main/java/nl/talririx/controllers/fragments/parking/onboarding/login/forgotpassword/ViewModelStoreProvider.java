/*
 * Produces the ViewModelStore that a lazily created view model is kept in, choosing the owner by
 * an id fixed at construction. Id 0 expects a Fragment and uses its host activity's store, which
 * shares the view model across that activity's fragments. Id 1 expects a Function0 that returns a
 * ViewModelStoreOwner and uses that owner's store.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final int $id;
    public final Object $this_createViewModelLazy;

    public ViewModelStoreProvider(int id, Object obj) {
        super(0);
        this.$id = id;
        this.$this_createViewModelLazy = obj;
    }

    @Override
    public final ViewModelStore invoke() {
        int i = this.$id;
        if (i != 0) {
            if (i == 1) {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) this.$this_createViewModelLazy).invoke()).getViewModelStore();
                return viewModelStore;
            }
            // Any other id throws a NullPointerException.
            throw null;
        }
        ComponentActivity requireActivity = ((Fragment) this.$this_createViewModelLazy).requireActivity();
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        return viewModelStore;
    }
}
