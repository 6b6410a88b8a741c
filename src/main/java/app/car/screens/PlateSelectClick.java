/*
 * Click handler on the license plate screen that hands the chosen plate back through the screen's
 * onPlateSelected callback. The supplier of that callback decides what follows.
 */
package app.car.screens;

import androidx.car.app.model.OnClickListener;

import nl.talririx.parking.data.model.Parking4411LicensePlateDto;

public final class PlateSelectClick implements OnClickListener {
    public final LicensePlateScreen screen;
    public final Parking4411LicensePlateDto plate;

    public PlateSelectClick(LicensePlateScreen licensePlateScreen, Parking4411LicensePlateDto parking4411LicensePlateDto) {
        this.screen = licensePlateScreen;
        this.plate = parking4411LicensePlateDto;
    }

    @Override
    public final void onClick() {
        LicensePlateScreen screen = this.screen;
        Parking4411LicensePlateDto plate = this.plate;
        // The plate reference captured at construction is passed as is, and the callback's return
        // value is discarded.
        screen.onPlateSelected.invoke(plate);
    }
}
