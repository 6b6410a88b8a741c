// Stand-in for MapLibre Navigation's MapLibreNavigationOptions (org.maplibre.navigation, not served):
// what the navigation engine detects, and the notification it shows.
package org.maplibre.navigation.android.navigation.v5.navigation;

import org.maplibre.navigation.android.navigation.v5.navigation.notification.NavigationNotification;

public final class MapLibreNavigationOptions {
    private final boolean enableOffRouteDetection;
    private final boolean enableFasterRouteDetection;
    private final NavigationNotification navigationNotification;

    private MapLibreNavigationOptions(Builder builder) {
        enableOffRouteDetection = builder.enableOffRouteDetection;
        enableFasterRouteDetection = builder.enableFasterRouteDetection;
        navigationNotification = builder.navigationNotification;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean enableOffRouteDetection() {
        return enableOffRouteDetection;
    }

    public boolean enableFasterRouteDetection() {
        return enableFasterRouteDetection;
    }

    public NavigationNotification navigationNotification() {
        return navigationNotification;
    }

    /**
     * This builder sets only off-route detection, faster-route detection and the notification,
     * while the library's options also hold other settings, such as whether the default milestones
     * are on.
     */
    public static final class Builder {
        private boolean enableOffRouteDetection = true;
        private boolean enableFasterRouteDetection = false;
        private NavigationNotification navigationNotification;

        public Builder enableOffRouteDetection(boolean enable) {
            enableOffRouteDetection = enable;
            return this;
        }

        public Builder enableFasterRouteDetection(boolean enable) {
            enableFasterRouteDetection = enable;
            return this;
        }

        public Builder navigationNotification(NavigationNotification notification) {
            navigationNotification = notification;
            return this;
        }

        public MapLibreNavigationOptions build() {
            return new MapLibreNavigationOptions(this);
        }
    }
}
