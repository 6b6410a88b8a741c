/*
 * Renders a compact license plate status inside a row: an add prompt when the state holds no
 * plates, a spinner while plates load, a notice when none is activated, the single active plate
 * itself, or a count of active plates. The class is built with one UiState snapshot and drawn by
 * calling invoke as a composable. It shows only what that snapshot holds, so a newer state needs a
 * new instance.
 */
package norsavex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.language.LocaleStringResources
import app.menu.items.textLabel
import nl.talririx.R
import app.galbezo.LicensePlate
import app.compose.wrappers2.AppTheme
import app.theme2.DimensLocals
import app.features.shared.LicensePlate4411ViewModel.LicensePlate4411UiState as UiState
import app.theme.accentColor
import app.theme.contentPadding
import app.theme.smallSpacing
import app.theme.textPrimaryColor

class LicensePlateItem(
    private val state: UiState,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // This check runs before the loading flag, so an empty list shows the add prompt even
        // while plates are loading.
        if (state.licensePlates.isEmpty()) {
            textLabel(
                modifier =
                    Modifier
                        .padding(end = smallSpacing()),
                text = LocaleStringResources.stringResourceLocale(id = R.string.add),
                textColor = accentColor(),
            )
        } else {
            // The filtered list is computed before the branches so that the none-active check, the
            // single-plate case and the count all use the same list. For example, three plates of
            // which two are activated give a list of size two.
            val activeLicensePlates =
                state.licensePlates.filter {
                    it.isActivated
                }

            // Once any plate exists, loading takes precedence and the spinner replaces the notice,
            // the plate or the count.
            if (state.isLoadingLicensePlates) {
                CircularProgressIndicator(
                    modifier =
                        Modifier.size(size = AppTheme.metrics().sizes().progressIndicator())
                            .padding(end = smallSpacing()),
                    color = textPrimaryColor(),
                    strokeWidth = AppTheme.metrics().strokes().progressIndicatorWidth,
                )
            } else if (activeLicensePlates.isEmpty()) {
                textLabel(
                    modifier =
                        Modifier
                            .padding(end = smallSpacing()),
                    text = LocaleStringResources.stringResourceLocale(id = R.string.norsavex_home_license_plates_none_active),
                    textColor = AppTheme.colors().text().secondary(),
                )
            } else if (activeLicensePlates.size == 1) {
                // Only this branch reads the local dimensions, because contentPadding takes them
                // as an argument for the plate's end padding.
                val dimensions = DimensLocals.LocalDimens.current
                LicensePlate(
                    modifier = Modifier.padding(end = contentPadding(dimensions)),
                    licensePlate = activeLicensePlates[0].number,
                    type = activeLicensePlates[0].country,
                )
            } else {
                // This branch is reached with two or more active plates. The count is passed as
                // the string's format argument, so the example above passes 2.
                textLabel(
                    modifier =
                        Modifier
                            .padding(end = smallSpacing()),
                    text = LocaleStringResources.stringResourceLocaleFormat(id = R.string.norsavex_home_license_plates_amount_active, activeLicensePlates.size),
                    textColor = accentColor(),
                )
            }
        }
    }
}
