package nl.talririx.features.bledevices.models.data.two.screen

import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen

/**
 * Groups the question, confirm and dismiss screens of one report.
 */
class ReportScreenInfo(
    val reportScreenQuestion: TalririxTwoScreen,
    val reportScreenConfirm: TalririxTwoScreen,
    val reportScreenDismiss: TalririxTwoScreen
)
