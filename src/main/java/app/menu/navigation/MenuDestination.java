/*
 * Closed set of menu navigation targets. Each subclass is a final, stateless singleton reached
 * through INSTANCE, and its getRoute returns a fixed string. Because no subclass holds state, the
 * route is the only thing that tells two destinations apart.
 */
package app.menu.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Navigation targets of the menu, each with its route
 */
@StabilityInferred(parameters = 1)
public abstract class MenuDestination {

    /**
     * Each implementation returns a string constant, so repeated calls on any destination give the
     * same route.
     */
    public abstract String getRoute();

    /**
     * Home of the menu
     */
    @StabilityInferred(parameters = 1)
    public static final class HomeDestination extends MenuDestination {

        /**
         * Single shared instance; the class has no fields, so more instances would behave the
         * same.
         */
        public static final HomeDestination INSTANCE = new HomeDestination();

        @Override
        public final String getRoute() {
            // Must differ from "profile" and "dash" to identify this destination in the graph.
            return "home";
        }
    }

    /**
     * Profile of the menu
     */
    @StabilityInferred(parameters = 1)
    public static final class ProfileDestination extends MenuDestination {

        public static final ProfileDestination INSTANCE = new ProfileDestination();

        @Override
        public final String getRoute() {
            return "profile";
        }
    }

    /**
     * Dash of the menu
     */
    @StabilityInferred(parameters = 1)
    public static final class DashDestination extends MenuDestination {

        public static final DashDestination INSTANCE = new DashDestination();

        @Override
        public final String getRoute() {
            return "dash";
        }
    }
}
