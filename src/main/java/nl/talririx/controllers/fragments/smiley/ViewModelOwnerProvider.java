/*
 * Calls the wrapped function, which returns the fragment, and casts the result to
 * ViewModelStoreOwner; SelectSmileyHomeFragment builds its shared lazy owner from this function.
 */
package nl.talririx.controllers.fragments.smiley;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
    public final Function0 fragment;

    public ViewModelOwnerProvider(OwnerFragmentProvider function0) {
        super(0);
        this.fragment = function0;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.fragment.invoke();
    }
}
