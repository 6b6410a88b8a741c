/*
 * Draws a round floating action button as the body of an animated-visibility block, with the
 * current fuel type shown inside it. The click handler is an ActionCallback built from the
 * coroutine scope, sheet state and view model, and it is kept across recompositions with remember.
 * The fuel type state is passed to FuelTypeContent, which renders the button's label.
 */
package nl.talririx.controllers.activities.fuel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import app.compose.wrappers2.AppTheme
import app.model.levels.FuelType
import kotlinx.coroutines.CoroutineScope
import norsavex.ActionCallback
import androidx.compose.runtime.currentComposer
import app.theme.topBarColor

class FuelFabContent(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val viewModel: ViewModelLazy<*>,
    private val fuelTypeState: State<FuelType>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        FloatingActionButton(
            onClick = remember(coroutineScope, sheetState, viewModel) {
                ActionCallback(coroutineScope, sheetState, 1, viewModel)
            }::invoke,
            modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
            shape = CircleShape,
            containerColor = topBarColor(),
            contentColor = contentColorFor(AppTheme.colors().surfaceColors.base.background),
            elevation = FloatingActionButtonDefaults.loweredElevation(defaultElevation = 0.dp)
        ) {
            // A new FuelTypeContent object is created on every recomposition of the button body
            // and is invoked at once with the current composer.
            FuelTypeContent(fuelTypeState)(currentComposer, 0)
        }
    }
}
