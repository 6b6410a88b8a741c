/*
 * Click handler for the popup's start-route button. It starts the stored route through the
 * RouteRepository obtained from the provider, opens navigation through NavigationLauncher, and
 * logs an analytics event. It then flags the popup as having started a route and hides it. Both
 * services take the popup's context, and a null context fails the checks before either call.
 */
package nl.talririx.views.popups;

import android.content.Context;
import android.view.View;

import app.core.common.model.route.data.Route;
import app.core.common.service.navigation.NavigationLauncher;
import text.Analytics;
import app.core.common.util.singleton.LocationProvider;
import app.core.routing.repository.RouteRepository;

import kotlin.jvm.internal.Intrinsics;

public final class MelsaVikView$StartRouteClickListener implements View.OnClickListener {
    public final Route route;
    public final MelsaVikView popup;

    public MelsaVikView$StartRouteClickListener(Route route, MelsaVikView melsaVikView, Route route2) {
        this.route = route;
        this.popup = melsaVikView;
    }

    @Override
    public final void onClick(View view) {
        LocationProvider locationProvider = RouteRepository.provider;
        Context context = this.popup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ((RouteRepository) locationProvider.getInstance(context)).startRoute(this.route);
        NavigationLauncher launcher = NavigationLauncher.INSTANCE;
        Context context2 = this.popup.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        launcher.open(context2);
        Analytics.trackEvent("popup - route suggestion - start route pressed");
        MelsaVikView melsaVikView = this.popup;
        // The flag is set before hide(), so it is already true while hide runs.
        melsaVikView.startRoutePressed = true;
        melsaVikView.hide();
    }
}
