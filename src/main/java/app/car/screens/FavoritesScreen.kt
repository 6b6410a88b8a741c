/*
 * Car list screen that shows one clickable row per favorite destination, titled by its name or
 * else its location name, and passes each row's destination to RoutePreviewClickListener.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.compose.runtime.internal.StabilityInferred
import car.maprenderer.MapRenderer
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination
import app.util.StringUtils

@StabilityInferred(parameters = 0)
class FavoritesScreen(
    carContext: CarContext,
    val mapRenderer: MapRenderer,
    val favoriteDestinations: List<Destination>
) : Screen(carContext) {

    /**
     * The rows are rebuilt on every call from the list given at construction, and the list itself
     * is never reloaded here.
     */
    override fun onGetTemplate(): Template {

        return ListTemplate.Builder().apply {
            setHeaderAction(Action.BACK)
            setTitle(carContext.getString(R.string.favorites))
            setSingleList(ItemList.Builder().apply {
                favoriteDestinations.forEach {
                    // Prefer the destination's own name, fall back to its location name
                    val favoriteTitle: String = when {
                        // Example: when hasText rejects the name and locationName is "Station",
                        // the title becomes "Station".
                        StringUtils.hasText(it.name) -> it.name!!
                        !it.locationName.isBlank() -> it.locationName
                        else -> ""
                    }
                    // Destinations with no usable title get no row, so the list can be shorter
                    // than favoriteDestinations, or even empty.
                    if (!favoriteTitle.isBlank()) {
                        addItem(
                            Row.Builder()
                                .setTitle(favoriteTitle)
                                .setOnClickListener(RoutePreviewClickListener(this@FavoritesScreen, it))
                                .build()
                        )
                    }
                }
            }.build())
        }.build()
    }
}
