package app.drararex.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The details screen's save: the first trip gets the chosen type and is sent to the server
 * (UpdateTripCoroutine), whose result lands in tripResult. With no trips nothing is sent.
 */
fun TalveRaViewModel.handleTripAction() {
    val trip = trips.value?.firstOrNull() ?: return
    trip.type = tripType.value
    viewModelScope.launch { UpdateTripCoroutine(this@handleTripAction, trip).run() }
}
