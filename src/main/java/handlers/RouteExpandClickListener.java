package handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import nl.talririx.controllers.activities.route.RouteActivity;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.models.enums.DriveState;
import nl.talririx.views.RouteView;

import text.Analytics;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 16: the route view's
 * panel without an active route logs the tap (whether the "navigate to" text shows, whether the
 * driver drives) and opens the route planner.
 */
public final class RouteExpandClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RouteExpandClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 16) {
            RouteView routeView = (RouteView) target;
            StringParam[] params = new StringParam[2];
            params[0] = new StringParam("button state", routeView.binding.navigateToText.getVisibility() == View.VISIBLE ? "visible" : "invisible");
            params[1] = new StringParam("driving state", routeView.driveState == DriveState.DRIVING ? "driving" : "not driving");
            Analytics.logEvent("navigation button tabbed", (Object[]) params);
            Context context = routeView.getContext();
            context.startActivity(new Intent(context, RouteActivity.class));
        }
    }
}
