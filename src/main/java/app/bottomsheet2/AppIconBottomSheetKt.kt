/*
 * A modal bottom sheet for choosing the app icon, driven by AppIconViewModel. AppIconBottomSheet
 * collects the view model's UI state and shows or hides the sheet when that state becomes
 * Confirming or Dismissed, and the view model's onConfirmStateChange approves every sheet value
 * change. The sheet body, AppIconSheetContent, wraps the icon grid in SettingsProBanner. It
 * scrolls the grid back to its first item when the pro flag changes or the sheet crosses Hidden.
 * The grid holds one item per icon plus a full-width spacer row, and each icon cell is a card with
 * its image and a check that fades in when selected.
 */
@file:JvmName("AppIconBottomSheetKt")
package app.bottomsheet2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.FMXTheme
import app.design.composables.RoundedCheckIcon

import app.dialogs5.ConfirmationDialogViewModel
import app.theme2.DimensLocals.LocalDimens
import app.language.stringResourceLocale
import nl.talririx.R
import nl.talririx.models.enums.AppIcon
import app.compose.util.rememberIsPro
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import app.theme.ColorResources.LocalColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppIconBottomSheet(
    modifier: Modifier = Modifier,
    appIconViewModel: AppIconViewModel,
    confirmationDialogViewModel: ConfirmationDialogViewModel,
    onProBannerClicked: () -> Unit,
    onConfirm: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Each emission recomposes this function, and the when below reads uiState.state to decide
    // whether to show or hide the sheet.
    val uiState by appIconViewModel.uiStateFlow.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded, show() goes straight to Expanded. Every attempted change, whether a
    // drag, a scrim tap, show() or hide(), is passed to onConfirmStateChange, and a false result
    // vetoes it.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = appIconViewModel::onConfirmStateChange,
        skipHalfExpanded = true
    )

    // Only Confirming and Dismissed move the sheet; any other state leaves it where it is.
    when (uiState.state) {
        is AppIconViewModel.AppIconState.Confirming -> {
            // The key is constant, so this runs once each time the branch enters composition.
            // Launching in the remembered scope lets show() keep running even after the state
            // changes and this branch leaves composition.
            LaunchedEffect(true) {
                coroutineScope.launch {
                    sheetState.show()
                }
            }
        }

        is AppIconViewModel.AppIconState.Dismissed -> {
            // Same pattern as Confirming: hide() runs once when the state turns Dismissed and is
            // not cancelled when the branch leaves composition.
            LaunchedEffect(true) {
                coroutineScope.launch {
                    sheetState.hide()
                }
            }
        }

        else -> {}
    }

    // The sheet's background and content colors are transparent, so all visible styling comes from
    // AppIconSheetContent. The scrim uses the LocalColors color at 60% opacity.
    ModalBottomSheetLayout(
        sheetContent = {
            AppIconSheetContent(
                Modifier,
                sheetState,
                appIconViewModel,
                confirmationDialogViewModel,
                onConfirm,
                onProBannerClicked
            )
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        scrimColor = LocalColors.current.resolveColorLong().copy(alpha = 0.6f),
        content = {
            content()
        }
    )
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun AppIconSheetContent(
    modifier: Modifier,
    sheetState: ModalBottomSheetState,
    appIconViewModel: AppIconViewModel,
    confirmationDialogViewModel: ConfirmationDialogViewModel,
    onConfirm: () -> Unit,
    onProBannerClicked: () -> Unit
) {

    // isPro drives three things: the banner's visible flag, the grid's spacer and the scroll reset
    // below.
    val isPro by rememberIsPro()

    // The view model's current icon, passed down so the grid can mark the selected item.
    val localIcon by appIconViewModel.iconStateFlow.collectAsState()

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val lazyGridState = rememberLazyGridState()

    val settingsProBannerState = rememberSettingsProBannerState()

    val scrollState = rememberScrollState()

    var bottomSheetVisible by remember { mutableStateOf(0) }

    // Keyed on isPro, this runs on first composition and again each time the flag flips. The grid
    // then starts from the top after its spacer content changes.
    LaunchedEffect(isPro) {
        coroutineScope.launch {
            lazyGridState.scrollToItem(0)
        }
    }

    // Scroll the icon grid back to the top whenever the sheet gets hidden or shown
    LaunchedEffect(sheetState.currentValue == ModalBottomSheetValue.Hidden) {
        // Because the key is a Boolean, only a move across Hidden restarts this effect; a change
        // between two visible values does not.
        coroutineScope.launch {
            lazyGridState.scrollToItem(0)
        }
    }
    // The grid is passed as the banner's content, and the banner also gets this function's
    // scrollState. The height reported through onClose is stored in bottomSheetVisible.
    SettingsProBanner(
        modifier = Modifier
            .padding(horizontal = LocalDimens.current.horizontalPadding)
            .padding(bottom = LocalDimens.current.bottomPadding),
        state = settingsProBannerState.value,
        onProBannerClicked = onProBannerClicked,
        onClose = { shownHeight ->
            bottomSheetVisible = shownHeight.height
        },
        visible = isPro,
        text = stringResourceLocale(id = R.string.app_icon_bottomsheet_banner_text),
        scrollState = scrollState,
        content = {
            AppIconBottomSheetComposables(
                modifier = modifier,
                iconGridState = lazyGridState,
                isPro = isPro,
                iconList = appIconViewModel.icons,
                localIcon = localIcon,
                appIconViewModel = appIconViewModel,
                confirmationDialogViewModel = confirmationDialogViewModel,
                onConfirm = onConfirm
            )
        }
    )
}

/**
 * The caller's modifier goes on the outer Box. The inner Box is sized from the dimens
 * iconItemSize, and the card and the check indicator are both aligned inside it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetAppIconItem(
    modifier: Modifier = Modifier,
    appIcon: AppIcon,
    selected: Boolean,
    enabled: Boolean,
    onClick: (AppIcon) -> Unit
) {
    Box(modifier = modifier) {
        val dimens = LocalDimens.current
        Box(
            modifier = Modifier
                .size(size = dimens.getSize().iconItemSize.value)
                .align(Alignment.Center)
        ) {
            // The card's 80dp size is fixed, while the surrounding box takes its size from dimens.
            // The indicator is placed at the box's top-end corner, not the card's.
            Card(
                onClick = { onClick(appIcon) },
                modifier = Modifier
                    .size(size = 80.dp)
                    .align(Alignment.Center),
                shape = RoundedCornerShape(size = 20.dp),
                elevation = CardDefaults.cardElevation(4.dp)
            ) {
                // enabled changes only the image alpha. The Card gets no enabled flag, so tapping
                // a faded icon still calls onClick.
                BottomSheetIconImage(appIcon, enabled)
            }
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd),
            ) {
                // When selected flips, the check fades in or out instead of appearing abruptly.
                AnimatedVisibility(selected, enter = fadeIn(), exit = fadeOut()) {
                    GreenIndicator()
                }
            }
        }
    }
}

/** The icon of an item; a disabled (pro-only, not pro) icon is drawn faded. */
@Composable
fun BottomSheetIconImage(appIcon: AppIcon, enabled: Boolean) {
    // fillMaxSize makes the image fill the 80dp card.
    Image(
        painter = painterResource(appIcon.appIcon),
        contentDescription = appIcon.metric,
        modifier = Modifier.fillMaxSize(),
        alpha = if (enabled) 1f else 0.4f
    )
}

/** The selected icon's indicator: a small green rounded check. */
@Composable
fun GreenIndicator() {
    RoundedCheckIcon.RoundedCheck(
        size = FMXTheme.dimensions.iconSize.small,
        backgroundColor = colorResource(R.color.fm_green),
        iconColor = FMXTheme.colors.elementColors.onPrimary.tint
    )
}

/**
 * The sheet's icon grid: every icon as an AppIconItemContent item (a tap asks to confirm the
 * icon), then AppIconSpacerItem's gap under the pro banner, whose height follows isPro.
 */
@Composable
fun AppIconBottomSheetComposables(
    modifier: Modifier,
    iconGridState: LazyGridState,
    isPro: Boolean,
    iconList: Array<AppIcon>,
    localIcon: AppIcon,
    appIconViewModel: AppIconViewModel,
    confirmationDialogViewModel: ConfirmationDialogViewModel,
    onConfirm: () -> Unit
) {
    // rememberUpdatedState keeps the same State instance across recompositions while updating its
    // value. Grid items built with iconState and showSpacer therefore read the latest icon and pro
    // flag.
    val iconState = rememberUpdatedState(localIcon)
    val showSpacer = rememberUpdatedState(isPro)
    // Adaptive(100.dp) fits as many columns of at least 100dp as the width allows. For example, a
    // 360dp width gives 3 columns of 120dp each.
    LazyVerticalGrid(columns = GridCells.Adaptive(100.dp), modifier = modifier, state = iconGridState) {
        // One cell per icon, indexed into iconList; a new AppIconItemContent is built for each
        // item on each composition.
        items(iconList.size) { index ->
            with(AppIconItemContent(iconList, appIconViewModel, confirmationDialogViewModel, iconState)) { invoke(index) }
        }
        // maxLineSpan makes the spacer take a whole row, so it always starts below the last icon.
        // For example, 7 icons in 3 columns fill rows of 3, 3 and 1, and the spacer goes on row 4.
        item(span = { GridItemSpan(maxLineSpan) }) {
            with(AppIconSpacerItem(showSpacer)) { Content() }
        }
    }
}
