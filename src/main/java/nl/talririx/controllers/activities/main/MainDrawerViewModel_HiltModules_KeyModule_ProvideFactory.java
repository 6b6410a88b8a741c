/*
 * Serves KeyModule's string through a Provider. create always returns one shared instance held by
 * InstanceHolder, and get delegates to the static provide.
 */
package nl.talririx.controllers.activities.main;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class MainDrawerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    /**
     * Holder class idiom: INSTANCE is built when InstanceHolder is first loaded, on the first
     * create call, and the JVM initializes that class only once.
     */
    public static final class InstanceHolder {
        private static final MainDrawerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainDrawerViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static MainDrawerViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = MainDrawerViewModel_HiltModules.KeyModule.provide();
        // Throws right away if KeyModule.provide ever returns null.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
