/*
 * Renders the saved license plates as a vertically scrolling list for a bottom sheet, with an add
 * entry at the end. Each row can be swiped to ask for deletion or tapped to select it, and the
 * current selection gets a check mark. The function holds no list state of its own: it reads the
 * plates and the selection from its parameters and reports every action through a callback, so
 * rows change only when the caller passes new data.
 */
@file:JvmName("LicensePlateBottomSheetKt")
package parking.licenseplate.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.galbezo.LicensePlate as GalbezoLicensePlate
import app.theme.ColorResources.LocalColors
import app.theme2.DimensLocals.LocalDimens
import app.ui.items.DefaultItem
import nl.talririx.R
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.util.LicensePlateUtil

/**
 * The plate parameter is the current selection. Each entry is compared with it using ==, so which
 * row is marked depends on LicensePlate's equality. Passing null marks no row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicensePlateListContent(
    licensePlates: List<LicensePlate>,
    onDeleteLicensePlate: (LicensePlate) -> Unit,
    onSelectLicensePlate: (LicensePlate) -> Unit,
    plate: LicensePlate?,
    onAddLicensePlate: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only this inner column scrolls. The add entry sits inside it, so the entry scrolls with
        // the plates and stays directly below the last one.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            // The text is formatted from each plate's number and country before it is shown, and
            // every row gets its own swipe state.
            licensePlates.forEach { lp ->
                val licensePlateString =
                    LicensePlateUtil.formatLicensePlateString(lp.licensePlate, lp.country)
                // The swipe counts only once it passes half the distance. For example, if the
                // total distance is 400 px, the row must move 200 px before the callback below
                // runs with a dismiss value.
                val dismissState = rememberSwipeToDismissBoxState(
                    confirmValueChange = {
                        when (it) {
                            // A start-to-end swipe is ignored. Because the callback returns false,
                            // the row slides back.
                            SwipeToDismissBoxValue.StartToEnd -> {}
                            // An end-to-start swipe only asks the caller to delete the plate. The
                            // row stays in place until the caller passes a list without it.
                            SwipeToDismissBoxValue.EndToStart -> {
                                onDeleteLicensePlate(lp)
                            }

                            // Settled needs no action. It appears here so the when covers every
                            // swipe value.
                            SwipeToDismissBoxValue.Settled -> {}
                        }

                        // The item is never dismissed by the swipe itself; removal goes through the callback
                        false
                    },
                    positionalThreshold = { totalDistance -> totalDistance * 0.5f },
                )
                // The delete label in the background is revealed by the swipe. It is aligned to
                // the start for a start-to-end swipe and to the end otherwise, so it sits on the
                // side the row has left. A tap anywhere on the box selects the plate.
                SwipeToDismissBox(
                    state = dismissState,
                    backgroundContent = {
                        Text(
                            text = R.string.action_delete.stringResourceLocale,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = LocalDimens.current.padding.medium,
                                )
                                .align(Alignment.CenterVertically),
                            color = LocalColors.current.textColors.bodyTextColors.default,
                            textAlign = if (dismissState.dismissDirection == SwipeToDismissBoxValue.StartToEnd) TextAlign.Start else TextAlign.End,
                            style = AppTheme.typography.bodyLarge.copy(fontWeight = FontWeight.W600),
                        )
                    },
                    modifier = Modifier
                        .background(LocalColors.current.surfaceColors.elementColors.contentColors)
                        .clickable(
                            onClick = {
                                onSelectLicensePlate(lp)
                            },
                        ),
                ) {
                    // The foreground row has the same background colour as the box, so it hides
                    // the delete label until it is moved aside.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(LocalColors.current.surfaceColors.elementColors.contentColors)
                            .padding(
                                horizontal = LocalDimens.current.margins.horizontal,
                                vertical = LocalDimens.current.padding.medium,
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing.medium),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_car_fmx),
                                contentDescription = "",
                            )
                            // The display component is imported under an alias because its name
                            // clashes with the domain LicensePlate type. It receives the formatted
                            // text and the plate's country.
                            GalbezoLicensePlate(
                                licensePlate = licensePlateString,
                                type = lp.country,
                            )
                        }
                        // The check icon appears only on the row equal to the current selection,
                        // and the SpaceBetween arrangement pushes it to the far end of the row.
                        if (plate == lp) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_check),
                                contentDescription = "",
                                tint = LocalColors.current.iconColors.decorativeIconColors.fill,
                            )
                        }
                    }
                }
            }
            // This entry ends the list.
            DefaultItem(
                centerContent = {
                    Text(
                        text = R.string.add_license_plate_btn_action.stringResourceLocale,
                        color = LocalColors.current.textColors.linkTextColors.default,
                        style = LocalColors.current.textStyles.singleLineTextStyle,
                    )
                },
                onClick = onAddLicensePlate,
                horizontalPadding = LocalDimens.current.margins.horizontal,
            )
        }
    }
}
