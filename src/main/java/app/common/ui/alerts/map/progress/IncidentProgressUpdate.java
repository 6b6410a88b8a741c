package app.common.ui.alerts.map.progress;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.R;
import nl.talririx.views.SimpleProgressBar;
import nl.talririx.views.alerts.v2.map.MapAlertViewProgress;

/**
 * Shows the driver's progress along an incident on the map alert's bar (run on the UI thread
 * after the path was matched): the distance covered out of the stretch's length, from the pair
 * (remaining, total) in metres.
 */
public final class IncidentProgressUpdate implements Function1<MapAlertViewProgress, Unit> {
    public final Pair<Float, Float> progress;
    public final Object task;
    public final Object asyncContext;

    public IncidentProgressUpdate(Pair<Float, Float> progress, Object task, Object asyncContext) {
        this.progress = progress;
        this.task = task;
        this.asyncContext = asyncContext;
    }

    @Override
    public final Unit invoke(MapAlertViewProgress view) {
        float remaining = progress.getFirst();
        float total = progress.getSecond();
        SimpleProgressBar bar = (SimpleProgressBar) view._$_findCachedViewById(R.id.progressBar);
        if (bar != null) {
            bar.setProgress(total - remaining, total);
        }
        return Unit.INSTANCE;
    }
}
