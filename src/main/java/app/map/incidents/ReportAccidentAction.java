/*
 * A test action on TestMeisterViewModel, selected by kind: 0 sends an ACCIDENT incident test, and
 * any other value runs a speed cam test between two fixed points.
 */
package app.map.incidents;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmcore.data.model.reports.IncidentType;

public final class ReportAccidentAction implements Function0 {

    public final int kind;

    public final TestMeisterViewModel viewModel;

    public ReportAccidentAction(TestMeisterViewModel testMeisterViewModel, int kind) {
        this.kind = kind;
        this.viewModel = testMeisterViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only the incident type is given here; the null arguments and 1019 go to
                // sendIncidentTest as they are.
                TestMeisterViewModel.sendIncidentTest(this.viewModel, null, null, IncidentType.ACCIDENT, null, null, null, null, 1019);
                return Unit.INSTANCE;
            default:
                TestMeisterViewModel testMeisterViewModel2 = this.viewModel;
                // The speed cam test is skipped entirely when the Belgium region is enabled.
                if (!testMeisterViewModel2.isBelgiumRegionEnabled()) {
                    testMeisterViewModel2.runSpeedCamTest(new LatLng(52.215964d, 4.893023d), new LatLng(52.217898101202955d, 4.872219809331d));
                }
                return Unit.INSTANCE;
        }
    }
}
