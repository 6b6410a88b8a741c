/*
 * Holds the three screens used for reporting: a question screen, a confirmation screen and a
 * dismiss screen. Each is fixed when the object is built.
 */
package nl.talririx.features.bledevices.models.data.two.screen

import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen

class ReportScreenInfo(
    questionScreen: TalririxTwoScreen,
    confirmationScreen: TalririxTwoScreen,
    dismissScreen: TalririxTwoScreen
) {
    val reportScreenQuestion: TalririxTwoScreen = questionScreen
    val reportScreenConfirm: TalririxTwoScreen = confirmationScreen
    val reportScreenDismiss: TalririxTwoScreen = dismissScreen
}
