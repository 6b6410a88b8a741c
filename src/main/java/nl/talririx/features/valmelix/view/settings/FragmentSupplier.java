/*
 * Returns the fragment it was built with on every invoke, letting that fragment act as the owner
 * at the start of a Function0 chain such as OwnerSupplier.
 */
package nl.talririx.features.valmelix.view.settings;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final
class FragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentSupplier(Fragment $receiver) {
        super(0);
        this.fragment = $receiver;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
