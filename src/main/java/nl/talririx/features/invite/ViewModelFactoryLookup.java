package nl.talririx.features.invite;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * On each call, returns the default view-model factory of the activity hosting the held fragment,
 * which InviteMainFragment uses to build its view model.
 */
public final class ViewModelFactoryLookup extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryLookup(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
