/*
 * A test action on TestMeisterViewModel, chosen by kind. 0 sends a ROADWORKS incident test between
 * two fixed points together with the view model's camera route. Any other value runs a speed cam
 * test between another fixed pair.
 */
package app.map.incidents;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmcore.data.model.reports.IncidentType;

public final class ReportRoadworksAction implements Function0 {

    public final int kind;

    public final TestMeisterViewModel viewModel;

    public ReportRoadworksAction(TestMeisterViewModel testMeisterViewModel, int kind) {
        this.kind = kind;
        this.viewModel = testMeisterViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TestMeisterViewModel testMeisterViewModel = this.viewModel;
                LatLng latLngD = new LatLng(53.228293d, 5.466109d);
                LatLng latLng = new LatLng(53.235878d, 5.477819d);
                // The camera route is read at invoke time, so each call sends the route current at
                // that moment; 952 is passed as is.
                TestMeisterViewModel.sendIncidentTest(testMeisterViewModel, latLngD, latLng, IncidentType.ROADWORKS, null, null, null, testMeisterViewModel.getCameraRoute(), 952);
                return Unit.INSTANCE;
            default:
                TestMeisterViewModel testMeisterViewModel2 = this.viewModel;
                LatLng latLngD2 = new LatLng(52.042883d, 5.537847d);
                LatLng latLng2 = new LatLng(52.039736d, 5.572107d);
                // Both points are built even when the Belgium region is enabled, but the test runs
                // only when it is not.
                if (!testMeisterViewModel2.isBelgiumRegionEnabled()) {
                    testMeisterViewModel2.runSpeedCamTest(latLngD2, latLng2);
                }
                return Unit.INSTANCE;
        }
    }
}
