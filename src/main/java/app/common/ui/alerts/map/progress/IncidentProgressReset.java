package app.common.ui.alerts.map.progress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.R;
import nl.talririx.views.SimpleProgressBar;
import nl.talririx.views.alerts.v2.map.MapAlertViewProgress;

/**
 * Empties the map alert's progress bar when the incident has no path or the location does not
 * match it (run on the UI thread).
 */
public final class IncidentProgressReset implements Function1<MapAlertViewProgress, Unit> {
    public final Object task;

    public IncidentProgressReset(Object task) {
        this.task = task;
    }

    @Override
    public final Unit invoke(MapAlertViewProgress view) {
        SimpleProgressBar bar = (SimpleProgressBar) view._$_findCachedViewById(R.id.progressBar);
        if (bar != null) {
            bar.setProgress(0f, 1f);
        }
        return Unit.INSTANCE;
    }
}
