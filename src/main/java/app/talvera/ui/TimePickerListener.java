/*
 * Turns a chosen time into a new end time on the trip view model.
 */
package app.talvera.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;

import org.joda.time.DateTime;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final AddManualTripViewModel viewModel;

    public TimePickerListener(final AddManualTripViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public final void onTimeSet(final TimePicker view, final int selectedHour, final int selectedMinute) {
        final AddManualTripViewModel viewModel = this.viewModel;
        // Reads the plain endTime field but writes the LiveData; setValue requires the main
        // thread.
        MutableLiveData<DateTime> mutableEndTime = viewModel.mutableEndTime;
        DateTime endTime= viewModel.endTime;
        if (endTime != null) {
            // The picked hours and minutes are added to the stored end time, not set on it: 08:00
            // plus a pick of 2:15 gives 10:15.
            DateTime newEndTime = endTime.plusHours(selectedHour).plusMinutes(selectedMinute);
            mutableEndTime.setValue(newEndTime);
        } else mutableEndTime.setValue(null);
    }
}
