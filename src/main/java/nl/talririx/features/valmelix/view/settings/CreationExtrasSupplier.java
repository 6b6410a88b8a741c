/*
 * Supplies CreationExtras for a view-model lazy from an owner resolved through ownerLazy at invoke
 * time. It uses that owner's default extras when the owner offers them and falls back to
 * CreationExtras.Empty otherwise.
 */
package nl.talririx.features.valmelix.view.settings;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import a1.ViewFinder;

public final
class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Lazy ownerLazy;

    public CreationExtrasSupplier(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        ViewModelStoreOwner owner$iv = ViewFinder.resolveOwner(this.ownerLazy);
        // An owner that does not implement HasDefaultViewModelProviderFactory is treated as absent
        // and takes the empty-extras path below.
        if (!(owner$iv instanceof HasDefaultViewModelProviderFactory)) {
            owner$iv = null;
        }
        HasDefaultViewModelProviderFactory hasDefaultViewModelCreationExtras = (HasDefaultViewModelProviderFactory) owner$iv;
        CreationExtras creationExtras = null;
        if (hasDefaultViewModelCreationExtras != null) {
            creationExtras = hasDefaultViewModelCreationExtras.getDefaultViewModelCreationExtras();
        }
        CreationExtras defaultViewModelCreationExtras = creationExtras;
        // Both a missing interface and a null result from the owner end up here, e.g. a plain
        // ViewModelStoreOwner yields CreationExtras.Empty rather than null, so callers never
        // receive null.
        if (defaultViewModelCreationExtras == null) {
            defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
        }
        return defaultViewModelCreationExtras;
    }
}
