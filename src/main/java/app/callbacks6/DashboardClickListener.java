/*
 * Routes a click to one of four views, chosen by the actionType fixed at construction: 0 opens the
 * parking screen of a Parking4411DashboardView, 1 collapses a DropDownErrorView, 2 opens a time
 * picker for an EditTripTimeView, and any other value hides a WrongWayAlertSheet. The stored
 * target is cast on each click to the type its actionType implies, so a mismatched pair throws
 * ClassCastException when tapped.
 */
package app.callbacks6;

import android.app.TimePickerDialog;
import android.view.KeyEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import nl.talririx.R;
import nl.talririx.views.Parking4411DashboardView;
import nl.talririx.views.error.DropDownErrorView;

import app.talvera.ui.TimeSetListener;
import app.raltanix.EditTripTimeView;
import app.ui.autohide.WrongWayAlertSheet;

public final class DashboardClickListener implements View.OnClickListener {
    public final int actionType;
    public final KeyEvent.Callback target;

    public DashboardClickListener(KeyEvent.Callback target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        KeyEvent.Callback callback = this.target;

        switch(this.actionType) {
            case 0:
                Parking4411DashboardView parking4411DashboardView = (Parking4411DashboardView)callback;
                parking4411DashboardView.openParkingScreen();
                break;
            case 1:
                DropDownErrorView dropDownErrorView = (DropDownErrorView)callback;

                // Slide the error view up out of sight, only once.
                if (dropDownErrorView.getExpanded()) {
                    // The flag is cleared before the animation starts, so a second tap during the
                    // slide skips this block.
                    dropDownErrorView.setExpanded(false);
                    // Moves the container up by the view's full height, e.g. a 120 px high view
                    // moves it to translationY -120.
                    dropDownErrorView.binding.errorContainer.animate().translationY(-((float)dropDownErrorView.getHeight()));
                }
                break;
            case 2:
                EditTripTimeView editTripTimeView = (EditTripTimeView)callback;
                TimeSetListener timeSetListener = new TimeSetListener(editTripTimeView, 1);

                Date currentEndTime = editTripTimeView.currentEndTime;
                // Hour and minute are read from the current end time in the device's default time
                // zone.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(currentEndTime);

                // true selects the 24-hour
                // picker, which starts at the current end time.
                new TimePickerDialog(editTripTimeView.getContext(), R.style.Theme_Default_Dialog_TimePicker, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                break;
            default:
                WrongWayAlertSheet wrongWayAlertSheet = (WrongWayAlertSheet)callback;
                wrongWayAlertSheet.hide();
        }
    }
}
