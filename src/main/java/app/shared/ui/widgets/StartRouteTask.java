package app.shared.ui.widgets;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.controllers.activities.launcher.LauncherActivity;
import nl.talririx.services.widgets.RoutePlannerWidget;

/**
 * The route planner widget's title was tapped after a route was found: the app starts the route
 * to the widget's destination, as the home and work shortcuts do (LauncherActivity's "startRoute"
 * action with "home" or "work").
 */
public final class StartRouteTask implements Function0<Unit> {
    public final RoutePlannerWidget widget;
    public final Context context;

    public StartRouteTask(RoutePlannerWidget widget, Context context) {
        this.widget = widget;
        this.context = context;
    }

    @Override
    public Unit invoke() {
        if (widget.routeDestination == null) {
            return Unit.INSTANCE;
        }
        Intent intent = new Intent("startRoute");
        intent.putExtra("destination", widget.routeDestination.isHomeDestination() ? "home" : "work");
        intent.setComponent(new ComponentName(context.getPackageName(), LauncherActivity.class.getName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
