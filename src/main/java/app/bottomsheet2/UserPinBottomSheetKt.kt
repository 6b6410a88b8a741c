/*
 * Shows a modal bottom sheet for picking a user pin, driven by UserPinViewModel's UI state flow.
 * UserPinBottomSheet collects the view model's dialog state and shows or hides the sheet to match
 * it. A confirmValueChange gate refuses expansion when no pin is showing and calls onDismiss
 * instead. The sheet body, UserPinBottomSheetContent, wraps a pin grid in a SettingsProBanner,
 * passes lifecycle events to the view model, and scrolls the grid back to its first item whenever
 * the sheet's target switches between hidden and not hidden. BottomSheetUserPinItem draws one pin
 * as a clickable card with a corner badge that fades with its visible flag.
 */
@file:JvmName("UserPinBottomSheetKt")
package app.bottomsheet2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import app.theme.scrimColor
import app.theme.screenPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.horizontalPadding
import app.compose.util.rememberIsPro
import app.compose.wrappers2.AppTheme
import app.design.composables.OnLifecycleEvent
import app.dialogs5.UserPinConfirmSelectionViewModel
import app.language.LocaleStringResources
import app.theme.ColorResources
import app.ui.settings.SettingsProBanner
import app.ui.settings.AnimationConfig as SettingsProBannerConfig
import app.ui.settings.rememberSettingsProBannerState
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.models.enums.UserPin

/**
 * Places the caller's content under a modal sheet that starts hidden. Because skipHalfExpanded is
 * true, the sheet only moves between Hidden and Expanded.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserPinBottomSheet(
    modifier: Modifier = Modifier,
    userPinViewModel: UserPinViewModel,
    userPinConfirmSelectionDialogViewModel: UserPinConfirmSelectionViewModel,
    onProBannerClicked: () -> Unit,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()

    // With no initial value passed, the current value of the flow is read at once, and each new
    // emission causes a recomposition.
    val uiState: State<UserPinViewModel.UserPinUIState> =
        userPinViewModel.uiStateFlow.collectAsState(
        )

    val sheetState: ModalBottomSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = remember(userPinViewModel, onDismiss) {
                {
                    when (it) {
                        // Only allow expanding while a pin is being shown.
                        ModalBottomSheetValue.Expanded -> {
                            if (userPinViewModel.isPinShowing) {
                                true
                            } else {
                                onDismiss.invoke()
                                false
                            }
                        }

                        ModalBottomSheetValue.Hidden -> true
                        ModalBottomSheetValue.HalfExpanded -> false
                        else -> {
                            false
                        }
                    }
                }
            },
            skipHalfExpanded = true
        )

    // Each branch's LaunchedEffect has a constant key, so it runs once when that branch enters
    // composition. A change from Show to Hidden therefore leaves one branch and runs the other
    // branch's effect. Recompositions that stay in the same state do nothing, and any other state
    // leaves the sheet as it is.
    when (uiState.value.state) {
        is UserPinViewModel.PinDialogState.Show -> {
            LaunchedEffect(true) {
                scope.launch {
                    sheetState.show()
                }
            }
        }

        is UserPinViewModel.PinDialogState.Hidden -> {
            LaunchedEffect(true) {
                scope.launch {
                    sheetState.hide()
                }
            }
        }

        else -> {
        }
    }

    val layoutColors = ColorResources.LocalColors.current

    // The sheet's background and content colours are transparent, so the sheet content draws its
    // own surface. The scrim is the theme's scrim colour at 60% alpha.
    ModalBottomSheetLayout(
        sheetContent = {
            UserPinBottomSheetContent(
                onClose = onDismiss,
                sheetState = sheetState,
                userPinViewModel = userPinViewModel,
                onProBannerClicked = onProBannerClicked,
                userPinConfirmSelectionDialogViewModel = userPinConfirmSelectionDialogViewModel,
            )
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        scrimColor = scrimColor(layoutColors).copy(alpha = 0.6f),
        content = { content() }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserPinBottomSheetContent(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    sheetState: ModalBottomSheetState,
    userPinViewModel: UserPinViewModel,
    onProBannerClicked: () -> Unit,
    userPinConfirmSelectionDialogViewModel: UserPinConfirmSelectionViewModel,
) {
    val isPro = rememberIsPro()
    val selectedPin: State<UserPin> = userPinViewModel.selectedPinFlow.collectAsState(
    )
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val scrollState: androidx.compose.foundation.lazy.grid.LazyGridState =
        androidx.compose.foundation.lazy.grid.rememberLazyGridState(
        )
    // This value starts at 0. Within this function it is only written by the banner's onClose
    // callback.
    val scrollStateReportCorrection =
        remember(
        ) {
            mutableStateOf(
                0
            )
        }

    // The banner's animation state and its own scroll state are remembered here, separately from
    // the pin grid's LazyGridState.
    val settingPropBannerScroll =
        rememberSettingsProBannerState(
        )
    val settingsScrollState: ScrollState = rememberScrollState(
    )
    OnLifecycleEvent({ _, event ->
        userPinViewModel.onLifecycleEvent(event)
    })

    // This compares targetValue rather than currentValue, so isHidden flips as soon as an
    // animation toward or away from Hidden starts, not when it ends.
    val isHidden = sheetState.targetValue == ModalBottomSheetValue.Hidden

    // Reset the pin grid to the top whenever the sheet opens or closes.
    LaunchedEffect(isHidden) {
        // The effect runs on first composition and again on every flip of isHidden, so the grid is
        // back at item 0 both when the sheet opens and when it closes.
        scope.launch {
            scrollState.animateScrollToItem(0)
        }
    }
    val state: SettingsProBannerConfig = settingPropBannerScroll.value
    SettingsProBanner(
        state = state,
        visible = isPro.value, onClose = remember(
        ) {
            {
                // Stores the banner height that onClose reports.
                scrollStateReportCorrection.value = it.height
            }
        },
        modifier = Modifier
            .padding(horizontal = screenPadding())
            .padding(bottom = horizontalPadding()),
        text = LocaleStringResources.stringResourceLocale(
            R.string.vehicle_pin_bottomsheet_banner_text
        ),
        onProBannerClicked = onProBannerClicked,
        scrollState = settingsScrollState
    ) {
        // A new UserPinSheetContent is built on each recomposition, and Content is called on it as
        // a member. It receives the same grid state that the effect above resets, and the view
        // model is passed as its listener.
        with(UserPinSheetContent(
            selectedPin = selectedPin,
            listener = userPinViewModel,
            pins = userPinViewModel.pins,
            proEnabled = isPro,
            viewModel = userPinConfirmSelectionDialogViewModel,
            context = context,
            gridState = scrollState,
            onClose = onClose,
            modifier = modifier
        )) { Content() }
    }
}

/**
 * The outer box uses the theme's pin item size as the footprint. The card inside is fixed at 80dp
 * and centred, so any extra space in the footprint lies around the card, and the badge sits in its
 * top-end corner.
 */
@Composable
fun BottomSheetUserPinItem(
    modifier: Modifier = Modifier,
    userPin: UserPin,
    visible: Boolean,
    colored: Boolean,
    onClick: (UserPin) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .size(
                    AppTheme.dimensions().pin().itemSize.value
                )
                .align(
                    Alignment.Center
                ), contentAlignment = Alignment.TopStart
        ) {
            // The card has 20dp rounded corners and 4dp elevation. A click hands this item's
            // userPin to onClick.
            Card(
                modifier = Modifier
                    .size(80.dp)
                    .align(
                        Alignment.Center
                    ),
                onClick = {
                    onClick(
                        userPin
                    )
                },
                shape = androidx.compose.foundation.shape.RoundedCornerShape(
                    20.dp,
                ),
                colors = androidx.compose.material3.CardDefaults.cardColors(
                    containerColor = AppTheme.colors().card().container().color(
                    )
                ),
                elevation = androidx.compose.material3.CardDefaults.cardElevation(
                    defaultElevation = 4.dp
                ),
            ) {
                // The colored flag only affects the card's content. The badge depends only on
                // visible.
                UserPinCardContent(
                    userPin = userPin,
                    colored = colored
                )
            }
            Box(
                modifier = Modifier
                    .align(
                        Alignment.TopEnd
                    ), contentAlignment = Alignment.TopStart
            ) {
                // When visible changes, the badge drawn by UserPinSheetLambdas.greenDivider fades
                // in or out instead of appearing or disappearing at once.
                AnimatedVisibility(
                    visible = visible,
                    enter = androidx.compose.animation.fadeIn(),
                    exit = androidx.compose.animation.fadeOut(),
                    content = UserPinSheetLambdas.greenDivider
                )
            }
        }
    }
}
