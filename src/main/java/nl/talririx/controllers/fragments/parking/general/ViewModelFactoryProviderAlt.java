package nl.talririx.controllers.fragments.parking.general;

import androidx.appcompat.app.i_2;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model factory for sessionViewModel. It is invoked only when the model is first
 * read.
 */
public final class ViewModelFactoryProviderAlt extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactoryProviderAlt(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return i_2.d(this.fragment, "requireActivity().defaultViewModelProviderFactory");
    }
}
