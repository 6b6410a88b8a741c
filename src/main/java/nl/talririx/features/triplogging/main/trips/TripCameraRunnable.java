/*
 * Carries what fitMapToTrip captured when posting: the trip, the fragment and the two padding
 * choices. When it runs, it reads the fragment's mapController at that moment, so the controller
 * must be assigned by then.
 */
package nl.talririx.features.triplogging.main.trips;

import com.google.android.gms.maps.model.LatLng;

import app.core.common.dimens.DimenUtils;
import app.core.common.location.map.MapUtils;
import app.map.controller.MapController;
import app.util.StringUtilsKt;

import java.util.ArrayList;
import java.util.List;

import nl.talririx.fmcore.models.data.Target;
import nl.talririx.fmcore.models.data.trip.FMTrip;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


/**
 * Moves the camera to show a trip's GPS path. Does nothing unless StringUtilsKt reports the path as
 * non-empty. A single point centres the camera on it at zoom 15, and more points are fitted with
 * padding.
 */
public final class TripCameraRunnable implements Runnable {
    /**
     * Chooses the fourth padding value passed to zoomToTargets: 280 dp when true and 50 dp when
     * false.
     */
    public final boolean sheetExpanded;
    public final FMTrip trip;
    public final TalveRaTripDetailFragment fragment;
    /**
     * Raw pixels added to the 70 dp second padding value. It is added without conversion to dp.
     */
    public final int extraPadding;

    @Override
    public final void run() {
        if (StringUtilsKt.isNotNullOrEmpty(this.trip.getGpsPath())) {
            // A single point cannot be fitted as a bounding area, so the camera is centred on it.
            if (this.trip.getGpsPath().size() == 1) {
                MapController mapController = this.fragment.mapController;
                if (mapController != null) {
                    List<LatLng> gpsPath = this.trip.getGpsPath();
                    Intrinsics.checkNotNullExpressionValue(gpsPath, "trip.gpsPath");
                    double latitude = CollectionsKt.first(gpsPath).latitude;
                    List<LatLng> gpsPath2 = this.trip.getGpsPath();
                    Intrinsics.checkNotNullExpressionValue(gpsPath2, "trip.gpsPath");
                    MapUtils.moveCamera$default(mapController, new Target(latitude, CollectionsKt.first(gpsPath2).longitude), 0.0d, 0.0d, 15.0f, 0, 16, null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mapController");
                throw null;
            }
            MapController mapController2 = this.fragment.mapController;
            if (mapController2 != null) {
                List<LatLng> gpsPath3 = this.trip.getGpsPath();
                Intrinsics.checkNotNullExpressionValue(gpsPath3, "trip.gpsPath");
                // Each LatLng becomes a Target, and the list is sized up front to the path's
                // length.
                ArrayList<Target> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gpsPath3, 10));
                for (LatLng latLng : gpsPath3) {
                    arrayList.add(new Target(latLng.latitude, latLng.longitude));
                }
                // The padding is left, plus extra, then a value chosen by the sheet state. For
                // example, with extraPadding 130, an expanded sheet and a density of 2, the values
                // are 100, 270, 100 and 560 px.
                mapController2.zoomToTargets(arrayList, DimenUtils.dpToPx(50), DimenUtils.dpToPx(70) + this.extraPadding, DimenUtils.dpToPx(50), DimenUtils.dpToPx(this.sheetExpanded ? 280 : 50));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mapController");
            throw null;
        }
    }

    /**
     * The parameter order matches the call in fitMapToTrip: trip, fragment, extra padding, sheet
     * expanded.
     */
    public TripCameraRunnable(FMTrip fMTrip, TalveRaTripDetailFragment talveRaTripDetailFragment, int i, boolean z) {
        this.trip = fMTrip;
        this.fragment = talveRaTripDetailFragment;
        this.extraPadding = i;
        this.sheetExpanded = z;
    }
}
