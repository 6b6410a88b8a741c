/*
 * Builds the body of the smiley picker sheet: a centred caption, a two-column grid of option cards
 * and a full-width close button, stacked in one padded column. Each card receives onOptionClicked
 * with its UiState, and the button calls onClose, so every user choice leaves through the two
 * constructor callbacks. The ColumnScope passed to invoke is not used, because the content lays
 * out its own Column.
 */
package tornebex

import app.theme.captionFontSize
import app.theme.tinyArrangement
import app.theme.horizontalPadding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.ui.buttons.AppButton
import nl.talririx.R
import smiley.UiState

class SmileyOptionsSheetContent(
    private val onOptionClicked: (UiState) -> Unit,
    private val onClose: () -> Unit
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {

        // Only these two states are offered, in this order. With two fixed columns they fill a
        // single row, with Active first.
        val pickerOptions = listOf(
            UiState.Active.INSTANCE,
            UiState.Idle.INSTANCE
        )

        // Vertical padding takes its value from horizontalPadding(), while the horizontal padding
        // uses the theme's regular spacing.
        val verticalPadding = horizontalPadding()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimensions().spacing().regular(),
                    vertical = verticalPadding
                ),
            verticalArrangement = Arrangement.spacedBy(space = AppTheme.dimensions().spacing().regular()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResourceLocale(R.string.smiley_pick_smiley),
                fontSize = captionFontSize(),
                color = AppTheme.colors().lightDarkColors.primaryText(),
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center
            )
            LazyVerticalGrid(
                columns = GridCells.Fixed(count = 2),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = tinyArrangement(),
                horizontalArrangement = tinyArrangement(),
                content = remember(onOptionClicked) {
                    // The builder is remembered per onOptionClicked, so a new callback instance
                    // rebuilds it. Because items takes its count from pickerOptions, every index
                    // it passes is 0 or 1 and stays in range.
                    val grid: LazyGridScope.() -> Unit = { items(pickerOptions.size) { TorneBexCard(onOptionClicked, pickerOptions[it]) } }
                    grid
                }
            )
            // This button only calls onClose, and hiding the sheet is left to that callback.
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResourceLocale(R.string.close),
                onClick = onClose
            )
        }
    }

}
