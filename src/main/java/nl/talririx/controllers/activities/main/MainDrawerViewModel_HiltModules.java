/*
 * Holds two Hilt modules for MainDrawerViewModel: BindsModule binds it as a ViewModel, and
 * KeyModule.provide returns its fully qualified class name as a string.
 */
package nl.talririx.controllers.activities.main;

import androidx.lifecycle.ViewModel;

public final class MainDrawerViewModel_HiltModules {

    public abstract static class BindsModule {
        public abstract ViewModel binds(MainDrawerViewModel mainDrawerViewModel);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        public static String provide() {
            return "nl.talririx.controllers.activities.main.MainDrawerViewModel";
        }

        private KeyModule() {
        }
    }

    private MainDrawerViewModel_HiltModules() {
    }
}
