/*
 * Coroutine body that puts one report on the map overlay of the owning RouteReportOverlayManager.
 * It picks a pin drawable by report class and registers it under the report's type name. It then
 * adds a bottom-anchored marker at the report location and records the returned id in the
 * manager's markerIds list. Informative incidents on the given route also get a callout, and
 * traffic jams with a GPS path get a polyline whose id goes into the same list. If the drawable,
 * type name or location is missing, it returns without touching the overlay.
 */
package app.callbacks4;

import android.graphics.drawable.Drawable;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import app.dispatch3.MapOverlayManager;
import app.route2.TalririxRoute;
import app.util.ReportAlertsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseReportType;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.models.data.Target;

@DebugMetadata(c = "nl.talririx.managers.report.ReportsOnRouteManager$addBaseReportMarker$1", f = "ReportsOnRouteManager.kt", l = {}, m = "invokeSuspend")
public final class AddReportMarkerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured report, route and manager; create copies all three into a fresh instance, so every
    // run works on the same inputs.
    public final BaseReport $report;
    public final TalririxRoute $route;
    public final RouteReportOverlayManager this$0;

    // The arity 2 passed to SuspendLambda matches Function2's two arguments, the scope and the
    // continuation.
    public AddReportMarkerCoroutine(RouteReportOverlayManager routereportoverlaymanager, BaseReport basereport, TalririxRoute flitsmeisterroute, Continuation<? super AddReportMarkerCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.this$0 = routereportoverlaymanager;
        this.$report = basereport;
        this.$route = flitsmeisterroute;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> $completion) {
        RouteReportOverlayManager routereportoverlaymanager = this.this$0;
        BaseReport basereport = this.$report;
        TalririxRoute flitsmeisterroute = this.$route;
        return (Continuation) new AddReportMarkerCoroutine(routereportoverlaymanager, basereport, flitsmeisterroute, (Continuation<? super AddReportMarkerCoroutine>) (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        // Builds a fresh instance and runs its body at once with Unit as the resumed value; the
        // body never suspends, so it finishes in this one call.
        return ((AddReportMarkerCoroutine) (Object) create((CoroutineScope) paramObject1, (Continuation<?>) paramObject2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure instead of running the body.
        ResultKt.throwOnFailure($result);
        // The order of checks decides the pin: GalbeZo first, then TrafficJam, then the incident
        // type's own pin, and ic_other_pin for anything else; getDrawable may return null.
        Drawable $this$z = this.this$0.appContext.getDrawable(this.$report instanceof GalbeZo ? R.drawable.ic_speed_trap_pin : (this.$report instanceof TrafficJam ? R.drawable.ic_traffic_jam_pin : (this.$report instanceof Incident ? ((Incident) this.$report).getIncidentType().getPin() : R.drawable.ic_other_pin)));
        if ($this$z == null) {
            return Unit.INSTANCE;
        }
        BaseReport basereport = this.$report;
        String str;
        // Incidents take their name from the incident type, other reports from the report type, so
        // all reports of one type share one image id.
        if (basereport.isIncident()) {
            str = basereport.incident().getIncidentType().name();
        } else {
            BaseReportType reportType = basereport.getReportType();
            str = reportType == null ? null : reportType.name();
        }
        if (str == null) {
            return Unit.INSTANCE;
        }
        Location location = basereport.getLocation();
        if (location == null) {
            return Unit.INSTANCE;
        }
        // With no overlay, neither the image nor the marker is added, markerId stays null and
        // nothing is recorded.
        MapOverlayManager mapOverlayManager = this.this$0.overlay;
        if (mapOverlayManager != null) {
            mapOverlayManager.addImage(str, $this$z);
        }
        MapOverlayManager mapOverlayManager2 = this.this$0.overlay;
        Number markerId;
        if (mapOverlayManager2 != null) {
            // BOTTOM anchoring puts the lower edge of the pin on the location; the handler gets
            // the manager and this report.
            markerId = Integer.valueOf(mapOverlayManager2.addMarker(str, location.getLatitude(), location.getLongitude(), MapOverlayManager.OverlayAnchor.BOTTOM, new ReportActionHandler(0, this.this$0, basereport)));
        } else {
            markerId = null;
        }
        // Marker ids and polyline ids share this one list.
        ArrayList<Integer> arrayList = this.this$0.markerIds;
        if (markerId != null) {
            int i = markerId.intValue();
            arrayList.add(Integer.valueOf(i));
            Incident incident = basereport instanceof Incident ? (Incident) basereport : null;
            // A callout needs a marker id, so it is shown only after the marker was added, and
            // only for INFORMATIVE incidents that isOnRoute places on the captured route.
            if (incident != null && incident.getIncidentType() == IncidentType.INFORMATIVE && ReportAlertsKt.isOnRoute(incident, this.$route)) {
                RouteReportOverlayManager.showReportCallout(this.this$0, i, basereport);
            }
        }
        // Traffic jams also get their GPS path drawn as a line.
        BaseTrajectReport trajectReport = basereport instanceof TrafficJam ? (TrafficJam) basereport : null;
        // Only TrafficJam instances get past this check.
        if (trajectReport != null) {
            List<LatLng> list = trajectReport.getGpsPath();
            if (list != null) {
                Number lineId = null;
                MapOverlayManager mapOverlayManager3 = this.this$0.overlay;
                if (mapOverlayManager3 != null) {
                    // Capacity is the path size, since the list is a collection; each LatLng
                    // becomes a Target in the same order.
                    ArrayList<Target> targets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (LatLng lng : list) {
                        targets.add(new Target(lng.latitude, lng.longitude));
                    }
                    lineId = Integer.valueOf(mapOverlayManager3.addPolyline(targets));
                }
                // lineId is null only when there is no overlay.
                if (lineId != null) {
                    arrayList.add(Integer.valueOf(lineId.intValue()));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
