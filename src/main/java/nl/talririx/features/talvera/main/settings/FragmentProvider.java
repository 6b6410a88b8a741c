/*
 * Wraps a fragment in a no-argument Kotlin function that returns that same fragment on every call,
 * so it can produce the store owner for a lazily resolved view model.
 */
package nl.talririx.features.talvera.main.settings;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment $fragment;

    @Override
    /* kotlin.jvm.functions.Function0 */
    public Fragment invoke() {
        return this.$fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }
}
