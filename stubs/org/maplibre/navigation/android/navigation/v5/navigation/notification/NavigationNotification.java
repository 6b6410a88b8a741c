// Stand-in for MapLibre Navigation's NavigationNotification (org.maplibre.navigation, not served):
// the notification shown while navigation runs, updated on each progress.
package org.maplibre.navigation.android.navigation.v5.navigation.notification;

import android.app.Notification;
import android.content.Context;

import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress;

public interface NavigationNotification {
    Notification getNotification();

    int getNotificationId();

    void updateNotification(RouteProgress routeProgress);

    void onNavigationStopped(Context context);
}
