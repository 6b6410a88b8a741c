/*
 * Draws the body of the parking bottom sheet: a search header on top and, beneath it, either a
 * menu of account rows or a continue button, chosen by the sheet state passed in.
 * ParkingBottomSheetContent holds the search text and one FocusRequester and hands them to the
 * pieces below. AnimatedContent swaps the idle MainHeader for the active SearchHeader, and both
 * tag their text field with the same shared-element key, so the field animates between them.
 * Focusing the idle field reports onSearchClicked. In the Search state, back or Cancel reports
 * onSearchCanceled and pops navigation, while Go or Continue submits the text and asks for a
 * partially expanded sheet. An Error search result shows a dialog, and dismissing it puts focus
 * back in the field.
 */
@file:JvmName("ParkingBottomSheetContentKt")
package parking.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import nl.talririx.R
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411Error
import buttons.PrimaryButton
import app.dialogs3.parkingErrorDialog
import app.ui.items.DefaultItem
import app.ui.items.StyledTextItem
import app.language.stringResourceLocale
import parking.ui.ParkingBottomSheetViewModel.SheetState2 as ParkingSheetState
import parking.ui.BottomSheetValue as ParkingSheetValue
import composables.texts.DefaultTextField
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.actionLabel

/**
 * Menu shown in the Main state, in two rounded groups spaced spacingLarge apart: four account
 * rows, then a separate FAQ row. Each row reports its own click lambda. The license plate, payment
 * method and expiry flags only change what the trailing side of a row shows.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalAnimationApi::class,
    ExperimentalMaterial3Api::class
)
@Composable
fun MainContent(
    modifier: Modifier,
    onParkingHistoryClicked: () -> Unit,
    onLicensePlatesClicked: () -> Unit,
    onPaymentMethodClicked: () -> Unit,
    onInvoicesClicked: () -> Unit,
    onFaqClicked: () -> Unit,
    licensePlate: LicensePlate?,
    hasPaymentMethod: Boolean,
    paymentMethodName: Int?,
    paymentMethodExpired: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingLarge)
    ) {
        // Clipping the whole column to one rounded shape rounds only the outer corners of the
        // group. The spacingTiny gaps separate the rows inside it.
        Column(
            modifier = Modifier.clip(
                RoundedCornerShape(AppTheme.sizes.radius.medium)
            ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingTiny)
        ) {
            // Parkeergeschiedenis
            StyledTextItem(
                text = stringResourceLocale(R.string.common_parking_history),
                onClick = onParkingHistoryClicked,
                icon = ParkingBottomSheetLambdas.calendarIconItem
            )
            // Kentekens
            StyledTextItem(
                text = stringResource(R.string.common_license_plates),
                onClick = onLicensePlatesClicked,
                icon = ParkingBottomSheetLambdas.carIconItem,
                trailing = licensePlate?.let {
                    {
                        // The full package path is needed because the imported name LicensePlate
                        // refers to the domain model. This call reaches the composable of the same
                        // simple name in the licenseplate package. The lambda exists only when
                        // licensePlate is non-null; for null, the elvis falls back to the add
                        // button.
                        app.parking.licenseplate.LicensePlate(
                            modifier = Modifier.padding(horizontal = AppTheme.dimensions.spacingSmall),
                            licensePlateString = it.licensePlate
                        )
                    }
                } ?: ParkingBottomSheetLambdas.addTextButton
            )
            // Betaalmethode
            DefaultItem(
                startContent = ParkingBottomSheetLambdas.creditCardIconItem,
                centerContent = {
                    Column(verticalArrangement = Arrangement.Top) {
                        // requiredWidthIn(95.dp) sets a minimum width of 95dp even if the parent
                        // offers less, so the label never shrinks below it.
                        Text(
                            text = stringResourceLocale(R.string.common_payment_method),
                            modifier = Modifier.requiredWidthIn(95.dp),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.labelMedium
                        )
                        // The second line appears only when a payment method exists and its name
                        // id is non-null. The name is an Int resource id resolved through
                        // stringResourceLocale, not text.
                        if (hasPaymentMethod) {
                            paymentMethodName?.let {
                                Text(
                                    text = stringResourceLocale(it),
                                    modifier = Modifier
                                        .padding(top = AppTheme.dimensions.spacingXSmall)
                                        .requiredWidthIn(95.dp),
                                    color = AppTheme.colors.textSecondary,
                                    style = AppTheme.typography.labelSmall.copy(fontWeight = FontWeight.W500),
                                )
                            }
                        }
                    }
                },
                endContent = {
                    if (hasPaymentMethod && paymentMethodExpired) {
                        // endContent covers three cases. hasPaymentMethod=true with expired=true
                        // shows this warning icon. hasPaymentMethod=false shows the add label
                        // below. hasPaymentMethod=true with expired=false draws nothing.
                        Image(
                            modifier = Modifier
                                .padding(end = AppTheme.dimensions.spacingSmall)
                                .size(24.dp),
                            painter = painterResource(R.drawable.ic_warning_triangle),
                            contentDescription = ""
                        )
                    } else if (!hasPaymentMethod) {
                        // Reached only without a payment method. An expired flag is ignored in
                        // that case, because the first branch also requires hasPaymentMethod.
                        Text(
                            text = stringResourceLocale(R.string.common_add),
                            modifier = Modifier.padding(horizontal = AppTheme.dimensions.spacingMedium),
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.actionLabel.copy(fontWeight = FontWeight.W600)
                        )
                    }

                },
                onClick = onPaymentMethodClicked
            )
            // Facturen
            StyledTextItem(
                text = stringResourceLocale(R.string.invoices),
                onClick = onInvoicesClicked,
                icon = ParkingBottomSheetLambdas.invoiceIconItem,
                trailing = ParkingBottomSheetLambdas.emptyTextItem,
                trailingIcon = ParkingBottomSheetLambdas.openInNewIconItem
            )
        }
        // FAQ sits in its own clipped group, so it gets separate rounded corners. The outer
        // spacingLarge keeps it apart from the account rows.
        Column(
            modifier = Modifier.clip(
                RoundedCornerShape(AppTheme.sizes.radius.medium)
            ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingTiny)
        ) {
            // Unlike the invoices row, no trailing content is passed here, only the tinted
            // open-in-new icon.
            StyledTextItem(
                text = stringResourceLocale(R.string.faq),
                onClick = onFaqClicked,
                icon = ParkingBottomSheetLambdas.questionIconItem,
                trailingIcon = ParkingBottomSheetLambdas.openInNewTintedIconItem
            )
        }
    }
}

/**
 * Active search header shown while the sheet is in the Search state. It focuses its field on entry
 * and reports focus through onSearchClicked. Go submits through onSearch. Back and Cancel both
 * report onSearchCanceled and pop navigation back to the previous back-stack destination.
 */
@OptIn(
    ExperimentalSharedTransitionApi::class,
    ExperimentalMaterial3Api::class
)
@Composable
fun SearchHeader(
    modifier: Modifier = Modifier,
    value: String,
    controller: NavHostController,
    requester: FocusRequester,
    source: MutableInteractionSource,
    onTrailingClick: () -> Unit,
    onSearchCanceled: () -> Unit,
    onValueChange: (String) -> Unit,
    onSearch: () -> Unit,
    onSearchClicked: () -> Unit,
    animatedScope: AnimatedContentScope,
    sharedScope: SharedTransitionScope
) {
    // The keyboard controller can be null, so it is only used through a safe call when Cancel is
    // pressed.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The previous back-stack entry is read during composition. Its destination is the pop target
    // for both back and Cancel; with no previous entry, those paths only call onSearchCanceled.
    val entry = controller.previousBackStackEntry
    val destination = entry?.destination
    // Focus is read as Compose state from the interaction source shared with the text field, so
    // the effect below restarts whenever focus changes.
    val isFocussed = source.collectIsFocusedAsState()

    // Keyed on the focus flag, so this runs again on every focus change. Only a change to true
    // reports onSearchClicked; losing focus does nothing here.
    LaunchedEffect(isFocussed.value) {
        if (isFocussed.value) onSearchClicked()
    }
    // Keyed on Unit, so this runs once per entry into composition. The field gets focus as soon as
    // this header replaces MainHeader.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }
    // Intercepts system back while this header is composed. popBackStack with inclusive=false
    // leaves the previous destination on top instead of removing it.
    BackHandler {
        onSearchCanceled()
        destination?.let { controller.popBackStack(it.id, false) }
    }

    Column(
        modifier = modifier.semantics {

        },
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall)
    ) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingLarge),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Search field
            with(sharedScope) {
                // The 0.75 and 0.25 weights split the row between the field and Cancel. The
                // requester comes from the parent, which lets the error dialog's dismissal refocus
                // this field. The shared-element key matches MainHeader's, so the field morphs
                // during the header swap.
                DefaultTextField(
                    modifier = Modifier
                        .weight(0.75f)
                        .focusRequester(requester)
                        .clickable { onSearchClicked() }
                        .sharedElement(
                            rememberSharedContentState(SharedElementKey.SearchTextField),
                            animatedVisibilityScope = animatedScope
                        ),
                    value = value,
                    onValueChanged = onValueChange,
                    placeholder = ParkingBottomSheetLambdas.zoneCodeFieldLabel,
                    onClick = onTrailingClick,
                    textStyle = AppTheme.typography.labelMedium.copy(),
                    trailingIcon = ParkingBottomSheetLambdas.zoneStreetIcon,
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = null,
                            tint = if (value.isEmpty()) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary
                        )
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
                    keyboardActions = KeyboardActions(
                        onGo = {
                            requester.freeFocus()
                            onSearch()
                        }
                    ),
                    singleLine = true,
                    interactionSource = source,
                    colors = TextFieldDefaults.colors(
                        focusedPlaceholderColor = AppTheme.colors.textSecondary,
                        unfocusedPlaceholderColor = AppTheme.colors.textSecondary,
                        focusedContainerColor = AppTheme.colors.surfaceSecondary,
                        unfocusedContainerColor = AppTheme.colors.surfaceSecondary,
                        focusedLeadingIconColor = AppTheme.colors.textSecondary,
                        unfocusedLeadingIconColor = AppTheme.colors.textSecondary,
                        focusedTrailingIconColor = AppTheme.colors.textSecondary,
                        unfocusedTrailingIconColor = AppTheme.colors.textSecondary,
                        focusedIndicatorColor = AppTheme.colors.primary,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        cursorColor = AppTheme.colors.primary,
                        focusedTextColor = AppTheme.colors.textPrimary,
                        unfocusedTextColor = AppTheme.colors.textPrimary,
                        selectionColors = TextSelectionColors(
                            handleColor = AppTheme.colors.primary,
                            backgroundColor = AppTheme.colors.primary.copy(alpha = 0.3f)
                        )
                    )
                )
            }
            // Cancel
            Text(
                modifier = Modifier
                    .weight(0.25f)
                    .widthIn(min = 82.dp)
                    .clickable {
                        // Cancel does more than back: it also calls freeFocus and hides the
                        // software keyboard before the same cancel-and-pop steps.
                        requester.freeFocus()
                        keyboardController?.hide()
                        onSearchCanceled()
                        // Same pop as the back handler, so Cancel and system back end on the same
                        // screen.
                        destination?.let { controller.popBackStack(it.id, false) }
                    },
                text = stringResourceLocale(R.string.cancel),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.labelSmall.copy(fontWeight = FontWeight.W700)
            )
        }
        // Info
        Text(
            text = stringResourceLocale(
                R.string.parking_zone_code_text_field_active_subtitle
            ),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.bodySmall
        )
    }
}

/**
 * Idle search header shown in every state except Search. Focusing its field does not keep focus
 * for typing here: it reports onSearchClicked and calls freeFocus. Focus is also cleared whenever
 * the keyboard is hidden.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalAnimationApi::class,
    ExperimentalMaterial3Api::class
)
@Composable
fun MainHeader(
    modifier: Modifier = Modifier,
    value: String,
    source: MutableInteractionSource,
    onTrailingClick: () -> Unit,
    onSearchClicked: () -> Unit,
    onValueChange: (String) -> Unit,
    animatedScope: AnimatedContentScope,
    sharedScope: SharedTransitionScope
) {
    // This requester is local and separate from the parent's, so the parent's error refocus never
    // targets this field.
    val requester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // IME insets are wrapped in updated state so the visibility check below reads the latest
    // insets.
    val imeInsets by rememberUpdatedState(WindowInsets.ime)
    // Visible means the keyboard's bottom inset is above 0 px at the current density. For example,
    // an inset of 0 gives false, and an inset of 800 px gives true.
    val keyboardVisible by rememberUpdatedState(imeInsets.getBottom(LocalDensity.current) > 0)

    val isFocussed = source.collectIsFocusedAsState()
    LaunchedEffect(isFocussed.value) {
        // On focus, the search request goes out first and freeFocus is called next. No text
        // editing is expected to continue in this header.
        if (isFocussed.value) {
            onSearchClicked()
            requester.freeFocus()
        }
    }

    // Remove focus on when keyboard is dismissed
    LaunchedEffect(keyboardVisible) {
        // This also runs on first composition. If the keyboard is closed when the header appears,
        // any focus left over is cleared right away.
        if (!keyboardVisible) focusManager.clearFocus()
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall)
    ) {
        with(sharedScope) {
            // Here the caller's modifier goes on the text field, not on the column as in
            // SearchHeader. Go only clears focus and submits nothing. The focused indicator is
            // transparent, while SearchHeader uses the primary color.
            DefaultTextField(
                value = value,
                onValueChanged = onValueChange,
                modifier = modifier
                    .fillMaxWidth()
                    .clickable { onSearchClicked() }
                    .focusRequester(requester)
                    .sharedElement(
                        rememberSharedContentState(SharedElementKey.SearchTextField),
                        animatedVisibilityScope = animatedScope
                    ),
                onClick = onTrailingClick,
                trailingIcon = ParkingBottomSheetLambdas.zoneStreetTrailingIcon,
                placeholder = ParkingBottomSheetLambdas.zoneCodePlaceholderText,
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null,
                        tint = if (value.isEmpty()) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary
                    )
                },
                textStyle = AppTheme.typography.labelMedium.copy(fontWeight = FontWeight.W500),
                singleLine = true,
                interactionSource = source,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
                keyboardActions = KeyboardActions(
                    onGo = { focusManager.clearFocus() }
                ),
                colors = TextFieldDefaults.colors(
                    focusedPlaceholderColor = AppTheme.colors.textSecondary,
                    unfocusedPlaceholderColor = AppTheme.colors.textSecondary,
                    focusedContainerColor = AppTheme.colors.surfaceSecondary,
                    unfocusedContainerColor = AppTheme.colors.surfaceSecondary,
                    focusedLeadingIconColor = AppTheme.colors.textSecondary,
                    unfocusedLeadingIconColor = AppTheme.colors.textSecondary,
                    focusedTrailingIconColor = AppTheme.colors.textSecondary,
                    unfocusedTrailingIconColor = AppTheme.colors.textSecondary,
                    focusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    cursorColor = AppTheme.colors.primary,
                    focusedTextColor = AppTheme.colors.textPrimary,
                    unfocusedTextColor = AppTheme.colors.textPrimary
                )
            )
        }
        // Shows the idle subtitle. SearchHeader shows the active-field subtitle.
        Text(
            text = stringResourceLocale(
                R.string.parking_zone_code_text_field_subtitle
            ),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.bodySmall
        )
    }
}

/**
 * Top-level sheet content. It keeps the search text and focus requester above the header swap so
 * both survive it. Header and body are chosen by activeState, and each user action is turned into
 * the matching callback.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class,
    ExperimentalAnimationApi::class
)
@Composable
fun ParkingBottomSheetContent(
    onParkingHistoryClicked: () -> Unit,
    onLicensePlatesClicked: () -> Unit,
    onPaymentMethodClicked: () -> Unit,
    onInvoicesClicked: () -> Unit,
    onFaqClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    onSearchCanceled: () -> Unit,
    onSearchZoneCode: (String) -> Unit,
    onSearchErrorDismissed: () -> Unit,
    onAnimateSheet: (ParkingSheetValue) -> Unit,
    modifier: Modifier = Modifier,
    activeState: ParkingSheetState,
    navController: NavHostController
) {
    // One requester is shared by SearchHeader and the error-dismiss path. That lets the dismissal
    // move focus back to the search field.
    val requester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Kept here rather than in a header, so typed text carries over when AnimatedContent swaps
    // headers.
    val searchText = remember { mutableStateOf("") }

    SharedTransitionLayout {
        Column(
            modifier = Modifier.padding(
                vertical = AppTheme.dimensions.spacingMedium,
                horizontal = AppTheme.sizes.padding.horizontal
            ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingLarge)
        ) {
            // The content key is a Boolean, so only entering or leaving Search animates. For
            // example, Main to PaymentMethod gives false to false, with no transition; Main to
            // Search gives false to true, which animates.
            AnimatedContent(
                targetState = activeState,
                contentKey = { it is ParkingSheetState.Search }
            ) { targetState ->
                val source = remember { MutableInteractionSource() }
                // The interaction source above is remembered per animated content, so each header
                // gets its own. Every non-Search state, including LicensePlateManagement and
                // PaymentMethod, falls to MainHeader.
                if (targetState is ParkingSheetState.Search) {
                    // The header scope is passed as animatedScope and the layout scope as
                    // sharedScope. The shared-element modifiers in both headers need these to pair
                    // up.
                    SearchHeader(
                        value = searchText.value,
                        controller = navController,
                        requester = requester,
                        source = source,
                        onTrailingClick = { searchText.value = "" },
                        onSearchCanceled = onSearchCanceled,
                        onValueChange = { searchText.value = it },
                        onSearch = {
                            focusManager.clearFocus()
                            onSearchZoneCode(searchText.value)
                            onAnimateSheet(ParkingSheetValue.PartiallyExpanded)
                        },
                        onSearchClicked = onSearchClicked,
                        animatedScope = this,
                        sharedScope = this@SharedTransitionLayout
                    )
                } else {
                    MainHeader(
                        value = searchText.value,
                        source = source,
                        onTrailingClick = { searchText.value = "" },
                        onSearchClicked = onSearchClicked,
                        onValueChange = { searchText.value = it },
                        animatedScope = this,
                        sharedScope = this@SharedTransitionLayout
                    )
                }
            }
            // The body matches on activeState directly, not on the animated target, so it switches
            // at once while only the header animates.
            when (val state = activeState) {
                is ParkingSheetState.Main -> {
                    MainContent(
                        modifier = modifier,
                        licensePlate = state.licensePlate,
                        onParkingHistoryClicked = onParkingHistoryClicked,
                        onLicensePlatesClicked = onLicensePlatesClicked,
                        onPaymentMethodClicked = onPaymentMethodClicked,
                        onInvoicesClicked = onInvoicesClicked,
                        onFaqClicked = onFaqClicked,
                        hasPaymentMethod = state.hasPaymentMethod,
                        paymentMethodName = state.paymentMethodDisplayName,
                        paymentMethodExpired = state.paymentMethodExpired
                    )
                }

                is ParkingSheetState.Search -> {
                    // onContinueClicked repeats the Go action's three steps, so the button and the
                    // keyboard submit the same way.
                    SearchContent(
                        modifier = modifier,
                        onContinueClicked = {
                            focusManager.clearFocus()
                            onSearchZoneCode(searchText.value)
                            onAnimateSheet(ParkingSheetValue.PartiallyExpanded)
                        },
                        onSearchErrorDismissed = {
                            onSearchErrorDismissed()
                            requester.requestFocus()
                        },
                        isNotEmpty = searchText.value.isNotEmpty(),
                        state = state
                    )
                }

                // These two states draw no body below the header.
                ParkingSheetState.LicensePlateManagement -> Unit
                ParkingSheetState.PaymentMethod -> Unit
            }
        }
    }
}

/**
 * Bottom-aligned continue button for the Search state, plus an error dialog. Padding from the IME
 * insets lifts the button above the keyboard. The button is enabled by isNotEmpty and shows
 * loading from state.searchState.
 */
@Composable
fun SearchContent(
    modifier: Modifier,
    onContinueClicked: () -> Unit,
    onSearchErrorDismissed: () -> Unit,
    isNotEmpty: Boolean,
    state: ParkingSheetState.Search
) {
    val imeInsets by rememberUpdatedState(WindowInsets.ime)
    val keyboardController = LocalSoftwareKeyboardController.current
    // fillMaxSize with Arrangement.Bottom pushes the button to the bottom of the available space.
    // The IME padding is added after the fixed padding, so an open keyboard raises the button by
    // its own height.
    Column(modifier = modifier
        .fillMaxSize()
        .padding(
            vertical = AppTheme.dimensions.spacingMedium,
            horizontal = AppTheme.sizes.padding.horizontal
        )
        .padding(imeInsets.asPaddingValues()),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isLoading is true only while searchState is Loading. On click, the keyboard is hidden
        // before the parent submits the search.
        PrimaryButton(
            modifier = Modifier.then(
                Modifier.sizeIn(minWidth = 240.dp, minHeight = 60.dp)
            ),
            text = stringResourceLocale(R.string.common_continue),
            enabled = isNotEmpty,
            isLoading = state.searchState is ParkingSheetState.Search.SearchResult.Loading,
            onClick = {
                // Hide keyboard
                keyboardController?.hide()
                onContinueClicked()
            })
    }
    // The dialog is placed outside the column and shows whenever searchState is Error. It always
    // uses UnknownPlaceOrZone, whatever error details the state carries.
    if (state.searchState is ParkingSheetState.Search.SearchResult.Error) {
        parkingErrorDialog(error = Parking4411Error.UnknownPlaceOrZone,
            onDismiss = onSearchErrorDismissed)
    }
}
