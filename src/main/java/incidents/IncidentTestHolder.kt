package incidents

import nl.talririx.fmcore.data.model.reports.Incident

/** The incident the debug menu's spoken-incident test hands on (TestMeister, SpokenIncidentTestCoroutine). */
object IncidentTestHolder {
    @JvmStatic
    var testIncidentToDrive: Incident? = null
}
