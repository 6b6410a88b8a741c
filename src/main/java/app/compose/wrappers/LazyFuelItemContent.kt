package app.compose.wrappers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.fuel.FuelStation
import app.model.levels.FuelType

/**
 * Row content for a lazy list of stations. The index picks the station from items.
 */
class LazyFuelItemContent(
    private val items: List<FuelStation>,
    private val onSelect: Function1<FuelStation, Unit>,
    private val selectedFuelType: FuelType
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // record which of the scope and index arguments changed since the last composition
        var dirty = changed
        // If the caller has not reported the scope's state, ask the composer and mark it changed
        // (4) or unchanged (2).
        if (changed.and(6) == 0) {
            dirty = dirty or (if (composer.changed(item)) 4 else 2)
        }
        if (changed.and(48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }

        // Skips only when both arguments are marked unchanged and the composer allows skipping.
        // The previous output is then kept.
        if ((dirty.and(147) == 146) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }

            val fuelStation = items[index]
            composer.startReplaceGroup(-348542209)

            val animateModifier = with(item) { Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null) }

            composer.startReplaceGroup(1235688228)
            // The click callback is rebuilt only when onSelect or the station instance changes, so
            // onClick otherwise stays the same object across recompositions.
            val callbackChanged = composer.changed(onSelect) or composer.changedInstance(fuelStation)
            var callback = composer.rememberedValue()

            if (callbackChanged || callback == Composer.Empty) {
                callback = FuelSheetBodyContent(onSelect = onSelect, selected = fuelStation)
                composer.updateRememberedValue(callback)
            }

            val clickLambda = callback as Function0<Unit>
            composer.endReplaceGroup()

            FuelStationListItem(
                modifier = animateModifier,
                onClick = clickLambda,
                fuelStation = fuelStation,
                selectedFuelType = selectedFuelType
            )

            composer.endReplaceGroup()

            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
    }
}
