/*
 * A test action on TestMeisterViewModel, picked by kind: 0 sends a TRAFFIC incident test with only
 * its type set, and any other value runs a speed cam test between two fixed points.
 */
package app.map.incidents;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmcore.data.model.reports.IncidentType;

public final class ReportTrafficAction implements Function0 {

    public final int kind;

    public final TestMeisterViewModel viewModel;

    public ReportTrafficAction(TestMeisterViewModel testMeisterViewModel, int kind) {
        this.kind = kind;
        this.viewModel = testMeisterViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The nulls and 1019 reach sendIncidentTest unchanged; only the incident type
                // differs from the accident action.
                TestMeisterViewModel.sendIncidentTest(this.viewModel, null, null, IncidentType.TRAFFIC, null, null, null, null, 1019);
                return Unit.INSTANCE;
            default:
                TestMeisterViewModel testMeisterViewModel2 = this.viewModel;
                LatLng latLngD = new LatLng(52.965289d, 5.10168d);
                LatLng latLng = new LatLng(52.978532d, 5.126962d);
                // With the Belgium region enabled, nothing runs and only Unit is returned.
                if (!testMeisterViewModel2.isBelgiumRegionEnabled()) {
                    testMeisterViewModel2.runSpeedCamTest(latLngD, latLng);
                }
                return Unit.INSTANCE;
        }
    }
}
