/*
 * Returns one fixed fragment when invoked. OwnerViewModelStoreProvider calls it to get the owner
 * whose store holds the view model, which scopes that view model to this fragment.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment $this_createViewModelLazy;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$this_createViewModelLazy = fragment;
    }

    @Override
    public Fragment invoke() {
        return this.$this_createViewModelLazy;
    }
}
