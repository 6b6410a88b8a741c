package routes

import android.view.View
import databinding.FavoriteDestinationsBinding
import nl.talririx.controllers.fragments.route.FavoriteDestinationsFragment
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.models.listitems.destination.DestinationSearchItem

/**
 * Shows the favourites the favourites list has loaded: they become the screen's full list
 * ([favorites]) and the rows of its adapter, the progress loader goes, and the empty state shows
 * when there are none. Does nothing once the screen's view is gone.
 */
class FavoriteDestinationsLoader(
    private val binding: FavoriteDestinationsBinding,
    private val fragment: FavoriteDestinationsFragment,
    private val favorites: ArrayList<Destination>,
) : (List<Destination>) -> Unit {

    override fun invoke(loaded: List<Destination>) {
        if (!fragment.isAdded || fragment.view == null) return
        favorites.clear()
        favorites.addAll(loaded)
        fragment.adapter.setItems(loaded.map { DestinationSearchItem(it) })
        binding.loader.visibility = View.GONE
        binding.noFavoritesContainer.visibility = if (loaded.isEmpty()) View.VISIBLE else View.GONE
    }
}
