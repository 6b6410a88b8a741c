package app.obvitra

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.filter
import app.pribetra.PribeTraManager
import app.notification.PreferenceKeys
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import nl.talririx.features.pribetra.models.data.PribeTra
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem
import java.util.Calendar
import java.util.Date

class PribeTraListViewModel(application: Application) : AndroidViewModel(application) {

    var searchText = ""
    val calendarConstraintsState = MutableLiveData<CalendarConstraints?>(null)
    val calendarConstraints = calendarConstraintsState
    @JvmField val calendarConstraintsLive = calendarConstraintsState
    val pagingDataState = MutableStateFlow(PagingData.empty<PribeTraListItem>())
    val pagingData = pagingDataState
    val isLoadingState = MutableStateFlow<Boolean?>(false)
    val loadingState = isLoadingState
    val selectedYearLive = MutableLiveData(PreferenceKeys.pribeTraCountry.getInt(getApplication()))
    /**
     * Read once at construction. Later changes to selectedYearLive leave maxYear unchanged, and
     * init passes it as the month argument.
     */
    val maxYear = selectedYearLive.value ?: PreferenceKeys.pribeTraCountry.getInt(getApplication())
    val selectedYear = selectedYearLive
    val selectedDateLive = MutableLiveData(Date())
    val initialDate = selectedDateLive.value ?: Date()
    val selectedDate = selectedDateLive
    val isSearchingLive = MutableLiveData(false)
    val isSearching = isSearchingLive
    val isLoadingLive = MutableLiveData(false)
    val loading = isLoadingLive
    val noResultsLive = MutableLiveData(false)
    val noResults = noResultsLive
    val calendar: Calendar = Calendar.getInstance()
    val searchChannel = Channel<Unit>()

    init {
        // Load speed traps for today and select that date
        val date = Date()
        loadSpeedTraps(getApplication(), maxYear, date)
        selectedDate.value = date
        // Reset the calendar constraints
        calendarConstraints.value = null
        // Filter the loaded list each time a search is requested
        viewModelScope.launch {
            searchChannel.receiveAsFlow()
                .collect {
                    // Filters the data currently shown, so repeated searches narrow the previous
                    // result rather than the full loaded list. Only a reload restores the
                    // unfiltered items.
                    val filteredData = pagingDataState.value.filter { item ->
                        // filter the items based on the search text
                        item.pribeTra.matches(searchText)
                    }
                    // Written back at once on the main thread, the one loadSpeedTraps uses inside
                    // viewModelScope, so a load that ends in between is not overwritten.
                    withContext(Dispatchers.Main.immediate) {
                        pagingDataState.value = filteredData
                    }
                }
        }
    }

    fun loadSpeedTraps(context: Application, month: Int, date: Date) {
        // Set with value, so callers must be on the main thread; the launched block ends loading
        // with postValue.
        isLoadingLive.value = true
        var speedTrapsHolder: List<PribeTra>? = null
        val listItems: MutableList<PribeTraListItem> = mutableListOf()
        // Load speed traps for the given date asynchronously
        viewModelScope.launch {
            // Fetch the speed trap data
            val speedTraps = PribeTraManager.fetchSpeedTraps(context, month, date)
            speedTrapsHolder = speedTraps
            // Convert the speed trap data to PribeTraListItem objects
            if (speedTraps != null) {
                // Data came: the list shows again in place of an earlier failure's error view.
                isLoadingState.value = false
                speedTraps.forEach { galbeZo ->
                    listItems.add(PribeTraListItem(galbeZo, month, date))
                }
            } else {
                // A null fetch sets isLoadingState to null, not false. It keeps the previous
                // paging data and leaves isLoadingLive true.
                isLoadingState.value = null
            }
            // Update the pagingDataState
            if (speedTrapsHolder != null) {
                pagingDataState.value = PagingData.from(listItems)
            }
            // Loading only ends once data was received
            isLoadingLive.postValue(speedTrapsHolder == null)
            // Hide the searching state
            isSearchingLive.postValue(false)
        }
    }

    /** The entry picked in the list; a new date clears it. */
    val selectedItem = MutableLiveData<PribeTraListItem?>(null)

    /** A tap on the date opens the date picker: new constraints, which the fragment's observer shows. */
    fun refresh() = updateCalendarConstraints()

    /** Whether the loaded list has no items (EmptyStateUpdater sets it from the paging items). */
    @JvmField
    val isEmpty = MutableLiveData(false)

    fun updateCalendarConstraints() {
        calendarConstraintsState.value = CalendarConstraints.Builder()
            .setStart(Calendar.getInstance().apply { add(Calendar.MONTH, -2) }.timeInMillis) // from 2 months ago
            .setEnd(System.currentTimeMillis()) // until now
            .setOpenAt(calendar.timeInMillis) // month shown when the picker opens
            .setValidator(DateValidatorPointBackward.now()) // no dates after today
            .build()
    }

    /**
     * The date picker's open event (new constraints) has been handled: the constraints go back to
     * null, as at start, so the picker doesn't open again when the observer is attached anew.
     */
    fun clearEvent() {
        calendarConstraintsState.value = null
    }

    /**
     * With the default rendezvous channel, send suspends until a receiver takes the signal, so it
     * runs in its own coroutine instead of the caller.
     */
    fun searchText() {
        viewModelScope.launch {
            searchChannel.send(Unit)
        }
    }

}
