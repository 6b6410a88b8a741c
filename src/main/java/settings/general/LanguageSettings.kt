/*
 * Renders the language settings page as a scrolling column holding one toggle list of all
 * languages, with the current one preselected. Display names come from the view model's state and
 * get a capitalised first letter. A pick goes to LanguageSelectAction, which changes the locale
 * and triggers onRefresh.
 */
package settings.general

import settings.themeColorValue
import settings.screenHorizontalPadding
import settings.pagePadding
import settings.listItemSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.buttons.FMXMultiToggleColumn as fmxMultiToggleColumnSelected
import java.util.Locale

@Composable
fun SettingsLanguage(
    modifier: Modifier = Modifier,
    onUserIsScrolling: (Boolean) -> Unit,
    onRefresh: () -> Unit,
    viewModel: LanguageSettingsViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()

    val context = LocalContext.current

    val scrollState = rememberScrollState()
    // Runs during composition, so it reports on each recomposition: true once the page has
    // scrolled away from the top, false at the top.
    onUserIsScrolling(scrollState.value > 0)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(themeColorValue())
            .padding(horizontal = screenHorizontalPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Column(
            modifier = Modifier
                .padding(top = pagePadding())
                .focusable(),
            verticalArrangement = Arrangement.spacedBy(
                listItemSpacing()
            ),
            horizontalAlignment = Alignment.Start
        ) {

            // Mapping keeps the order, so a list index equals the view model index that
            // LanguageSelectAction reads. Only a lowercase first letter is titlecased in the
            // default locale; any other first character stays as it is.
            val allLanguages = uiState.value.allLanguages.map { itItem ->
                itItem.displayName(context).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                }
            }
            // Named and capitalised as the list items are, so that the list marks it.
            val currentLanguageString = uiState.value.currentLanguage.displayName(context).replaceFirstChar { it.titlecase(Locale.getDefault()) }

            // Keyed on viewModel and onRefresh, so the toggle column gets the same callback
            // instance across recompositions until either key changes.
            val onSelect = remember(viewModel, onRefresh) {
                LanguageSelectAction(viewModel, onRefresh)
            }

            // The toggle column marks the item whose text equals defaultOption, and it passes the
            // picked name and index to onSelect.
            fmxMultiToggleColumnSelected(
                items = allLanguages,
                defaultOption = currentLanguageString,
                onSelected = onSelect
            )
        }
    }
}
