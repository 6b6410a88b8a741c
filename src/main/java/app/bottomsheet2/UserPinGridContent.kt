/*
 * Fills a lazy grid with app icon items followed by one full-width spacer, and it is a function on
 * LazyGridScope so it can be passed directly as grid content. With pro enabled, every icon is
 * shown in array order through AppIconGridItem. Without pro, the same array is split into free
 * icons, drawn with AppIconGridItem2, and pro-only icons after them. The pro flag and the selected
 * icon are read from Compose State objects.
 */
package app.bottomsheet2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import nl.talririx.models.enums.AppIcon

class UserPinGridContent(
    private val icons: Array<AppIcon>,
    private val proEnabled: State<Boolean>,
    private val callbacks: AppIconSheetContent,
    private val actions: ConfirmationDialogViewModel,
    private val selectedPin: State<AppIcon>

) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        if (proEnabled.value) {
            // Each icon serves as its own key, so the array must not hold duplicates, because lazy
            // grids throw on duplicate keys.
            scope.items(
                count = icons.size,
                key = { index: Int -> icons[index] },
            ) {
                AppIconGridItem(
                    appIcon = icons[it],
                    gridItemCallbacks = callbacks,
                    viewModel = actions,
                    selectedPin = selectedPin
                )
            }
        } else {
            // Without pro, the free icons come first and the pro-only icons after them
            val freeIcons = icons.filter { !it.isProOnly() }
            scope.items(
                count = freeIcons.size,
                key = { index: Int -> freeIcons[index] },
            ) {
                AppIconGridItem2(
                    appIcon = freeIcons[it],
                    gridItemCallbacks = callbacks,
                    viewModel = actions,
                    selectedPin = selectedPin
                )
            }

            // This is a second pass over the full array, which moves pro-only icons behind the
            // free ones; for example, [A(pro), B, C(pro)] shows as B, A, C.
            val proIcons = icons.filter { it.isProOnly() }
            scope.items(
                count = proIcons.size,
                key = { index: Int -> proIcons[index] },
            ) {
                AppIconGridItem(
                    appIcon = proIcons[it],
                    gridItemCallbacks = callbacks,
                    viewModel = actions,
                    selectedPin = selectedPin
                )
            }
        }
        // The item spans three columns, so in a three-column grid it fills a whole row after the
        // last icon.
        scope.item(
            span = { GridItemSpan(3) }
        ) {
            AppIconSpacerItem(
                proEnabled = proEnabled
            )
        }
    }
}
