/*
 * Function object that takes a sheet state holder and a LandingSheetValue and answers false for
 * every input.
 */
package app.onboarding.landing

import sheet.AnimatedStateHolder as q0_2

class BottomSheetStateFilter :
    (q0_2<LandingSheetValue>, LandingSheetValue) -> Boolean {

    override fun invoke(
        animatedStateHolder: q0_2<LandingSheetValue>,
        state: LandingSheetValue
    ): Boolean {
        return false
    }

}
