/*
 * Decides from the label of the current destination whether to draw a clickable skip text at the
 * end of a row. A click is handed to a NavigationAction built on the shared controller.
 */
package norsavex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.callbacks5.NorsavexDestination
import app.language.LocaleStringResources
import nl.talririx.R
import app.theme.labelFontSize
import app.theme.screenPadding
import app.theme.textPrimaryColor

/**
 * Shows a skip action only on selected norsavex destinations, read from the current back stack
 * entry.
 */
class SkipButton(private val navController: NavHostController, private val backStackEntry: State<NavBackStackEntry?>) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The label is compared as a string. A missing entry, a missing destination or a
        // non-String label gives null, which falls into the hidden case.
        val currentDestination = backStackEntry.value?.destination?.label as? String

        // SHOW / HIDE
        val showSkipText =
            when (currentDestination) {
                // Matching depends on the destination's toString() being equal to the label text.
                // Only this one destination shows the text.
                NorsavexDestination.BankTransferDestination.toString() -> true
                else -> false
            }
        if (showSkipText) {
            Text(
                modifier =
                    Modifier
                        .padding(end = screenPadding())
                        .clickable(onClick = remember(navController) { NavigationAction(navController, 0) }::invoke),
                text = LocaleStringResources.stringResourceLocale(id = R.string.action_skip),
                fontFamily = FontFamily(Font(R.font.inter)),
                fontWeight = FontWeight.W500,
                fontSize = labelFontSize(),
                color = textPrimaryColor(),
                textAlign = TextAlign.Center,
            )
        }
    }
}
