package app.common.ui.alerts.map.progress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util.ReportProgress;

import nl.talririx.R;
import nl.talririx.views.SimpleProgressBar;
import nl.talririx.views.alerts.v2.map.MapAlertViewProgress;

/**
 * Shows the driver's progress through a stretch report (a traffic jam, an average speed check) on
 * the map alert's bar, run on the UI thread after the calculation: along the route's part of the
 * stretch when the route runs through it, else along the whole stretch; no result leaves the bar.
 */
public final class TrajectProgressUpdate implements Function1<MapAlertViewProgress, Unit> {
    public final Object task;
    public final ReportProgress result;

    public TrajectProgressUpdate(Object task, ReportProgress result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final Unit invoke(MapAlertViewProgress view) {
        SimpleProgressBar bar = (SimpleProgressBar) view._$_findCachedViewById(R.id.progressBar);
        if (bar == null || !result.getHasResult()) {
            return Unit.INSTANCE;
        }
        if (result.getHasRouteResult()) {
            bar.setProgress(result.getMaxProgressForRoute() - result.getRemainingProgressForRoute(), result.getMaxProgressForRoute());
        } else {
            bar.setProgress(result.getMaxProgress() - result.getRemainingProgress(), result.getMaxProgress());
        }
        return Unit.INSTANCE;
    }
}
