/*
 * Renders a license plate list for selection, reading its data from a StateFlow of
 * LicensePlate4411UiState. SelectLicensePlate4411Screen collects that flow and shows a title and
 * subtitle chosen by plate count. Each plate sits in a SwipeToDismissBox that wraps
 * LicensePlateItem, followed by an add-plate row, a disclaimer and, during onboarding only, a Next
 * button. Switch changes go through a remembered PlateAddedHandler to onToggleLicensePlate. Each
 * swipe's confirm callback is built from onDeleteLicensePlate and its plate, and the scroll
 * position is reported upward through onUserIsScrolling.
 */
@file:JvmName("LicensePlateComposablesKt")
package app.norsavex.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.features.shared.LicensePlate4411ViewModel.LicensePlate4411Item
import app.features.shared.LicensePlate4411ViewModel.LicensePlate4411UiState
import app.galbezo.LicensePlate
import app.pro.pricing.SwitchingLambda
import app.lambdas.ComposeSqlLambda
import app.background.SwitchSupplier
import app.ui.items.DefaultItem
import app.ui.buttons.actionButton
import app.compose.wrappers2.AppTheme
import app.theme2.DimensLocals.LocalDimens
import app.theme.ColorResources.LocalColors
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import listitem.SwitchItem
import kotlinx.coroutines.flow.StateFlow
import nl.talririx.R
import java.text.SimpleDateFormat
import app.theme.accentColor
import app.theme.contentColor
import app.theme.dividerColor
import app.theme.mediumArrangement
import app.theme.mediumSpacing
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.textPrimaryColor
import app.theme.topBarColor
import app.theme.mediumClip

/**
 * Shows one plate as a switch row. The switch position comes from licensePlate.isActivated, not
 * from isChecked, which is only handed to PlateAddedHandler and used as a remember key.
 */
@Composable
fun LicensePlateItem(
    context: Context,
    licensePlate: LicensePlate4411Item,
    isChecked: Boolean,
    onToggleLicensePlate: (LicensePlate4411Item) -> Unit,
) {
    val dim = LocalDimens.current
    // Keyed on all four inputs, so a new handler is built whenever the plate, flag, callback or
    // context changes. Without the keys the first handler would be kept and would go on using the
    // plate it was created with.
    val handler = remember(licensePlate, isChecked, onToggleLicensePlate, context) {
        PlateAddedHandler(context, licensePlate, onToggleLicensePlate, isChecked)
    }

    // Horizontal padding is zero because the screen's outer column already applies screenPadding
    // on both sides. Vertical padding uses the theme's stroke padding.
    SwitchItem(
        horizontalPadding = 0.dp,
        verticalPadding = dim.padding.stroke,
        onCheckedChange = { handler(it) },
        content = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // The car icon takes the theme's icon height and has a small gap after it, so
                    // it lines up with the plate on one centered row.
                    Image(
                        painter = painterResource(R.drawable.ic_car_fmx),
                        contentDescription = "",
                        modifier = Modifier
                            .height(AppTheme.dimensions().size.icon)
                            .padding(end = smallSpacing()),
                    )
                    // Passes the plate's number and its country, given as the type, to the shared
                    // LicensePlate drawing.
                    LicensePlate(licensePlate = licensePlate.number, type = licensePlate.country)
                }
                // The activation date line shows only when the plate is activated and
                // activatedOnDate is non-null. Otherwise the column holds just the icon row.
                if (licensePlate.isActivated) {
                    // The date is formatted as two-digit day, two-digit month and four-digit year,
                    // separated by dashes, then put into the localized activated-on string.
                    licensePlate.activatedOnDate?.let { date ->
                        Text(
                            modifier = Modifier.padding(top = mediumSpacing()),
                            text = stringResourceLocaleFormat(
                                R.string.norsavex_license_plate_activated_on_date,
                                SimpleDateFormat("dd-MM-yyyy").format(date),
                            ),
                            style = AppTheme.typography().bodySmall,
                            color = accentColor(),
                        )
                    }
                }
            }
        },
        isChecked = licensePlate.isActivated,
        // The first commit's enabled = false: the row itself takes no taps, while the switch stays
        // live, since its handler (PlateAddedHandler) is how a plate is switched on or off.
        onClick = {},
        isLoading = licensePlate.isLoading,
    )
}

/**
 * Holds no list state of its own. Plates, their activation and their loading flags all come from
 * uiState, and every user action is passed out through the callbacks.
 */
@Composable
fun SelectLicensePlate4411Screen(
    modifier: Modifier = Modifier,
    isOnboarding: Boolean = true,
    onUserIsScrolling: (Boolean) -> Unit,
    uiState: StateFlow<LicensePlate4411UiState>,
    onAddLicensePlate: () -> Unit,
    isChecked: Boolean = true,
    onToggleLicensePlate: (LicensePlate4411Item) -> Unit,
    onDeleteLicensePlate: (LicensePlate4411Item) -> Unit,
    onNextClick: () -> Unit = remember { SwitchSupplier(4) as () -> Unit },
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Runs during composition and reads scrollState.value, so it runs again as the offset changes.
    // An offset of 0 reports false, and any positive offset reports true.
    onUserIsScrolling(scrollState.value > 0)
    // Collecting as state makes the screen recompose each time the flow emits a new
    // LicensePlate4411UiState.
    val state by uiState.collectAsState()

    // SpaceBetween keeps the onboarding Next button at the bottom, with the content block above
    // it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(topBarColor())
            .padding(horizontal = screenPadding()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f, fill = false) lets this block use the space left over by the button without
        // stretching to fill it. When the content is taller than that space, the inner column
        // scrolls and the button stays on screen.
        Column(
            modifier = Modifier.weight(1f, fill = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.verticalScroll(state = scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Uses the plural title for two or more plates. Zero or one plate both get the
                // singular title, so an empty list reads like a single plate.
                Text(
                    text =
                        if (state.licensePlates.size >= 2) {
                            stringResource(R.string.norsavex_license_plate_title_multiple)
                        } else {
                            stringResource(R.string.norsavex_license_plate_title_one)
                        },
                    style = AppTheme.typography().headlineMedium.copy(fontWeight = FontWeight.W800),
                    color = textPrimaryColor(),
                    textAlign = TextAlign.Center,
                )
                // Uses the same two-plate threshold as the title, so the subtitle and title always
                // agree in number.
                Text(
                    text =
                        if (state.licensePlates.size >= 2) {
                            stringResource(R.string.norsavex_license_plate_subtitle_multiple)
                        } else {
                            stringResource(R.string.norsavex_license_plate_subtitle_one)
                        },
                    style = AppTheme.typography().bodyLarge.copy(fontWeight = FontWeight.W500),
                    color = accentColor(),
                    modifier = Modifier.padding(
                        top = smallSpacing(),
                        bottom = screenPadding(),
                    ),
                    textAlign = TextAlign.Center,
                )

                // Holds the plate rows and the add row together in one clipped group, spaced with
                // the theme's medium arrangement.
                Column(
                    modifier = mediumClip(Modifier),
                    verticalArrangement = mediumArrangement(),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each plate gets its own SwipeToDismissBoxState, created in list order inside
                    // this loop.
                    state.licensePlates.forEach { licensePlate ->
                        val dismissState =
                            rememberSwipeToDismissBoxState(
                                confirmValueChange = remember(licensePlate, onDeleteLicensePlate) {
                                    // Remembered on the plate and the delete callback, so it is
                                    // rebuilt when either changes. Compose calls it with the swipe
                                    // target value, and its Boolean answer decides whether the box
                                    // settles there.
                                    SwitchingLambda(5, onDeleteLicensePlate, licensePlate) as (SwipeToDismissBoxValue) -> Boolean
                                },
                                positionalThreshold = remember { ComposeSqlLambda(5) as (Float) -> Float },
                            )
                        // The background colour paints behind the row while it is swiped. The
                        // delete label is aligned Start for a start-to-end swipe and End
                        // otherwise, so it sits on the side the moving row uncovers.
                        SwipeToDismissBox(
                            state = dismissState,
                            modifier = Modifier.background(color = LocalColors.current.primaryColors.background),
                            content = {
                                LicensePlateItem(context, licensePlate, isChecked, onToggleLicensePlate)
                            },
                            backgroundContent = {
                                Text(
                                    text = stringResourceLocale(R.string.action_delete),
                                    style = AppTheme.typography().bodyLarge.copy(fontWeight = FontWeight.W600),
                                    color = contentColor(),
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = screenPadding())
                                            .align(Alignment.CenterVertically),
                                    textAlign = if (dismissState.dismissDirection == SwipeToDismissBoxValue.StartToEnd) TextAlign.Start else TextAlign.End,
                                )
                            },
                        )
                    }

                    // Item to add another plate
                    DefaultItem(
                        onClick = onAddLicensePlate,
                        padding = AppTheme.dimensions().padding.small,
                        title = SelectLicensePlate4411ScreenSingletons.addLicensePlateLabel,
                        effectOnState = true,
                    )
                }

                // The disclaimer text depends only on isOnboarding, with one string for onboarding
                // and another for the default case.
                Text(
                    text =
                        stringResourceLocale(
                            if (isOnboarding) {
                                R.string.norsavex_license_plate_disclaimer_onboarding
                            } else {
                                R.string.norsavex_license_plate_disclaimer_default
                            },
                        ),
                    style = AppTheme.typography().bodySmall.copy(fontWeight = FontWeight.W400),
                    color = accentColor(),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = screenPadding()),
                )
            }
        }
        // The Next button is shown only during onboarding. Outside onboarding, onNextClick,
        // including its default built from SwitchSupplier, is never used.
        if (isOnboarding) {
            // Kept at least 240 by 60 dp, with screen padding below it so it stays clear of the
            // bottom edge.
            actionButton(
                text = stringResourceLocale(R.string.action_next),
                onClick = onNextClick,
                color = accentColor(),
                nonSemanticTintColor = dividerColor(),
                modifier = Modifier
                    .padding(bottom = screenPadding())
                    .defaultMinSize(minWidth = 240.dp, minHeight = 60.dp),
            )
        }
    }
}
