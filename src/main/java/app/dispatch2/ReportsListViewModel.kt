package app.dispatch2

import text.Analytics
import android.app.Application
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.RoadNameParser
import app.datamanager.ReportsSyncWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.service.roadinfo.model.BaseRoad
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road
import nl.talririx.fmx.models.data.report.RoadType
import report.ordering.RoadNameComparator
import app.db.queries.FavoriteRoadsStore
import report.data.ReportDataManager
import app.roads.RoadList
import sorting.RoadNameSorter
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * This model is responsible for describing the data of the list of reports and interacting with
 * the repository of reports.
 */
class ReportsListViewModel @Inject
constructor(internal val application: Application) : ViewModel() {
    // The report repository
    private val reportRepository: ReportDataManager = ReportDataManager.getInstance(application)
    // Sync manager for refreshing reports
    private val dataSource by lazy { ReportsSyncWorker(application) }
    // Store giving access to the road databases
    private val roadDatabase by lazy { FavoriteRoadsStore(application) }
    // Mutable [ReportCategory] live data value carrying the current report tab
    private val _reportTabState = MutableLiveData(ReportCategory.SPEED_TRAPS)
    // Public observable [ReportCategory] live data for the current report tab
    val reportTabObservable = _reportTabState
    // Mutable state flow carrying the current country
    private val _countryState = MutableStateFlow<Country>(Country.Netherlands)
    // Publicly exposed state flow for the current country
    val countryState = _countryState
    // Mutable reports live data
    private val _reportsLiveData: MutableLiveData<List<BaseReport>> = MutableLiveData(emptyList())
    // Publicly exposed observable reports live data
    val reportsObservable = _reportsLiveData
    // Countries whose reports have already been refreshed
    private val updatedCountries = HashSet<Country>()
    // Live data describing whether the reports are being loaded
    private val _loadingLiveData = MutableLiveData(true)
    // Publicly exposed observable reports loading live data
    val loadingObservable = _loadingLiveData
    // Mutable road list state flow with default empty state
    private val _roadsState = MutableStateFlow(listOf<Road>())
    // Publicly exposed road list state flow
    val roadsState = _roadsState
    // Mutable road list state flow with default empty state
    private val _filteredRoadsState = MutableStateFlow(listOf<Road>())
    // Publicly exposed road list state flow
    val filteredRoadsState = _filteredRoadsState

    /**
     * Invalidate the shown reports with the current report tab and current country.
     */
    fun invalidateReportsToShow() {
        viewModelScope.launch {
            _loadingLiveData.postValue(true)

            val country = _countryState.value ?: Country.Netherlands
            val reportTab = _reportTabState.value ?: ReportCategory.SPEED_TRAPS
            val reports: List<BaseReport> = when (reportTab) {
                ReportCategory.SPEED_TRAPS -> reportRepository.getSpeedTrapsForCountry(country.toIndex())
                ReportCategory.TRAFFIC_JAMS -> reportRepository.getTrafficJamsForCountry(country.toIndex())
            }

            // A refresh is attempted only when this country has no stored reports and no refresh
            // for it has yet succeeded. Without the set, a country whose refresh still yields no
            // reports would fetch again on every pass.
            if (reports.isEmpty() && country !in updatedCountries) {
                // The refresh runs in its own coroutine. processReport runs on IO, and the result
                // is handled back on Main.
                viewModelScope.launch {
                    val dataWasUpdated = withContext(Dispatchers.IO) {
                        dataSource.processReport(country.toIndex()) as Boolean
                    }

                    withContext(Dispatchers.Main) {
                        if (dataWasUpdated) {
                            // The country is recorded before the re-run, so the second pass takes
                            // the else branch and posts its results even if they are still empty.
                            updatedCountries.add(country)
                            invalidateReportsToShow()
                        } else {
                            _reportsLiveData.postValue(emptyList())
                            _loadingLiveData.postValue(false)
                        }
                    }
                }
            } else {
                // Keep only reports whose road is in the road filter list (an empty list keeps all).
                val roadList = _filteredRoadsState.value
                // Matching is by exact road name against the favourites filter. An empty filter
                // (no favourites, or a country other than Belgium or the Netherlands) keeps every
                // report.
                val filteredReports = reports.filter { baseReport ->
                    roadList.isEmpty() || roadList.any { it.roadName == baseReport.road }
                }

                val comparator = RoadNameComparator().also {
                    it.roadNames = RoadNameSorter()
                }
                _reportsLiveData.postValue(filteredReports.sortedWith(comparator))
                _loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Select a country to display its reports
     *
     * @param country A [Country] object
     */
    fun selectCountry(country: Country) {
        // The country is set first, because invalidateReportsToShow reads it from this state.
        _countryState.value = country

        // Get the appropriate road list per country
        val cachedRoads: List<BaseRoad> = when (country) {
            is Country.Belgium -> roadDatabase.getAllBeRoads()
            is Country.Netherlands -> roadDatabase.getAllNlRoads()
            else -> emptyList()
        }

        // The lazy pattern removes every parenthesised part separately, for example "Gent
        // (centrum) (oost)" becomes "Gent  ". Surrounding spaces are kept.
        _roadsState.value = cachedRoads.map { baseRoad ->
            Road(baseRoad.roadName,
                    RoadType.RoadTypeHelper.createRoadType(
                            RoadNameParser.roadClassOf(baseRoad.roadName),
                            country, null),
                    baseRoad.roadNumber.replace(Pattern.compile("\\(.*?\\)").toRegex(), ""),
                    baseRoad.town.replace(Pattern.compile("\\(.*?\\)").toRegex(), "")
            )
        }

        // The favourites filter must match the new country before the reports are reloaded, since
        // the reload filters on it.
        updateRoadList(country)
        invalidateReportsToShow()
    }

    /**
     * Select a reports tab to display
     *
     * @param reportTabType A [ReportCategory] instance detailing which type of report to show
     */
    fun selectReportTab(reportTabType: ReportCategory) {
        // The tab is set before the reload, which reads the tab from this state.
        _reportTabState.value = reportTabType
        invalidateReportsToShow()
        // Only the tab label is logged, not any report data.
        Analytics.logEvent(application, "Meldingen_Tab_Gekozen_Menu", "item" to when (reportTabType) {
            ReportCategory.SPEED_TRAPS -> "Flitsers"
            ReportCategory.TRAFFIC_JAMS -> "Files"
        })
    }

    /**
     * Update the road list for the report filter
     *
     * @param country The current country
     */
    fun updateRoadList(country: Country) {
        // Get the appropriate road list per country
        val savedRoads: List<BaseRoad> = when (country) {
            is Country.Belgium -> roadDatabase.getFavoriteBeRoads()
            is Country.Netherlands -> roadDatabase.getFavoriteNlRoads()
            else -> emptyList()
        }

        // Unlike the full road list above, this filter list holds only the saved favourite roads,
        // with parenthesised direction text removed in the same way.
        _filteredRoadsState.value = savedRoads.map { baseRoad ->
            Road(baseRoad.roadName,
                    RoadType.RoadTypeHelper.createRoadType(
                            RoadNameParser.roadClassOf(baseRoad.roadName),
                            country, null),
                    baseRoad.roadNumber.replace(Pattern.compile("\\(.*?\\)").toRegex(), ""),
                    baseRoad.town.replace(Pattern.compile("\\(.*?\\)").toRegex(), "")
            )
        }
    }
}
