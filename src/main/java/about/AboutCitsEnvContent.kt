/*
 * Shows a scrolling list of environment choices: a Default row first, then one row for each
 * CITSBaseURL entry. The row that matches the state's citsBaseUrl gets the check mark. Taps go
 * back through onUrlClick, with null meaning Default. The caller owns the selection, so the mark
 * moves only after it passes in a new state. The composable work runs in invoke, so an instance is
 * called like a function during composition.
 */
package about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import modifiers.applyScreenStyle
import app.compose.wrappers2.AppTheme

/**
 * A null state counts the same as a null citsBaseUrl, because the safe call yields null, so the
 * Default row shows as selected.
 */
class AboutCitsEnvContent(
    val state: AboutCitsEnvState?,
    val onUrlClick: (CITSBaseURL?) -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .applyScreenStyle()
                .background(AppTheme.colors.background.primary)
        ) {
            Column(
                modifier = Modifier
                    .background(AppTheme.colors.background.primary),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.medium),
                horizontalAlignment = Alignment.Start,
            ) {
                // The first entry stands for the default environment
                CITSBaseUrlItem(
                    name = null,
                    selected = state?.citsBaseUrl == null,
                    onClick = { onUrlClick(null) },
                )

                // The rows follow the declaration order of the enum entries, so reordering the
                // enum reorders the list.
                for (url in CITSBaseURL.entries) {
                    CITSBaseUrlItem(
                        name = url,
                        selected = state?.citsBaseUrl == url,
                        onClick = { onUrlClick(url) },
                    )
                }
            }
        }
    }
}
