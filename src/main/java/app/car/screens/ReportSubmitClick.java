/*
 * Click handler that submits a report of a fixed type from the report screen, handing over the car
 * context captured at construction.
 */
package app.car.screens;

import androidx.car.app.CarContext;
import androidx.car.app.model.OnClickListener;

import nl.talririx.fmcore.models.enums.ReportType;

public final class ReportSubmitClick implements OnClickListener {
    public final CarReportScreen screen;
    public final CarContext carContext;
    public final ReportType reportType;

    public ReportSubmitClick(CarContext carContext, CarReportScreen carReportScreen, ReportType reportType) {
        this.screen = carReportScreen;
        this.carContext = carContext;
        this.reportType = reportType;
    }

    @Override
    public final void onClick() {
        // The third argument is always null for this handler. The report type and the context are
        // the ones given when the handler was built.
        screen.submitReport(carContext, reportType, null);
    }
}
