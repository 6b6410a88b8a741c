package navigation

import androidx.navigation.PopUpToBuilder

/**
 * The pop-up options of a navigation that pops back to a start route (NavigationLambda's default
 * kind, as ProLambda's for the pro pricing graph): the route itself is popped too. [kind] is the
 * only set of options there is.
 */
class PopUpToOptions(private val kind: Int) : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
