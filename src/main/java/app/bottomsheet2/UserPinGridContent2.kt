/*
 * Fills a LazyGridScope with user-pin cells. Each branch filters pins on isSelectable, and the
 * second also splits them on isProOnly. Cells are keyed by pin name, and each cell gets a copy of
 * its filtered list, the shared view models and the same selectedState.
 */
package app.bottomsheet2

import android.content.Context
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.dialogs5.UserPinConfirmSelectionViewModel
import nl.talririx.fmcore.models.enums.UserPin

/**
 * The user-pin grid body: emits either one group with all selectable pins, or a group of
 * non-pro pins followed by a group of pro-only pins, and then a trailing spacer item.
 */
class UserPinGridContent2(
    private val pins: Array<UserPin>,
    private val showProPins: androidx.compose.runtime.State<Boolean>,
    private val callbacks: UserPinViewModel,
    private val navigator: UserPinConfirmSelectionViewModel,
    private val selectedState: androidx.compose.runtime.State<UserPin?>,
    private val context: Context,
) : (LazyGridScope) -> Unit {

    /**
     * showProPins is read once per call, so the layout matches the State's value at the time the
     * grid content is built.
     */
    override fun invoke(p1: LazyGridScope) {
        if (showProPins.value) {
            // All selectable pins in one group
            val pinsToShow = pins.filter { it.isSelectable }
            // Keys come from pin names and must be unique within the grid. For example, four
            // selectable pins out of six give count 4, with indexes 0..3 into pinsToShow.
            p1.items(
                count = pinsToShow.size,
                key = { idx -> pinsToShow[idx].name },
                contentType = { _ -> null },
                itemContent = { index -> PinGridItemContent2(
                    items = ArrayList(pinsToShow),
                    viewModel = callbacks,
                    actions = navigator,
                    selectedPin = selectedState
                ).invoke(this, index) }
            )
        } else {
            // Non-pro pins first, then the pro-only pins
            val freePins = pins.filter { it.isSelectable && !it.isProOnly }
            // Example: pins A (free), B (pro) and C (free, not selectable) give freePins = [A]
            // here and proPins = [B] below, so the grid shows A, then B, then the spacer.
            p1.items(
                count = freePins.size,
                key = { idx -> freePins[idx].name },
                contentType = { _ -> null },
                itemContent = { index -> with(PinGridItemContent(
                    pins = ArrayList(freePins),
                    viewModel = callbacks,
                    viewModelScope = navigator,
                    pinState = selectedState
                )) { invoke(index) } }
            )

            // Pro-only cells use a different item composable. It also receives the Android Context
            // and takes the index as an argument.
            val proPins = pins.filter { it.isSelectable && it.isProOnly }
            p1.items(
                count = proPins.size,
                key = { idx -> proPins[idx].name },
                contentType = { _ -> null },
                itemContent = { index -> UserPinGridItem(
                    items = ArrayList(proPins),
                    viewModel = callbacks,
                    context = context,
                    selectedItem = selectedState,
                    index = index
                ) }
            )
        }


        // Trailing full-width item below the pins
        p1.item(span = { GridItemSpan(3) }) {
            // The spacer spans three columns and receives the showProPins State itself rather than
            // its current value.
            UserPinSpacerItem(visible = showProPins)
        }


    }

}
