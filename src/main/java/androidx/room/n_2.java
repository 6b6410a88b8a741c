/*
 * Several unrelated no-argument callbacks share one Function0: invoke switches on kind and casts
 * target, so each instance performs the single action fixed when it was built. Some branches
 * return a produced value, such as a statement, a lifecycle registry, a DAO, a title resource or a
 * styled map layer, while the action branches return Unit.INSTANCE. Instances share no state, and
 * nothing here changes beyond what each called method does.
 */
package androidx.room;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.maps.model.LatLng;

import app.map.incidents.TestMeisterViewModel;

import kotlin.Unit;

import app.navigation4.SettingsDestination;

import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment;
import nl.talririx.features.hud.views.activities.HUDActivity;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.parking.data.database.ParkingDatabase_Impl;
import nl.talririx.views.CustomArrowProgressBar;

import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.PropertyValue;

import app.dispatch3.BaseReportMapOverlay;

import trafficsign.overlay.TrafficSignMapOverlay;

import kotlin.jvm.functions.Function0;

/**
 * One shared body for several callbacks; the int set at construction picks the branch and fixes
 * what type target has to be.
 */
public final class n_2 implements Function0 {
    /**
     * Selects the branch; any value outside 0 through 8 takes the default branch, which finishes
     * an HUDActivity.
     */
    public final int kind;
    public final Object target;

    public n_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // Each case casts target to its own type, so pairing an int with the wrong object fails with
        // ClassCastException at call time, not at construction.
        switch (i) {
            case 0:
                // Returns whatever acquire yields, so the caller gets the statement object rather
                // than Unit.
                return ((SharedSQLiteStatement) obj).acquire();
            case 1:
                ((CustomArrowProgressBar) obj).animateProgress();
                return Unit.INSTANCE;
            case 2:
                ((PribeTraListFragment) obj).getViewModel().refresh();
                return Unit.INSTANCE;
            case 3:
                ((MutableState) obj).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                // Builds a new registry for the overlay on each invoke, so two calls yield two
                // separate registries.
                return new LifecycleRegistry((BaseReportMapOverlay) obj);
            case 5:
                // Target must be a State whose current value is a SettingsDestination; the title
                // resource is read at invoke time, so it reflects later state changes.
                return ((SettingsDestination) ((State) obj).getValue()).getTitleRes();
            case 6:
                return ((ParkingDatabase_Impl) obj).zoneGeoHashDao();
            case 7:
                // Layer and source ids are read from the overlay's fields, so the layer draws from
                // that overlay's negative-trace source.
                LineLayer lineLayer = new LineLayer(((TrafficSignMapOverlay) obj).traceNegativeLayerId, ((TrafficSignMapOverlay) obj).traceNegativeSourceId);
                PropertyValue lineColor = PropertyFactory.lineColor(-65536);
                Float opacity = Float.valueOf(0.75f);
                // Applies the given color int, 0.75 opacity, round caps and width 2.0, and returns
                // a new LineLayer on every call.
                LineLayer withProperties = lineLayer.withProperties(lineColor, PropertyFactory.lineOpacity(opacity), PropertyFactory.lineCap("round"), PropertyFactory.lineWidth(Float.valueOf(2.0f)));
                return withProperties;
            case 8:
                TestMeisterViewModel testMeisterViewModel = (TestMeisterViewModel) obj;
                testMeisterViewModel.sendIncidentTest(new LatLng(53.228293d, 5.466109d), new LatLng(53.235878d, 5.477819d), IncidentType.STATIONARY_VEHICLE, null, null, null, testMeisterViewModel.getCameraRoute(), null, null, true);
                return Unit.INSTANCE;
            default:
                ((HUDActivity) obj).finish();
                return Unit.INSTANCE;
        }
    }
}
