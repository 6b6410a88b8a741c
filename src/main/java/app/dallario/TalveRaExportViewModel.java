/*
 * View model for the export screen that holds its choices as LiveData: a date range preset to the
 * whole previous calendar month, a file type and a trip type restored from default shared
 * preferences, and an export result that starts as null. The constructor only sets up these
 * initial values and makes no repository calls.
 */
package app.dallario;

import android.app.Application;
import android.net.Uri;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import app.notification.PreferenceKeys;
import app.prefs.PreferenceValue;
import app.triphistory.data.TripRepositoryImpl;

import com.google.gson.Gson;

import java.util.Calendar;

import javax.inject.Inject;

import kotlin.Pair;

import kotlin.Triple;

import nl.talririx.models.enums.ExportFileType;
import nl.talririx.triphistory.domain.model.ExportTripType;

@StabilityInferred(parameters = 0)
public final class TalveRaExportViewModel extends ViewModel {
    public final Application application;
    public final TripRepositoryImpl exportRepository;
    public final MutableLiveData<ExportFileType> fileType;
    public final MutableLiveData<Triple<Uri, String, Boolean>> exportResult;
    public final MutableLiveData<ExportTripType> tripType;
    public final MutableLiveData<Pair<Calendar, Calendar>> dateRange;
    public final String logTag;

    @Inject
    public TalveRaExportViewModel(Application application, TripRepositoryImpl exportRepository) {
        this.application = application;
        this.exportRepository = exportRepository;
        this.logTag = "[TalveRaExportViewModel]";
        // Start of range: Calendar field 2 is MONTH, 5 DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE and
        // 13 SECOND, so this gives the first day of last month at 00:00:00; from a day in January,
        // add(MONTH, -1) rolls back to December of the previous year.
        Calendar calendar = Calendar.getInstance();
        calendar.add(2, -1);
        calendar.set(5, calendar.getActualMinimum(5));
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        // End of range: the last day of that same month at 23:59:59; getActualMaximum makes
        // February end on 28 or 29 and other months on 30 or 31.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(2, -1);
        calendar2.set(5, calendar2.getActualMaximum(5));
        calendar2.set(11, 23);
        calendar2.set(12, 59);
        calendar2.set(13, 59);
        Pair pair = new Pair(calendar, calendar2);
        this.dateRange = new MutableLiveData(pair);
        PreferenceValue<ExportFileType> preferenceValue = PreferenceKeys.talveRaFileType;
        // Reads the stored JSON string for the key; when nothing is stored, the fallback is the
        // JSON of the default value, so Gson yields the default.
        ExportFileType fileType = (ExportFileType) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(application).getString(preferenceValue.getKey(), new Gson().toJson(preferenceValue.defaultValue)), ExportFileType.class);
        this.fileType = new MutableLiveData(fileType);
        PreferenceValue<ExportTripType> preferenceValue2 = PreferenceKeys.talveRaTripType;
        ExportTripType exportTripType = (ExportTripType) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(application).getString(preferenceValue2.getKey(), new Gson().toJson(preferenceValue2.defaultValue)), ExportTripType.class);
        this.tripType = new MutableLiveData(exportTripType);
        this.exportResult = new MutableLiveData(null);
    }
}
