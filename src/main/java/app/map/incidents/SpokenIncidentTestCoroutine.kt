/*
 * Waits twenty seconds, forces a report data refresh for the default country, then hands the given
 * incident to the test holder to be driven.
 */
package app.map.incidents

import incidents.IncidentTestHolder
import kotlinx.coroutines.delay
import nl.talririx.fmcore.data.model.reports.Incident
import report.data.ReportDataManager

class SpokenIncidentTestCoroutine(
    private val viewModel: TestMeisterViewModel,
    private val incident: Incident
) {

  suspend fun spokenIncidentTest() {
    delay(20000L)
    val appContext = viewModel.context.applicationContext
    ReportDataManager.getInstance(appContext).forceUpdateForDefaultCountry()
    IncidentTestHolder.testIncidentToDrive = incident
  }
}
