/*
 * Returns a ViewModelStore chosen by the constructor index. Index 0 treats the owner as a fragment
 * and returns its activity's store. Index 1 treats the owner as a function producing a
 * ViewModelStoreOwner and returns that owner's store. The settings fragment uses index 0 for its
 * shared setting type view model, and index 1 with FragmentProvider for its own view model.
 */
package nl.talririx.features.talvera.main.settings;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    /**
     * Must agree with the owner's type: index 0 needs a Fragment and index 1 a Function0, or the
     * cast in invoke fails.
     */
    public final int $this_with;
    public final Object $owner;

    @Override
    public final ViewModelStore invoke() {
        switch (this.$this_with) {
            case 0:
                ComponentActivity requireActivity = ((Fragment) this.$owner).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                ViewModelStore viewModelStore = requireActivity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                ViewModelStore ownerViewModelStore = ((ViewModelStoreOwner) ((Function0) this.$owner).invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(ownerViewModelStore, "ownerProducer().viewModelStore");
                return ownerViewModelStore;
            default:
                // Any other index reaches throw null, which raises a NullPointerException.
                throw null;
        }
    }

    public ViewModelStoreProvider(int i, Object owner) {
        super(0);
        this.$this_with = i;
        this.$owner = owner;
    }
}
