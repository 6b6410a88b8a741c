package app.reports.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

/**
 * Groups the reports screen's flows; each field is observed and written on its own.
 */
class ReportsScreenState(
    val reports: Flow<*>,
    val hasReports: MutableStateFlow<Boolean>,
    val roadInfo: MutableStateFlow<String?>,
    val showDialog: MutableStateFlow<Boolean>,
    val signalModelPadding: MutableStateFlow<Int>,
    val currentCountry: MutableStateFlow<String>,
    val refreshing: MutableStateFlow<Boolean>,
)
