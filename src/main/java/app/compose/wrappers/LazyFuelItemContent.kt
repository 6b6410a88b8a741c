/*
 * Supplies the item content for a lazy list of fuel stations, drawing one FuelStationListItem per
 * index and passing clicks back to onSelect with that station.
 */
package app.compose.wrappers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.model.fuel.FuelStation
import app.navigation4.asRouteContent
import app.model.levels.FuelType

class LazyFuelItemContent(
    private val items: List<FuelStation>,
    private val onSelect: Function1<FuelStation, Unit>,
    private val selectedFuelType: FuelType
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Adapts the composable content into the four-argument form that takes a Composer and changed
     * flags, then forwards each call to it.
     */
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) = content.asRouteContent<(LazyItemScope, Int, Composer, Int) -> Unit>().invoke(item, index, composer, changed)

    private val content: @Composable (LazyItemScope, Int) -> Unit = { item, index ->
        run {
            val fuelStation = items[index]

            // Null fade specs keep the placement animation when items move but turn off fading in
            // and out.
            val animateModifier = with(item) { Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null) }

            // The lambda is keyed on onSelect and the station, so it is recreated only when either
            // of them changes.
            val clickLambda: () -> Unit = remember(onSelect, fuelStation) { { onSelect(fuelStation) } }

            FuelStationListItem(
                modifier = animateModifier,
                onClick = clickLambda,
                fuelStation = fuelStation,
                selectedFuelType = selectedFuelType
            )
        }
    }
}
