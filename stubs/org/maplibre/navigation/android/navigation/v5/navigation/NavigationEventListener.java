// Stand-in for MapLibre Navigation's NavigationEventListener (org.maplibre.navigation, not served).
package org.maplibre.navigation.android.navigation.v5.navigation;

public interface NavigationEventListener {
    void onRunning(boolean running);
}
