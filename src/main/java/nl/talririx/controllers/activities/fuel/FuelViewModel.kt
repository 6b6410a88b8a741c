package nl.talririx.controllers.activities.fuel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.components.Banner
import app.fuel.LocationEmitter
import app.model.levels.FuelType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.location.cache.LocationCache
import android.location.Location
import kotlinx.coroutines.flow.StateFlow
import logging2.AppLogger
import app.preferences.PreferencesRepository
import app.model.fuel.FuelStation
import app.util.distanceMeters

class FuelViewModel @Inject constructor(
    private val repository: PreferencesRepository,
    banner: Banner
) : ViewModel() {

    @JvmField val stations = MutableStateFlow<List<FuelStation>>(emptyList())
    val stationsState = stations.asStateFlow()

    /**
     * The sheet starts in the error state until stations or a selection arrive.
     */
    private val uiState = MutableStateFlow<FuelSheetState>(FuelSheetState.Error)
    val uiStateFlow = uiState.asStateFlow()

    val locationFlow = LocationCache.locationFlow as StateFlow<Location?>

    // Holds [FuelType] which was last selected by user.
    private val selectedBrand: MutableStateFlow<FuelType?> = MutableStateFlow(null)
    val selectedBrandFlow = selectedBrand.asStateFlow()
    @JvmField val _selectedBrand = selectedBrand


    init {
        viewModelScope.launch {
            // collect suspends until the preference flow completes, so location collection starts
            // only after that.
            repository.selectedFuelType.flow.collect(FuelTypePreferenceCollector<String>(this@FuelViewModel))
            collectLocation()
        }
    }


    suspend fun searchStations(selectedFuel: FuelType?) {
        // A null selection is saved as an empty name.
        repository.selectedFuelType.save(selectedFuel?.name ?: "")
        // Re-evaluates the sheet against the stations already cached for the new fuel.
        if (stationsState.value.isEmpty()) {
            updateState(FuelSheetState.Error)
        } else {
            updateStationList(stationsState.value)
        }
    }

    /** Listens for any location updates. */
    private suspend fun collectLocation() {
        (LocationCache.locationFlow as StateFlow<Location?>).collect(LocationEmitter<Location?>(this))
    }

    fun updateStationList(
        fuelStations: List<FuelStation>,
    ) {

        // The full list is stored before filtering, so stationsState keeps every station even when
        // none offers the selected fuel.
        stations.value = fuelStations

        // Stations offering the selected fuel, ordered by distance
        val orderedList = fuelStations.filter { station ->
            station.prices.any { it.fuelType == selectedBrand.value }
        }.sortedWith(FuelStationDistanceComparator())

        // While details are shown, list updates only refresh the cached stations and never replace
        // the state.
        if (uiState.value is FuelSheetState.Details) return
        if (orderedList.isNotEmpty()) {
            updateState(FuelSheetState.FuelStationList(stations.value))
        } else {
            AppLogger.logStubLabeled(
                "updateFuelStationList",
                "List of fuel stations is empty"
            )
            // Stations are not loading and we didn't encounter error yet.
            if (uiState.value !is FuelSheetState.Error  && uiState.value !is FuelSheetState.Loading) {
                updateState(FuelSheetState.Placeholder)
            }
        }
    }

    /** Shows the details of a station picked on the map. */
    fun selectStation(station: FuelStation) = updateState(FuelSheetState.Details(station))

    /**
     * Only update the state when state is different.
     * Prevent running multiple events when state doesn't change.
     */
    fun updateState(state: FuelSheetState) {
        if (state == uiState.value) return

        if (selectedBrand.value == null) {
            // No selected brand yet: only the expanded state is allowed.
            if (state !is FuelSheetState.Expanded) return
        }

        // This runs before the launch, so stations are cleared at once.
        if (state is FuelSheetState.Loading) {
            // Reset list of stations when loading starts.
            stations.value = emptyList()
        }

        // uiState changes only when this coroutine runs, so a caller reading uiState right after
        // this call may still see the previous state, and a second call can compare against it.
        viewModelScope.launch {
            // Don't post the station list again while the same one is already shown.
            if (state is FuelSheetState.FuelStationList && uiState.value == state) {
                return@launch
            }

            uiState.value = state
            AppLogger.logStubLabeled("updateState", "Current state is: ${state.javaClass.name}")
        }
    }

    /**
     * Orders stations nearest first, measuring from the cached location at the moment each pair is
     * compared.
     */
    class FuelStationDistanceComparator : Comparator<FuelStation> {
        override fun compare(station1: FuelStation, station2: FuelStation): Int {
            return compareValues(
                distanceMeters(station1.location, LocationCache.lastLocation),
                distanceMeters(station2.location, LocationCache.lastLocation)
            )
        }
    }

}
