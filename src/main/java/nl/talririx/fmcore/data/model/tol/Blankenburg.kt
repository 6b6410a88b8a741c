package nl.talririx.fmcore.data.model.tol

/**
 * The toll gantries of the Blankenburg connection. Their positions are not in the sources, so the
 * list is empty until they are supplied: no pin alerts and no toll report is shown meanwhile.
 */
object Blankenburg {
    val pinLocations: List<NorsavexGeoLocation> = emptyList()
}
