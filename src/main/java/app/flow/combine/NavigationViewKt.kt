/*
 * Draws the turn-by-turn navigation banner with Compose. NavigationView works out the padding, the
 * corner radius and which optional extra row to show from the overlay mode, the orientation and
 * whether a signal or rating is present. It then stacks NavigationInstruction above
 * ExtraNavigationInstruction. NavigationInstruction wraps a Surface that reports its size and
 * answers long presses, and switches between the small and large layouts with AnimatedContent
 * inside a SharedTransitionLayout. Because both layouts tag their icon and text column with the
 * same SharedElementKey values, these parts morph between the two layouts. Both layouts reuse
 * DistanceTextAndRoadSigns for the distance and sign row.
 */
@file:JvmName("NavigationViewKt")
package app.flow.combine

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.design.composables.isLandscape
import parking.ui.SharedElementKey
import app.design.composables.DestinationAction
import app.textstyles.RoadSign
import app.textstyles.TextSizeSpec as RoadSignStyle
import app.language.localizedStringResource
import app.navigation.NavigationUiState
import app.compose.wrappers2.AppTheme
import app.util.StringUtils
import nl.talririx.R
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.RoadType

/**
 * Shows the distance on the left and one kind of sign on the right. The null check reads the
 * state's own roadTypes, while the emptiness check reads the parameter. NavigationView passes the
 * state's list, or an empty list when that list is null. So a null list gives an exit-number sign,
 * a non-empty list gives road signs, and an empty non-null list draws no sign at all.
 */
@Composable
fun DistanceTextAndRoadSigns(navigationState: NavigationUiState.Navigating, roadTypes: List<RoadType>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.extraSmall, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight takes all width the sign does not use, which keeps the sign at the end of the
        // row. With Visible overflow on one line, a long distance is not ellipsized.
        Text(
            text = navigationState.distance,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text.primary,
            fontSize = AppTheme.typography.headlineSmall.fontSize,
            fontWeight = FontWeight.W600,
            overflow = TextOverflow.Visible,
            maxLines = 1,
        )
        val signRoadTypes = navigationState.roadTypes
        if (signRoadTypes == null) {
            // roadSignText goes in as it is, so an empty text still draws an empty card.
            ExitNumberSign(text = navigationState.roadSignText)
        } else if (roadTypes.isNotEmpty()) {
            NavigationRoadSign(
                text = navigationState.roadSignText,
                roadTypes = signRoadTypes,
                country = navigationState.country,
            )
        }
    }
}

/**
 * A flat card filled with the primary text colour at 26% alpha, holding a single line of text,
 * centred in a column.
 */
@Composable
fun ExitNumberSign(modifier: Modifier = Modifier, text: String) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Card(
            shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius.medium),
            backgroundColor = AppTheme.colors.text.primary.copy(alpha = 0.26f),
            elevation = 0.dp,
        ) {
            Text(text = text, maxLines = 1)
        }
    }
}

/**
 * The ColumnScope receiver selects the column overload of AnimatedVisibility, which collapses
 * vertically on exit. On enter, the slide from one full height above starts at once, while the
 * fade waits 500 ms and then runs for 200 ms. So the row slides in unseen for the first 500 ms and
 * becomes opaque by 700 ms.
 */
@Composable
fun ColumnScope.ExtraNavigationInstruction(
    visible: Boolean,
    topPadding: Dp,
    onPositionChanged: (LayoutCoordinates) -> Unit,
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(durationMillis = 200, delayMillis = 500)) + slideInVertically(initialOffsetY = { -it }),
    ) {
        // onGloballyPositioned comes after padding, so the coordinates reported to the caller are
        // for the area inside the top padding, not for the padding itself.
        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .onGloballyPositioned(onPositionChanged),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
        }
    }
}

@Composable
fun LaneGuidanceItems(navigationState: NavigationUiState.Navigating) {
    // Draws one icon per lane in list order. A lane whose direction type returns no image is
    // skipped, so there can be fewer icons than lanes. Active lanes are fully opaque and inactive
    // ones are drawn at 60% alpha.
    for (lane in navigationState.lanes) {
        val directionImage = lane.directionType.getDirectionImage(0f)
        if (directionImage != null) {
            Image(
                painter = painterResource(directionImage),
                contentDescription = null,
                modifier = Modifier
                    .size(AppTheme.dimensions.sizes.icon)
                    .alpha(if (lane.isActive) 1f else 0.6f),
            )
        }
    }
}

/**
 * Only a long press does anything: the tap handler is empty and indication is null, so no ripple
 * shows. The remembered interaction source stays the same across recompositions. The size reaches
 * onSizeChanged from both onSizeChanged and onGloballyPositioned, so callers can receive the same
 * size more than once and must tolerate repeats.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalSharedTransitionApi::class)
@Composable
fun NavigationInstruction(
    onLongPress: () -> Unit,
    onSizeChanged: (IntSize) -> Unit,
    bottomCornerRadius: Dp,
    navigationState: NavigationUiState.Navigating,
    directionIcon: Int?,
    roadTypes: List<RoadType>,
    mainActivityUiState: MainViewModel.OverlayMode,
) {
    val colors = AppTheme.colors
    // Only the bottom corners are rounded. The radius comes from NavigationView, which animates it
    // between 0 and 27 dp.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = onLongPress,
                onClick = {},
            )
            .onSizeChanged { onSizeChanged(it) }
            .onGloballyPositioned { onSizeChanged(it.size) }
            .semantics { },
        shape = RoundedCornerShape(bottomStart = bottomCornerRadius, bottomEnd = bottomCornerRadius),
        color = colors.navigation.background,
        elevation = 12.dp,
    ) {
        SharedTransitionLayout {
            // The whole OverlayMode value is the animation target, so any change to it starts a
            // transition. Floating picks the small layout and every other mode picks the large
            // one.
            AnimatedContent(targetState = mainActivityUiState) { uiState ->
                if (uiState is MainViewModel.OverlayMode.Floating) {
                    // Both branches receive this SharedTransitionLayout and the current
                    // AnimatedContentScope. Without the same pair in both branches, the
                    // LeadingIcon and TextContainer keys could not be matched across the switch.
                    NavigationInstructionSmall(
                        directionIcon = directionIcon,
                        navigationState = navigationState,
                        roadTypes = roadTypes,
                        sharedTransitionScope = this@SharedTransitionLayout,
                        animatedContentScope = this,
                    )
                } else {
                    NavigationInstructionLarge(
                        directionIcon = directionIcon,
                        navigationState = navigationState,
                        roadTypes = roadTypes,
                        sharedTransitionScope = this@SharedTransitionLayout,
                        animatedContentScope = this,
                    )
                }
            }
        }
    }
}

/**
 * Shows the destination-reached banner. A 40 dp circle holds the destination symbol and is tagged
 * LeadingIcon, and the title is tagged TextContainer. Used in the same transition as the
 * instruction layouts, these parts would morph from their icon and text column. The scopes must
 * come from an enclosing SharedTransitionLayout and AnimatedContent.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun NavigationInstructionDestinationReached(
    modifier: Modifier = Modifier,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
) {
    with(sharedTransitionScope) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(AppTheme.dimensions.spacing.content)
                .semantics { },
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.regular, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(AppTheme.colors.navigation.destination.background.value)
                    .sharedElement(
                        rememberSharedContentState(SharedElementKey.LeadingIcon),
                        animatedContentScope,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_destination_symbol),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.colors.navigation.destination.content,
                )
            }
            // The weight lets the title fill the space between the circle and the action, and it
            // is cut with an ellipsis after one line.
            Text(
                text = localizedStringResource(R.string.destination_reached),
                modifier = Modifier
                    .weight(1f)
                    .sharedElement(
                        rememberSharedContentState(SharedElementKey.TextContainer),
                        animatedContentScope,
                    ),
                color = AppTheme.colors.navigation.destination.content,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.titleLarge,
            )
            // The action is capped at 40 dp in both directions, the same size as the leading
            // circle.
            DestinationAction(
                Modifier.sizeIn(maxWidth = 40.dp, maxHeight = 40.dp),
                28.dp,
                AppTheme.dimensions.sizes.indicator,
                false,
            )
        }
    }
}

/**
 * Full-size layout with a 72 dp direction icon, the distance and sign row, and a one-line
 * instruction below. When directionIcon is null, no icon is drawn and the text column starts at
 * the padding edge.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun NavigationInstructionLarge(
    modifier: Modifier = Modifier,
    directionIcon: Int?,
    navigationState: NavigationUiState.Navigating,
    roadTypes: List<RoadType>,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
) {
    with(sharedTransitionScope) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(AppTheme.dimensions.spacing.content)
                .semantics { },
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.regular, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (directionIcon != null) {
                Image(
                    painter = painterResource(directionIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(72.dp)
                        .sharedElement(
                            rememberSharedContentState(SharedElementKey.LeadingIcon),
                            animatedContentScope,
                        ),
                )
            }
            // This column is the TextContainer shared element, so it moves and resizes as one
            // piece when the layout changes.
            Column(
                modifier = Modifier.sharedElement(
                    rememberSharedContentState(SharedElementKey.TextContainer),
                    animatedContentScope,
                ),
                verticalArrangement = Arrangement.spacedBy(
                    AppTheme.dimensions.spacing.regular,
                    Alignment.CenterVertically,
                ),
            ) {
                DistanceTextAndRoadSigns(navigationState, roadTypes)
                // The line height is set to the headline font size although the text uses the
                // title size, which gives this line more vertical room than its font alone would.
                Text(
                    text = navigationState.instruction,
                    color = AppTheme.colors.text.secondary,
                    fontSize = AppTheme.typography.titleMedium.fontSize,
                    fontWeight = FontWeight.W600,
                    lineHeight = AppTheme.typography.headlineSmall.fontSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Compact layout for floating mode. The icon shrinks to 36 dp and only the distance and sign row
 * is kept, with no instruction line. It uses the same shared keys as the large layout.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun NavigationInstructionSmall(
    modifier: Modifier = Modifier,
    directionIcon: Int?,
    navigationState: NavigationUiState.Navigating,
    roadTypes: List<RoadType>,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
) {
    with(sharedTransitionScope) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(AppTheme.dimensions.spacing.content)
                .semantics { },
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.regular, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (directionIcon != null) {
                Image(
                    painter = painterResource(directionIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .sharedElement(
                            rememberSharedContentState(SharedElementKey.LeadingIcon),
                            animatedContentScope,
                        ),
                )
            }
            Column(
                modifier = Modifier.sharedElement(
                    rememberSharedContentState(SharedElementKey.TextContainer),
                    animatedContentScope,
                ),
                verticalArrangement = Arrangement.spacedBy(
                    AppTheme.dimensions.spacing.regular,
                    Alignment.CenterVertically,
                ),
            ) {
                DistanceTextAndRoadSigns(navigationState, roadTypes)
            }
        }
    }
}

/**
 * Draws one coloured road sign per road type. For each type it computes the colours for the
 * country and the current theme and stores them on the RoadType object itself, so the passed-in
 * objects are changed during composition. The colours are assigned even when no sign is drawn.
 */
@Composable
fun NavigationRoadSign(
    modifier: Modifier = Modifier,
    text: String,
    roadTypes: List<RoadType>,
    country: Country,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
    ) {
        roadTypes.forEachIndexed { index, type ->
            val colors = AppTheme.colors
            type.signColors = RoadType.signColorsFor(type, country, colors)
            // The text is split by commas and indexed by position, so it must have at least as
            // many parts as there are road types, or the lookup throws. For example, "A1, N3" with
            // two types gives "A1" and "N3", and any extra parts are ignored.
            if (StringUtils.hasText(text)) {
                // The text holds one comma separated part per road type
                RoadSign(
                    Modifier,
                    type.signColors.background,
                    text.split(",")[index].trim(),
                    type.signColors.content,
                    textSizeSpec = RoadSignStyle.Large(
                        PaddingValues(horizontal = AppTheme.dimensions.spacing.regular, vertical = 2.5.dp),
                        roundedCornerShape = RoundedCornerShape(AppTheme.dimensions.cornerRadius.small),
                    ),
                )
            }
        }
    }
}

/**
 * Combines the instruction surface with an optional row below it that shows either the next
 * direction or lane guidance. The top padding and bottom corner radius come from the overlay mode
 * and are animated, and animateContentSize smooths the column's height as that row appears or
 * disappears.
 */
@Composable
fun NavigationView(
    modifier: Modifier,
    onLongPress: () -> Unit,
    onNavigationInstructionsSizeChanged: (IntSize) -> Unit,
    onExtraNavigationContentPositionChanged: (LayoutCoordinates) -> Unit,
    navigationState: NavigationUiState.Navigating,
    mainActivityUiState: MainViewModel.OverlayMode,
    signalState: SignalViewModel.SignalModel?,
    rateModel: SignalViewModel.RateModel?,
) {
    val isFloating = mainActivityUiState is MainViewModel.OverlayMode.Floating
    // Floating uses medium padding. Docked uses small padding in landscape and medium otherwise.
    // Any other mode uses large padding.
    val topPadding = when (mainActivityUiState) {
        is MainViewModel.OverlayMode.Floating -> AppTheme.dimensions.spacing.medium
        is MainViewModel.OverlayMode.Docked ->
            if (isLandscape()) AppTheme.dimensions.spacing.small else AppTheme.dimensions.spacing.medium
        else -> AppTheme.dimensions.spacing.large
    }
    val animatedTopPadding by animateDpAsState(topPadding, label = "secondary navigation info top padding")
    // The corners round to 27 dp only while floating, so the banner reads as a detached card, and
    // stay square when docked.
    val bottomCornerRadius by animateDpAsState(if (isFloating) 27.dp else 0.dp)
    val directionIcon = navigationState.directionIcon
    // The state is rebuilt whenever directionIcon changes, so its value always matches the icon in
    // the current navigation state.
    val directionIconState = remember(directionIcon) { mutableStateOf(directionIcon) }

    Column(
        modifier = modifier.animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val configuration = LocalConfiguration.current
        val orientation = configuration.orientation
        // In landscape the extra content only fits when no signal or rating is shown
        val hasRoom = orientation == Configuration.ORIENTATION_PORTRAIT ||
            orientation == Configuration.ORIENTATION_LANDSCAPE && signalState == null && rateModel == null
        // The next direction wins when both flags are set. For example, showNextDirection and
        // showLaneGuidance both true in portrait gives NextDirection. Without room, neither row is
        // shown.
        val extraContent = when {
            navigationState.showNextDirection && hasRoom -> ExtraNavigationContent.NextDirection
            navigationState.showLaneGuidance && hasRoom -> ExtraNavigationContent.LaneGuidance
            else -> null
        }

        // A null road type list is turned into an empty list here. DistanceTextAndRoadSigns still
        // checks the state's own field, so that case still shows the exit-number sign.
        NavigationInstruction(
            onLongPress,
            onNavigationInstructionsSizeChanged,
            bottomCornerRadius,
            navigationState,
            directionIconState.value,
            navigationState.roadTypes ?: emptyList(),
            mainActivityUiState,
        )
        // The row is visible only when extraContent is set. The lambda reads the current value, so
        // once it becomes null the exiting column has nothing in it while it collapses.
        ExtraNavigationInstruction(
            visible = extraContent != null,
            topPadding = animatedTopPadding,
            onPositionChanged = onExtraNavigationContentPositionChanged,
        ) {
            when (extraContent) {
                ExtraNavigationContent.NextDirection -> Row(
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    NextDirections(navigationState)
                }
                ExtraNavigationContent.LaneGuidance -> Row(
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    LaneGuidanceItems(navigationState)
                }
                null -> Unit
            }
        }
    }
}

/**
 * Emits the "next up" label and then, if present, the next direction icon into the caller's Row.
 * With no icon, only the label appears.
 */
@Composable
fun NextDirections(navigationState: NavigationUiState.Navigating) {
    Text(
        text = localizedStringResource(R.string.next_up),
        color = AppTheme.colors.text.primary,
        fontSize = AppTheme.typography.labelLarge.fontSize,
        fontWeight = FontWeight(600),
        textAlign = TextAlign.Center,
    )
    navigationState.nextDirectionIcon?.let { icon ->
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(AppTheme.dimensions.sizes.icon),
        )
    }
}
