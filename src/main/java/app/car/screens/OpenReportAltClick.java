/*
 * Click handler on the report screen that opens a speed-limit grid screen for a fixed report type
 * and pushes it onto the car screen stack.
 */
package app.car.screens;

import android.location.Location;

import androidx.car.app.CarContext;
import androidx.car.app.ScreenManager;
import androidx.car.app.model.OnClickListener;

import nl.talririx.fmcore.models.enums.ReportType;

public final class OpenReportAltClick implements OnClickListener {
    public final CarContext carContext;
    public final ReportType reportType;
    public final CarReportScreen screen;

    public OpenReportAltClick(CarContext carContext, CarReportScreen carReportScreen, ReportType reportType) {
        this.carContext = carContext;
        this.reportType = reportType;
        this.screen = carReportScreen;
    }

    @Override
    public final void onClick() {
        CarReportScreen screen = this.screen;
        // The location is read when the click happens, not when the handler is built, so the grid
        // gets the report screen's latest currentLocation. The report screen itself is also passed
        // to the new screen.
        Location location = screen.currentLocation;
        CarContext carContext = this.carContext;
        ReportType reportType = this.reportType;
        SpeedLimitGridScreen nextScreen = new SpeedLimitGridScreen(carContext, reportType, location, screen);
        carContext.getCarService(ScreenManager.class).push(nextScreen);
    }
}
