/*
 * Draws the user pin picking sheet as a column with rounded top corners: a top app bar titled from
 * choose_vehicle_title, then a three-column lazy grid of pins. The class takes all inputs at
 * construction and exposes Content as a BoxScope extension, so it can only be called inside a Box.
 * The bar's navigation icon comes from PinButtonContent, built from the listener and onClose. The
 * grid items come from UserPinGridContent2, which gets the pins, pro flag, selected pin State,
 * both view models and the context. Scroll position lives in the caller-owned gridState.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.bottomsheet2

import app.dialogs5.UserPinConfirmSelectionViewModel
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TopAppBarDefaults
import app.design.composables.DefaultTopAppBar
import app.design.composables.defaultTopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import nl.talririx.fmcore.models.enums.UserPin
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import app.language.stringResourceLocale

class UserPinSheetContent(
    private val modifier: Modifier,
    private val gridState: LazyGridState,
    private val proEnabled: State<Boolean>,
    private val pins: Array<UserPin>,
    private val selectedPin: State<UserPin>,
    private val listener: UserPinViewModel,
    private val viewModel: UserPinConfirmSelectionViewModel,
    private val context: Context,
    private val onClose: () -> Unit
) {

    /**
     * The BoxScope receiver is not used in the body; it only limits where Content can be called.
     */
    @Composable
    fun BoxScope.Content() {

        // Only the top corners are rounded, so the sheet's lower edge stays square.
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomStart = 0.dp, bottomEnd = 0.dp))
                .background(FMXTheme.colors.surfaceColors.primary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Window insets are reduced to horizontal sides, so the bar adds no status bar padding
            // at its top.
            DefaultTopAppBar(
                modifier = Modifier
                    .padding(horizontal = FMXTheme.dimensions.horizontalPadding),
                title = stringResourceLocale(
                    R.string.choose_vehicle_title
                ),
                colors = defaultTopAppBarColors(
                    containerColor = FMXTheme.colors.surfaceColors.primary
                ),
                windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal),
                navigationIcon = {
                    PinButtonContent(listener, onClose).invoke(currentComposer, 0)
                }
            )

            // The content object is kept across recompositions and rebuilt only when a key changes
            // under equals. Because pins is an array, it is compared by reference, so a new array
            // with the same pins still causes a rebuild.
            val gridContent: LazyGridScope.() -> Unit = remember(pins, proEnabled, listener, viewModel, selectedPin, context) {
                UserPinGridContent2(pins, proEnabled, listener, viewModel, selectedPin, context)
            }

            // The same modifier given to the Column is applied again here, so any size or padding
            // in it affects both the column and the grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = modifier
                    .fillMaxWidth()
                    .background(FMXTheme.colors.surfaceColors.primary),
                state = gridState,
                contentPadding = PaddingValues(
                    horizontal = FMXTheme.dimensions.horizontalPadding,
                    vertical = FMXTheme.dimensions.spacing.medium
                ),
                verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.small),
                content = gridContent
            )
        }
    }
}
