/*
 * Holds composable lambdas as object properties so the license plate selection screen and its
 * previews can reuse them. The label lambda draws a localized "add" string with the field color
 * and a medium-weight labelMedium style. Each preview wraps a fixed list of LicensePlate4411Item
 * in a MutableStateFlow and hands it to SelectLicensePlate4411Screen, with every callback left as
 * a no-op, so the state shown never changes. The two previews differ only in list length, five
 * items versus eleven, letting the screen be checked with a short and a scrolling list.
 */
package app.norsavex.ui

import app.theme.fieldColor
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.compose.wrappers2.AppTheme
import app.features.shared.LicensePlate4411ViewModel.LicensePlate4411Item
import app.features.shared.LicensePlate4411ViewModel.LicensePlate4411UiState
import app.language.LocaleStringResources
import kotlinx.coroutines.flow.MutableStateFlow
import nl.talririx.R

/** Composable lambdas of the license plate selection screen and its previews. */
internal object SelectLicensePlate4411ScreenSingletons {
    /**
     * The RowScope receiver means this lambda can only run inside a Row-like scope, such as a
     * content slot typed RowScope.() -> Unit.
     */
    val addLicensePlateLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = LocaleStringResources.stringResourceLocale(
                R.string.norsavex_license_plate_add
            ),
            color = fieldColor(),
            style = AppTheme.typography.labelMedium.copy(
                fontWeight = FontWeight.Medium
            )
        )
    }

    val licensePlateListPreview: @Composable () -> Unit = @Composable {
        // The items mix values across the later constructor arguments, so one preview shows
        // several item states side by side.
        val uiState = MutableStateFlow(
            LicensePlate4411UiState(
                licensePlates = arrayListOf(
                    LicensePlate4411Item("1", "AB-123-C", 0, true, false, null),
                    LicensePlate4411Item("2", "AB-456-C", 0, true, false, null),
                    LicensePlate4411Item("3", "AB-789-C", 0, false, true, null),
                    LicensePlate4411Item("4", "AB-123-D", 1, true, false, null),
                    LicensePlate4411Item("5", "AB-456-D", 0, true, false, null)
                )
            )
        )

        // isOnboarding is fixed to true, so only the onboarding variant of the screen is rendered
        // here.
        SelectLicensePlate4411Screen(
            isOnboarding = true,
            onNextClick = { },
            uiState = uiState,
            onUserIsScrolling = { },
            onToggleLicensePlate = { },
            onDeleteLicensePlate = { },
            onAddLicensePlate = { }
        )
    }

    val licensePlateListManyPreview: @Composable () -> Unit = @Composable {
        // The run block builds the list and returns the MutableStateFlow as its last expression,
        // which becomes state.
        val state = run {
            val list = arrayListOf<LicensePlate4411Item>()

            list.add(
                LicensePlate4411Item("1", "AB-123-C", 0, true, false, null)
            )

            list.add(
                LicensePlate4411Item("2", "AB-456-C", 0, true, false, null)
            )

            list.add(
                LicensePlate4411Item("3", "AB-789-C", 0, false, true, null)
            )

            // 4..10 is inclusive, so this adds seven items with ids "4" to "10" and the same plate
            // text. With the three items before it and the one after it, the list holds 3 + 7 + 1
            // = 11 items with unique ids "1" to "11".
            for (index in 4..10) {
                list.add(
                    LicensePlate4411Item(index.toString(), "AB-123-D", 1, true, false, null)
                )
            }

            list.add(
                LicensePlate4411Item("11", "AB-456-D", 0, true, false, null)
            )

            MutableStateFlow(
                LicensePlate4411UiState(
                    licensePlates = list
                )
            )
        }

        SelectLicensePlate4411Screen(
            isOnboarding = true,
            onNextClick = { },
            uiState = state,
            onUserIsScrolling = { },
            onToggleLicensePlate = { },
            onDeleteLicensePlate = { },
            onAddLicensePlate = { },
        )
    }
}
