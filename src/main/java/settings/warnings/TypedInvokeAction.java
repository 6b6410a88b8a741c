/*
 * No-argument action that sends a fixed destination to the captured callback: 0 sends
 * RoadworksWarningType, 1 sends OtherReportType, and any other value sends the shared
 * DisabledSpeedCamsDestination instance.
 */
package settings.warnings;

import app.navigation4.RoadworksWarningType;
import app.navigation4.OtherReportType;
import app.navigation4.SpeedCamDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TypedInvokeAction implements Function0<Unit> {
    /**
     * Selects which of the three destinations invoke sends; it is fixed at construction.
     */
    public final int getAll;
    public final Function1 callback;

    public TypedInvokeAction(Function1 callback, int getAll) {
        this.getAll = getAll;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        switch (this.getAll) {
            case 0:
                this.callback.invoke(RoadworksWarningType.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(OtherReportType.INSTANCE);
                return Unit.INSTANCE;
            // Every value besides 0 and 1, negatives included, lands here, so the speed-camera
            // destination is the fallback.
            default:
                SpeedCamDestination.DisabledSpeedCamsDestination routeAnticipationStrategy3 = SpeedCamDestination.DisabledSpeedCamsDestination.instance;
                this.callback.invoke(routeAnticipationStrategy3);
                return Unit.INSTANCE;
        }
    }
}
