/*
 * Shows a modal bottom sheet asking the user to turn on auto start, with its visibility driven by
 * the action in the permission state's UI flow. SHOW and HIDE each launch one show or hide
 * animation, and any value change the sheet itself requests is reported back through
 * hideBottomSheet. The content inside the sheet comes from AutoStartSheetLayout.
 * ActivateAutoStartBottomSheetContent separately lays out a card with an image, a title, a partly
 * bold description and two buttons wired to the given callbacks.
 */
package app.bottomsheet2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import app.compose.wrappers2.AppTheme
import app.ui.buttons.fmButton
import app.compose.wrappers2.body
import app.compose.wrappers2.title

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun ActivateAutoStartBottomSheet(
    modifier: Modifier,
    activateAutoStartBottomSheetViewModel: AutoStartPermissionState,
    givePermission: () -> Unit,
    maybeLater: () -> Unit,
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    // collectAsState recomposes this function on each new uiState value, so the when below is
    // evaluated again for every action change.
    val state = activateAutoStartBottomSheetViewModel.uiState.collectAsState().value

    // The sheet starts hidden and skips the half-expanded stop, so show goes straight to fully
    // expanded. Every requested value change calls hideBottomSheet on the state holder and is
    // always allowed.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            activateAutoStartBottomSheetViewModel.hideBottomSheet()
            true
        },
        skipHalfExpanded = true
    )

    when (state.action) {
        AutoStartPermissionState.Action.SHOW -> {
            // Because it is keyed on Unit, this effect runs once each time the SHOW branch enters
            // composition. A switch to HIDE removes it and starts the HIDE branch's effect
            // instead.
            LaunchedEffect(Unit) {
                // The animation runs in the remembered scope rather than the effect's own scope,
                // so it is not cancelled when the action changes and this branch leaves
                // composition.
                scope.launch {
                    sheetState.show()
                }
            }
        }

        AutoStartPermissionState.Action.HIDE -> {
            LaunchedEffect(Unit) {
                scope.launch {
                    sheetState.hide()
                }
            }

        }

        else -> {
            //No-op
        }
    }

    // Sheet gestures are off and the sheet's background and content colours are transparent, so
    // the sheet content must draw its own background. The scrim dims the screen with the primary
    // background colour at 60% alpha.
    ModalBottomSheetLayout(
        sheetContent = {
            AutoStartSheetLayout(
                onDismiss = givePermission,
                onConfirm = maybeLater,
                helper = activateAutoStartBottomSheetViewModel,
            ).content(this)
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        sheetElevation = ModalBottomSheetDefaults.Elevation,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        scrimColor = FMXTheme.colors.background.primary.copy(alpha = 0.6f),
        content = content
    )
}

@Composable
fun ActivateAutoStartBottomSheetContent(
    modifier: Modifier,
    givePermission: () -> Unit,
    maybeLater: () -> Unit,
) {
    // The two padding calls add up, so the bottom inset is medium plus huge spacing. Clipping
    // before background keeps the background inside the rounded top corners.
    Column(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    topStart = AppTheme.dimensions.spacing.large,
                    topEnd = AppTheme.dimensions.spacing.large
                )
            )
            .background(AppTheme.colors.background.primary)
            .padding(
                horizontal = AppTheme.dimensions.spacing.extraLarge,
                vertical = AppTheme.dimensions.spacing.medium
            )
            .padding(bottom = AppTheme.dimensions.spacing.huge),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This image is decorative, with no content description, and has a fixed width of 143 dp.
        Image(
            painter = painterResource(R.drawable.onboarding_location),
            contentDescription = null,
            modifier = Modifier
                .width(143.dp)
                .padding(top = AppTheme.dimensions.spacing.large)
        )
        Text(
            text = stringResource(R.string.turn_on_auto_start),
            color = AppTheme.colors.text.primary,
            fontSize = AppTheme.typography.title.fontSize,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center
        )
        // The part between the asterisks is shown in bold
        val descriptionParts = stringResource(R.string.choose_location_permission).split("*")
        // The string must hold at least two asterisks or the indexing throws. For example, "Allow
        // *Always* here" splits into "Allow ", "Always" and " here", and any text after a third
        // asterisk is dropped.
        Text(
            text = buildAnnotatedString {
                append(descriptionParts[0])
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(descriptionParts[1])
                }
                append(descriptionParts[2])
            },
            color = AppTheme.colors.text.primary,
            fontSize = AppTheme.typography.body.fontSize,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
            lineHeight = 26.sp
        )
        // Both buttons keep a fixed 60 dp height and are at least 282 dp wide; only the second one
        // sets fill.
        fmButton(
            modifier = Modifier
                .requiredHeight(60.dp)
                .widthIn(min = 282.dp),
            buttonText = stringResource(R.string.give_permission),
            onClick = givePermission,
        )
        fmButton(
            modifier = Modifier
                .requiredHeight(60.dp)
                .widthIn(min = 282.dp),
            fill = true,
            buttonText = stringResource(R.string.maybe_later),
            onClick = maybeLater
        )
    }
}
