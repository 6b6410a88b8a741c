package nl.talririx.controllers.fragments.parking.general;

import android.support.v4.media.h_2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the hosting activity's ViewModelStore, so view models outlive this fragment.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return h_2.h(this.fragment, "requireActivity().viewModelStore");
    }

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
