package navigation

import androidx.navigation.PopUpToBuilder

/**
 * The pop-up options of a navigation that pops back to a route it then shows again
 * (NavigationLambda's default kind, to the pro pricing home, as ProLambda's; ParkingNavigationLambda
 * kind 7, to the parking link screen): the route itself is popped too, so it is not stacked twice.
 * [kind] is the only set of options there is.
 */
class PopUpToOptions(private val kind: Int) : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
