package routesearch

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.talririx.fmcore.data.enums.DestinationGroup

/**
 * Arguments of the route search screen (RouteSearchFragment): the hint of its search field and the
 * destination group the screen was opened for (UNKNOWN when it was opened for no group).
 */
data class SearchFragmentArgs(
    val hint: String = "",
    val destinationGroup: DestinationGroup = DestinationGroup.UNKNOWN
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("hint", hint)
        putSerializable("destinationGroup", destinationGroup)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            return SearchFragmentArgs(
                bundle.getString("hint") ?: "",
                bundle.getSerializable("destinationGroup") as DestinationGroup? ?: DestinationGroup.UNKNOWN
            )
        }
    }
}
