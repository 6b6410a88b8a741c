/*
 * Picks which search header a bottom sheet shows for the state it is animating to, and wires that
 * header to shared search text and focus-driven dismissal. The constructor holds the callbacks,
 * navigation and focus objects, and a caller-owned searchText state. invoke runs inside an
 * animated content block. For Expanded it draws MainHeader, and for Partial it draws SearchHeader.
 * Both headers get one interaction source, and focusing the field calls onDismissRequest. The text
 * callbacks built in invoke all receive the same searchText, so the headers read and write one
 * value.
 */
package parking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController
import settings.advanced.SelectionCallback
import sheet.BottomSheetValue

/**
 * None of these values change after construction. Each recomposition of invoke reads them again
 * and passes them on to the header it draws.
 */
class ParkingBottomSheetAnimatedContent (
    private val onDismissRequest: () -> Unit,
    private val sharedTransitionScope: SharedTransitionScope,
    private val navController: NavHostController,
    private val focusRequester: FocusRequester,
    private val onRetry: () -> Unit,
    private val onSearchTextChange: (String) -> Unit,
    private val focusManager: FocusManager,
    private val onSessionClick: (session: SheetValue2) -> Unit,
    private val searchText: MutableState<String>
) {

    /**
     * targetState is the state being animated toward, not the current one, so the header switches
     * as soon as a transition starts.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        targetState: BottomSheetValue
    ) {
        // Remembered so the same source survives recomposition. A new instance on each pass would
        // lose the focus state collected from it.
        val interactionSource = remember { MutableInteractionSource() }
        // Delegated state: reading isFocused makes invoke recompose whenever the field gains or
        // loses focus.
        val isFocused by interactionSource.collectIsFocusedAsState()

        // Restarts whenever the focus state of the search field changes
        LaunchedEffect(isFocused) {
            // Dismisses only when focus is gained. Losing focus, including the initial unfocused
            // launch, restarts the effect without calling anything.
            if (isFocused) onDismissRequest()
        }

        when (targetState) {
            is BottomSheetValue.Expanded -> {
                // The keyless remember calls build each text callback once, for as long as this
                // branch stays composed.
                MainHeader(
                    null,
                    searchText = searchText.value,
                    interactionSource = interactionSource,
                    onClear = remember { SearchClearAction(searchText) },
                    onCollapse = onDismissRequest,
                    onSearchTextChange = remember { SearchTextUpdater(searchText) },
                    animatedContentScope = animatedContentScope,
                    sharedTransitionScope = sharedTransitionScope
                )
            }
            is BottomSheetValue.Partial -> {
                // collapse and onSessionClick are rebuilt whenever one of their keyed callbacks
                // changes identity. The keyless text callbacks are built once.
                SearchHeader(
                    null,
                    searchText = searchText.value,
                    navController = navController,
                    focusRequester = focusRequester,
                    interactionSource = interactionSource,
                    onClear = remember { ClearSearchTextFunction(searchText) },
                    onRetry = onRetry,
                    onSearchTextChange = remember { SearchTextUpdater2(searchText) },
                    collapse = remember(onSearchTextChange, focusManager, onSessionClick) { SheetCollapseAction(onSearchTextChange, focusManager, onSessionClick, searchText) },
                    onSessionClick = remember(onSessionClick) { SelectionCallback(onSessionClick, 3) },
                    animatedContentScope = animatedContentScope,
                    sharedTransitionScope = sharedTransitionScope
                )
            }
            BottomSheetValue.Idle,
            BottomSheetValue.Error -> TODO()
        }
    }
}
