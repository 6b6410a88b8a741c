/*
 * Holds the screens for one warning flow: warningScreen is required, and every other screen is
 * null where the mapping gives that warning type none.
 */
package nl.talririx.features.bledevices.models.data.two.screen

import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen

class WarningScreenInfo(
    val warningScreen: TalririxTwoScreen,
    val questionScreen: TalririxTwoScreen? = null,
    val confirmationScreen: TalririxTwoScreen? = null,
    val dismissScreen: TalririxTwoScreen? = null,
    val speedLimitScreen: TalririxTwoScreen? = null,
    val avgSpeedScreen: TalririxTwoScreen? = null,
    val finishScreen: TalririxTwoScreen? = null,
)
