/*
 * Returns the ViewModelStore of the owner held by the shared lazy, so the lazy ProStatusViewModel
 * is kept in that owner's store; reading the lazy's value can create the owner on first use.
 */
package nl.talririx.controllers.fragments.smiley;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.lazyOwner = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.lazyOwner.getValue()).getViewModelStore();
    }
}
