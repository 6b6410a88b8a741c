/*
 * Fills in the default export choices when the view model is built: a date range covering the
 * whole previous calendar month, plus a file type and a trip type read from default shared
 * preferences. Each preference is stored as a JSON string and parsed with Gson. If the key is
 * missing, the setting's default value is serialised the same way and then parsed. exportResult
 * starts null and is meant to hold a uri, a string and a flag.
 */
package nl.talririx.features.talvera.main.export;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import common.Triplet;

import java.util.Calendar;

import javax.inject.Inject;

import kotlin.Pair;

import nl.talririx.models.enums.ExportFileType;
import nl.talririx.triphistory.domain.model.ExportTripType;

import repository.TripLoggingRepository;
import repository.TripLoggingRepositoryImpl;

import settings.AppSettings;

public final class TalveRaExportViewModel extends ViewModel {
    public final Application application;
    public final TripLoggingRepository repository;
    public final String logTag = "[TalveRaExportViewModel]";
    public final MutableLiveData<Pair<Calendar, Calendar>> dateRange;
    public final MutableLiveData<ExportFileType> fileType;
    public final MutableLiveData<ExportTripType> tripType;
    public final MutableLiveData<Triplet<Uri, String, Boolean>> exportResult;
    
    @Inject
    public TalveRaExportViewModel(Application application,
                                      TripLoggingRepositoryImpl talveRaRepository) {
        super();
        this.application = application;
        this.repository = talveRaRepository;
        // Calendar.getInstance uses the device's default time zone, so both range limits are local
        // times.
        Calendar firstDayOfPreviousMonthCalendar = Calendar.getInstance();
        // The month is shifted before the day is set, so the result stays valid. On 31 March,
        // add(MONTH, -1) clamps to the last day of February, and getActualMinimum then moves it to
        // the 1st.
        firstDayOfPreviousMonthCalendar.add(Calendar.MONTH, -1);
        firstDayOfPreviousMonthCalendar.set(Calendar.DAY_OF_MONTH,
                                            firstDayOfPreviousMonthCalendar.getActualMinimum(
                                                    Calendar.DAY_OF_MONTH));
        // Only hour, minute and second are cleared, so milliseconds keep whatever value
        // getInstance returned.
        firstDayOfPreviousMonthCalendar.set(Calendar.HOUR_OF_DAY, 0);
        firstDayOfPreviousMonthCalendar.set(Calendar.MINUTE, 0);
        firstDayOfPreviousMonthCalendar.set(Calendar.SECOND, 0);
        Calendar lastDayOfPreviousMonthCalendar = Calendar.getInstance();
        lastDayOfPreviousMonthCalendar.add(Calendar.MONTH, -1);
        // The maximum is taken after the shift, so it fits the previous month: 30 for April, and
        // 29 for February in a leap year.
        lastDayOfPreviousMonthCalendar.set(Calendar.DAY_OF_MONTH,
                                           lastDayOfPreviousMonthCalendar.getActualMaximum(
                                                   Calendar.DAY_OF_MONTH));
        // With 23:59:59 the range reaches the last second of the last day, making the whole month
        // inclusive.
        lastDayOfPreviousMonthCalendar.set(Calendar.HOUR_OF_DAY, 23);
        lastDayOfPreviousMonthCalendar.set(Calendar.MINUTE, 59);
        lastDayOfPreviousMonthCalendar.set(Calendar.SECOND, 59);
        this.dateRange = new MutableLiveData<>(
                new Pair<>(firstDayOfPreviousMonthCalendar, lastDayOfPreviousMonthCalendar));
        // Both the stored string and the fallback go through Gson.fromJson, so a missing key and a
        // stored default produce equal ExportFileType values.
        this.fileType = new MutableLiveData<>(
                (ExportFileType) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(application).getString(
                                AppSettings.EXPORT_FILE_TYPE.key,
                                new Gson().toJson(
                                        AppSettings.EXPORT_FILE_TYPE.defaultValue)), ExportFileType.class));
        this.tripType = new MutableLiveData<>(
                (ExportTripType) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(application).getString(
                                AppSettings.EXPORT_TRIP_TYPE.key,
                                new Gson().toJson(
                                        AppSettings.EXPORT_TRIP_TYPE.defaultValue)), ExportTripType.class));
        // Starts null, so observers see no result until one is posted.
        this.exportResult = new MutableLiveData<>(null);
    }
}
