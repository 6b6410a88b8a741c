/*
 * Defines Compose buttons and selection widgets styled from AppTheme colors and dimensions: two
 * expandable header rows with a Switch, pill-shaped buttons built on one shared base, transparent
 * and secondary text buttons, segmented and list-style single-choice pickers, and a button that
 * counts down before it invokes its click action. Most pickers and the expandable rows keep a
 * local copy of the selection in remembered state, update it on user input and then report it
 * through their callbacks, so the shown state can differ from the caller's value until the caller
 * passes a new one. FMButton and FMIconButton delegate to FMBaseButton, which picks theme colors
 * when no background is given. MultiToggleButtonItem draws each segment of FMXMultiToggleButton.
 */
@file:JvmName("ButtonsKt")
package app.ui.buttons

import android.graphics.Paint
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import items.ListItemButton
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import units.scaledSp

/**
 * Draws a header row with a title and a Switch and, while switched on, lists items below it as
 * selectable rows, marking the selected one with a check icon. Both a header tap and the Switch
 * flip the on state, expand or collapse the list to match, and report (on state, selected option)
 * through onValueChanged. When disabled, a header tap is forwarded to onClick and item taps are
 * ignored.
 */
@Composable
@JvmName("expandableMultiToggleButton")
public fun ExpandableMultiToggleButton(
    modifier: Modifier,
    title: String,
    onValueChanged: (Boolean, String) -> Unit,
    onClick: () -> Unit,
    checked: Boolean,
    enabled: Boolean,
    items: List<String>,
    value: String,
    backgroundColor: Color = AppTheme.colors.buttons.neutral.strong,
) {
    kotlin.run {
        // Keyed on the caller's value and checked, so passing a new value or checked resets the
        // local copy, while local edits persist across recompositions until then.
        var selectedOption by remember(value) { mutableStateOf(value) }
        var isChecked by remember(checked) { mutableStateOf(checked) }
        // Keyed on isChecked, so expanded is recreated from isChecked each time that flips; the
        // handlers also assign it directly so both change in the same frame.
        var expanded by remember(isChecked) { mutableStateOf(isChecked) }
        // When expanded, the header's bottom corners animate from the small corner radius down to
        // the extra-small spacing, so the header visually joins the list below it.
        val roundedCornerAnim by animateDpAsState(if (expanded) AppTheme.dimensions.spacing.extraSmall else AppTheme.dimensions.corners.small)
        // Vertical gap around each row animates between extra-small and small spacing as the list
        // opens and closes.
        val spacing by animateDpAsState(if (expanded) AppTheme.dimensions.spacing.small else AppTheme.dimensions.spacing.extraSmall)
        Column(
            modifier = modifier.animateContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the bottom corners use the animated radius; the top corners stay at the small
            // radius in both states.
            val headerShape = if (expanded) {
                RoundedCornerShape(
                    topStart = AppTheme.dimensions.corners.small,
                    topEnd = AppTheme.dimensions.corners.small,
                    bottomEnd = roundedCornerAnim,
                    bottomStart = roundedCornerAnim,
                )
            } else {
                RoundedCornerShape(AppTheme.dimensions.corners.small)
            }
            // Modifier order matters: clip and clickable come before the vertical padding and
            // background, so the tap and ripple area includes the outer spacing, while the colored
            // background is drawn only inside it and the spacing shows as a gap between rows.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 60.dp)
                    .clip(headerShape)
                    .clickable(onClick = {
                        if (enabled) {
                            // Flips the local on state, sets expanded explicitly so the list shows
                            // or hides in the same recomposition, then reports the new state with
                            // the currently selected option.
                            isChecked = !isChecked
                            expanded = isChecked
                            onValueChanged(isChecked, selectedOption)
                        } else {
                            // When disabled, the on state is left unchanged and the tap is passed
                            // to the caller instead.
                            onClick()
                        }
                    })
                    .padding(vertical = spacing)
                    .background(backgroundColor)
                    .padding(horizontal = AppTheme.dimensions.spacing.content),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = AppTheme.colors.text.primary,
                    fontSize = AppTheme.dimensions.fontSizes.body,
                    fontWeight = FontWeight.W500,
                    lineHeight = 21.78.sp,
                )
                // The Switch handler repeats the header's logic with the value the Switch
                // supplies; with enabled false the Switch ignores input and is drawn at 20% alpha.
                Switch(
                    checked = isChecked,
                    onCheckedChange = {
                        isChecked = it
                        expanded = it
                        onValueChanged(it, selectedOption)
                    },
                    modifier = Modifier.alpha(if (enabled) 1f else 0.2f),
                    enabled = enabled,
                    colors = AppTheme.switchColors()
                )
            }
            // Item rows exist only while expanded; animateContentSize on the Column animates the
            // height change when they appear or vanish.
            if (expanded) {
                items.forEachIndexed { index, txt ->
                    val shape = when (index) {
                        // Only the last item gets rounded bottom corners to close the card; every
                        // other item is square so rows stack flush. In a one-item list that single
                        // item is the last one and is rounded.
                        items.size - 1 -> RoundedCornerShape(
                            bottomEnd = AppTheme.dimensions.corners.small,
                            bottomStart = AppTheme.dimensions.corners.small,
                        )

                        else -> RoundedCornerShape(0.dp)
                    }
                    kotlin.run {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 60.dp)
                                .clip(shape)
                                .padding(vertical = spacing)
                                .clickable(onClick = {
                                    if (enabled) {
                                        // Picking an item keeps the current on state and reports
                                        // it with the new option; the local selection updates at
                                        // once, before the caller responds.
                                        selectedOption = txt
                                        onValueChanged(isChecked, txt)
                                    }
                                })
                                .background(backgroundColor)
                                .padding(horizontal = AppTheme.dimensions.spacing.content),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = txt,
                                modifier = Modifier.padding(start = AppTheme.dimensions.spacing.horizontal),
                                color = AppTheme.colors.text.primary,
                                fontSize = AppTheme.dimensions.fontSizes.body,
                                fontWeight = FontWeight.W500,
                                lineHeight = 21.78.sp,
                            )
                            // A locked icon is shown for options that can't be picked while disabled
                            val icon: Int? = if (selectedOption.uppercase() == txt.uppercase()) {
                                // Matching ignores case, so selectedOption "auto" marks an item
                                // "AUTO". The selected item shows the check icon whether or not
                                // enabled; other items show no icon when enabled and the lock icon
                                // when disabled.
                                R.drawable.icon_checkbox
                            } else if (enabled) {
                                null
                            } else {
                                R.drawable.ic_lock
                            }
                            // Tint follows the same case-insensitive match: selected and enabled
                            // uses the subtle accent at full strength, selected but disabled uses
                            // it at 20% alpha, and everything else (only the lock icon reaches
                            // here with an icon) uses the subtle icon color.
                            val tint = if (selectedOption.uppercase() == txt.uppercase() && enabled) {
                                AppTheme.colors.accents.subtle
                            } else if (selectedOption.uppercase() == txt.uppercase()) {
                                AppTheme.colors.accents.subtle.copy(alpha = 0.2f)
                            } else {
                                AppTheme.colors.icons.subtle
                            }
                            // A null icon leaves the trailing side empty, so enabled unselected
                            // rows show just their text.
                            if (icon != null) {
                                Icon(
                                    painterResource(icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(AppTheme.dimensions.sizes.icon),
                                    tint = tint
                                )
                            }
                        }
                    }
                }
            }

        }

    }
}

/**
 * Same header-and-Switch layout as ExpandableMultiToggleButton, but when on it shows one
 * caller-supplied bottomComposable in a rounded box instead of an item list, and reports only the
 * boolean. Optional content sits between the title and the Switch when showContent is true.
 */
@Composable
@JvmName("expandableSwitchToggleButton")
public fun ExpandableSwitchToggleButton(
    modifier: Modifier = Modifier,
    title: String,
    content: (@Composable RowScope.() -> Unit)?,
    bottomComposable: @Composable BoxScope.() -> Unit,
    onCheckedChanged: (Boolean) -> Unit,
    checked: Boolean,
    enabled: Boolean,
    showContent: Boolean,
    backgroundColor: Color = AppTheme.colors.buttons.neutral.strong,
) {
    kotlin.run {
        // These remember calls have no key, so the local state is taken from checked only on first
        // composition; later changes to checked from the caller do not reset it.
        var isChecked by remember { mutableStateOf(checked) }
        var expanded by remember { mutableStateOf(isChecked) }
        val roundedCornerAnim by animateDpAsState(if (expanded) AppTheme.dimensions.spacing.extraSmall else AppTheme.dimensions.corners.small)
        val spacing by animateDpAsState(if (expanded) AppTheme.dimensions.spacing.small else AppTheme.dimensions.spacing.extraSmall)
        Column(
            modifier = modifier.animateContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val headerShape = if (expanded) {
                RoundedCornerShape(
                    topStart = AppTheme.dimensions.corners.small,
                    topEnd = AppTheme.dimensions.corners.small,
                    bottomEnd = roundedCornerAnim,
                    bottomStart = roundedCornerAnim,
                )
            } else {
                RoundedCornerShape(AppTheme.dimensions.corners.small)
            }
            // Same modifier order as the multi-toggle header; here a tap while disabled does
            // nothing and there is no separate click callback.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 60.dp)
                    .clip(headerShape)
                    .clickable(onClick = {
                        if (enabled) {
                            isChecked = !isChecked
                            expanded = isChecked
                            onCheckedChanged(isChecked)
                        }
                    })
                    .padding(vertical = spacing)
                    .background(backgroundColor)
                    .padding(horizontal = AppTheme.dimensions.spacing.content),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title row takes weight 1f, absorbing the free width and pushing any content
                // and the Switch to the end of the header.
                Row(
                    modifier = Modifier
                        .heightIn(min = 32.dp)
                        .weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title,
                        color = AppTheme.colors.text.primary,
                        fontSize = AppTheme.dimensions.fontSizes.body,
                        fontWeight = FontWeight.W500,
                        lineHeight = 21.78.sp,
                    )
                }
                // Content is composed only when both a lambda is supplied and showContent is true.
                if (content != null && showContent) content()
                Switch(
                    checked = isChecked,
                    onCheckedChange = {
                        isChecked = it
                        expanded = it
                        onCheckedChanged(it)
                    },
                    modifier = Modifier.alpha(if (enabled) 1f else 0.2f),
                    enabled = enabled,
                    colors = AppTheme.switchColors()
                )
            }
            // The bottom box appears only while expanded; its square top meets the header's
            // animated bottom corners and only its bottom corners are rounded.
            if (expanded)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 60.dp)
                        .clip(
                            RoundedCornerShape(
                                bottomEnd = AppTheme.dimensions.corners.small,
                                bottomStart = AppTheme.dimensions.corners.small,
                            )
                        )
                        .padding(vertical = spacing)
                        .background(backgroundColor)
                        .padding(horizontal = AppTheme.dimensions.spacing.content),
                    contentAlignment = Alignment.TopStart
                ) {
                    // bottomComposable runs in BoxScope, so it can align its own children within
                    // the padded box.
                    bottomComposable()
                }
        }

    }
}

/** [FMBaseButton]
 *  [modifier] base component layout modifier.
 *  [onClick] to listen to onClick event.
 *  [contentModifier] layout modifier of the inner content.
 *  [selected] control selected state of composable.
 *  [enabled] control enabled state of composable.
 *  [backgroundColor] background color of the composable.
 *  [disabledBackgroundColor] background color of the composable when disabled.
 *  [elevation] control surface elevation of composable.
 *  @see [FMSecondaryButton]
 *  @see [FMButtonTransparent]
 **/
@Composable
@JvmName("fmBaseButton")
fun FMBaseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentModifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    backgroundColor: Color? = null,
    disabledBackgroundColor: Color? = null,
    elevation: ButtonElevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp
    ),
    innerContent: @Composable () -> Unit
) {
    // A supplied backgroundColor always wins over the selected flag; only when it is null does
    // selected choose the pressed primary color over the base primary color.
    val containerColor = backgroundColor
        ?: if (selected) AppTheme.colors.buttons.primary.pressed else AppTheme.colors.buttons.primary.base
    // Without a disabled background the neutral base color is used; the disabled content color is
    // always the neutral disabled control color.
    val disabledContainerColor = disabledBackgroundColor ?: AppTheme.colors.buttons.neutral.base
    // RoundedCornerShape(100) gives corners as a percentage of the shorter side, so the button is
    // drawn with fully rounded, pill-shaped ends at any height.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColor,
            disabledBackgroundColor = disabledContainerColor,
            disabledContentColor = AppTheme.colors.controls.neutral.disabled,
        ),
    ) {
        // contentModifier sizes and pads only the inner box, leaving the Button's own modifier for
        // outer layout.
        Box(modifier = contentModifier) {
            innerContent()
        }
    }
}

/**
 * Text button with an optional leading icon and a loading mode, built on FMBaseButton; null colors
 * fall back to the content color the Button provides.
 */
@Composable
@JvmName("fmButton")
fun FMButton(
    modifier: Modifier,
    contentModifier: Modifier = Modifier,
    text: String,
    icon: Int? = null,
    selected: Boolean = false,
    enabled: Boolean = true,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    fontSize: TextUnit = AppTheme.dimensions.fontSizes.button,
    lineHeight: TextUnit = 24.2.sp,
    iconTint: Color? = null,
    disabledBackgroundColor: Color? = null,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    // While isLoading, taps are swallowed but the button stays enabled, so it keeps its enabled
    // colors instead of switching to the disabled ones.
    FMBaseButton(
        modifier = modifier,
        onClick = { if (!isLoading) onClick() },
        contentModifier = contentModifier,
        selected = selected,
        enabled = enabled,
        backgroundColor = backgroundColor,
        disabledBackgroundColor = disabledBackgroundColor,
    ) {
        // Loading replaces the icon and text with a spinner, using contentColor when given.
        if (isLoading) {
            CircularProgressIndicator(color = contentColor ?: LocalContentColor.current)
        } else {
            // Icon and text sit in one row, centered vertically; with no icon only the text is
            // shown.
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (icon != null) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        tint = iconTint ?: LocalContentColor.current
                    )
                }
                Text(
                    text = text,
                    color = contentColor ?: LocalContentColor.current,
                    fontSize = fontSize,
                    lineHeight = lineHeight,
                )
            }
        }
    }
}

/**
 * Material3 button with a transparent container whose content color follows the system dark theme;
 * shape and inner padding are caller-adjustable.
 */
@Composable
fun FMButtonTransparent(
    modifier: Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(30.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = AppTheme.dimensions.spacing.medium, vertical = 14.dp),
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // This modifier goes on the Button itself, not its content: the caller's modifier followed by
    // horizontal and large vertical padding, which insets the button inside its slot.
    val contentModifier = modifier
        .padding(horizontal = AppTheme.dimensions.spacing.horizontal, vertical = AppTheme.dimensions.spacing.large)
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = contentModifier,
        shape = shape,
        colors = androidx.compose.material3.ButtonDefaults.textButtonColors(
            containerColor = Color.Transparent,
            contentColor = when (isSystemInDarkTheme()) {
                // Light accent in the system dark theme, strong icon color otherwise; this reads
                // the system setting directly, not a theme flag.
                true -> AppTheme.colors.accents.light
                else -> AppTheme.colors.icons.strong
            }
        ),
        contentPadding = contentPadding,
    ) { content() }
}

/**
 * Icon-only pill button on FMBaseButton; it fills the available height and never uses the selected
 * state.
 */
@Composable
fun FMIconButton(
    modifier: Modifier,
    iconRes: Int,
    iconSize: Dp,
    enabled: Boolean,
    backgroundColor: Color? = null,
    fontSize: TextUnit = scaledSp(20),
    lineHeight: TextUnit = 24.2.sp,
    onClick: () -> Unit
) {
    // With no backgroundColor, FMBaseButton falls back to the base primary color because selected
    // is fixed to false.
    FMBaseButton(
        modifier = modifier.fillMaxHeight(),
        onClick = onClick,
        selected = false,
        enabled = enabled,
        backgroundColor = backgroundColor,
        disabledBackgroundColor = null,
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(iconSize))
    }
}

/**
 * Material3 button like FMButtonTransparent but with a filled container; both the container and
 * content colors switch on the system dark theme.
 */
@Composable
fun FMSecondaryButton(
    modifier: Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(30.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = AppTheme.dimensions.spacing.medium, vertical = 14.dp),
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Same outer padding as FMButtonTransparent, applied around the whole button.
    val contentModifier = modifier
        .padding(horizontal = AppTheme.dimensions.spacing.horizontal, vertical = AppTheme.dimensions.spacing.large)
        .semantics { }
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = contentModifier,
        shape = shape,
        colors = androidx.compose.material3.ButtonDefaults.textButtonColors(
            containerColor = when (isSystemInDarkTheme()) {
                true -> AppTheme.colors.icons.dark
                else -> AppTheme.colors.buttons.primary.pressed
            }, contentColor = when (isSystemInDarkTheme()) {
                true -> AppTheme.colors.accents.light
                else -> AppTheme.colors.accents.subtle
            }
        ),
        contentPadding = contentPadding,
    ) { content() }
}

/**
 * Lists string resource ids as rows, showing a check icon on each id contained in selected, and
 * reports a tapped id through onSelect.
 */
@Deprecated("")
@Composable
fun FMXMultiSelectColumn(
    modifier: Modifier = Modifier,
    options: ArrayList<Int>,
    selected: ArrayList<Int>,
    onSelect: (Int) -> Unit
) {
    // Keeps no local state: a pick shows only after the caller updates selected and recomposes.
    // The resource id itself is the compared and reported value.
    options.forEachIndexed { _, textId ->
        val title = stringResource(textId)
        // The same modifier is applied to every row.
        ListItemButton(
            modifier = modifier,
            title = title,
            trailingContent = {
                if (selected.contains(textId)) {
                    Icon(painterResource(R.drawable.icon_checkbox), contentDescription = null)
                }
            },
            onClick = { onSelect.invoke(textId) }
        )
    }
}

/** [FMXMultiSelectColumn] in the form the focus mode screen calls: all options, the selected ones, and the pick. */
@Composable
fun fmxMultiSelectColumn(
    modifier: Modifier?,
    itemNames: List<Int>,
    selectedItemList: ArrayList<Int>,
    onItemSelect: (Int) -> Unit
) = FMXMultiSelectColumn(modifier ?: Modifier, ArrayList(itemNames), selectedItemList, onItemSelect)

/**
 * Segmented control: a rounded 44dp track holding one MultiToggleButtonItem per option, with the
 * chosen one highlighted. Selection is held locally and reported through onSelected.
 */
@Composable
fun FMXMultiToggleButton(
    modifier: Modifier = Modifier,
    options: List<String>,
    defaultOption: String,
    onSelected: (String) -> Unit,
    enabled: Boolean = true
) {

    // rememberSaveable keeps the choice across configuration changes; defaultOption only seeds it
    // on first composition.
    val state = rememberSaveable { mutableStateOf(defaultOption) }
    val interactionSource = remember { MutableInteractionSource() }
    // All option texts are joined and measured with a default Paint, giving a reference width that
    // each option's own width is compared against below.
    val measureSize = options.joinToString("") { it }
    val paint = Paint()
    val offsetReference = paint.measureText(measureSize)
    // When the caller passes a new defaultOption, the local selection is overwritten with it,
    // discarding any local pick.
    LaunchedEffect(key1 = defaultOption) {
        state.value = defaultOption
    }

    Row(
        modifier
            .height(44.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppTheme.dimensions.corners.medium))
            .background(AppTheme.colors.toggleBackground),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // SpaceEvenly with weighted children: the weights split the row width, so each segment's
        // share comes from its weight.
        Row(
            modifier = Modifier
                .padding(AppTheme.dimensions.spacing.extraLarge)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // With three or more options, weight = option width / joined width x 100, clamped to
            // 15..50. If the joined text measures 100 units, options of 8, 22 and 70 units get
            // weights 15, 22 and 50. With one or two options every weight is 1, so segments are
            // equal.
            options.forEachIndexed { _, option ->
                // With three or more options each one gets a width share that follows its text length
                val size = if (options.size >= 3)
                    (paint.measureText(option) / offsetReference * 100).coerceAtLeast(15f).coerceAtMost(50f)
                else 1f
                // Computed on each recomposition from the saved state, so exactly the segments
                // equal to the current selection are drawn selected.
                val upStream = state.value == option
                // Toggleable with indication null draws no ripple; the handler ignores the new
                // boolean, so tapping the already selected segment sets it again and reports it
                // again.
                MultiToggleButtonItem(
                    modifier = Modifier
                        .toggleable(
                            value = upStream,
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = enabled,
                            onValueChange = {
                                state.value = option
                                onSelected(option)
                            }
                        )
                        .weight(size),
                    text = option,
                    selected = upStream
                )
            }
        }
    }
}

/**
 * Radio-style list of rows selected by index; the local index is shown at once and reported
 * through onSelected with the row's text.
 */
@Composable
fun FMXMultiToggleColumn(
    modifier: Modifier = Modifier,
    items: ArrayList<String>,
    selected: Int,
    buttonWrapperPadding: Boolean,
    onSelected: (Int, String) -> Unit
) {
    // Saved across configuration changes; the LaunchedEffect below replaces it whenever the caller
    // passes a different selected index.
    val state = rememberSaveable { mutableIntStateOf(selected) }
    LaunchedEffect(selected) { state.intValue = selected }
    items.forEachIndexed { index, _ ->
        val background = when (buttonWrapperPadding) {
            false -> modifier
            else -> kotlin.run {
                when (index) {
                    0 -> modifier.clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                    items.size - 1 -> modifier.clip(RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp))
                    else -> modifier
                }
            }
        }

        kotlin.run {
            // Each row shows a radio button and, when selected, a trailing check icon; onClick
            // null on the RadioButton leaves tap handling to the row.
            ListItemButton(
                modifier = background,
                title = items[index],
                leadingContent = {
                    RadioButton(selected = state.intValue == index, onClick = null)
                },
                trailingContent = {
                    if (state.intValue == index) {
                        Icon(painterResource(R.drawable.icon_checkbox), contentDescription = null)
                    }
                },
                onClick = {
                    onSelected(index, items[index])
                    state.intValue = index
                }
            )
            when {
                // With buttonWrapperPadding, a 1dp spacer follows every row, including the last,
                // giving a thin gap between rows.
                buttonWrapperPadding -> Spacer(Modifier.size(1.dp))
            }
        }
    }

}

/**
 * Stateless list: the check icon marks the row whose text equals secondValue, and a tap reports
 * the current secondValue together with the tapped text.
 */
@Composable
fun FMXMultiToggleColumn(
    modifier: Modifier = Modifier,
    items: ArrayList<String>,
    selectedValue: String,
    secondValue: String,
    onSelected: (String, String) -> Unit
) {
    // Rows are matched by exact text, so duplicate texts all show the check icon together.
    items.forEachIndexed { _, text ->
        ListItemButton(
            modifier = modifier,
            title = text,
            leadingContent = {},
            trailingContent = {
                if (secondValue == text) {
                    Icon(painterResource(R.drawable.icon_checkbox), contentDescription = null)
                }
            },
            onClick = { onSelected(secondValue, text) }
        )
    }
}


/**
 * Single-choice list by string: buttonWrapperPadding switches the marker from a trailing check
 * icon to a leading radio button. Tapping updates the local choice and reports the option with its
 * index.
 */
@Composable
fun FMXMultiToggleColumn(
    modifier: Modifier = Modifier,
    items: List<String>,
    defaultOption: String,
    buttonWrapperPadding: Boolean = false,
    onSelected: (String, Int) -> Unit
) {
    // Seeded from defaultOption only on first composition and saved across configuration changes;
    // there is no effect that syncs later changes of defaultOption.
    val state = rememberSaveable { mutableStateOf(defaultOption) }
    items.forEachIndexed { index, option ->
        ListItemButton(
            modifier = modifier,
            title = option,
            leadingContent = {
                if (buttonWrapperPadding) {
                    RadioButton(selected = state.value == option, onClick = null)
                }
            },
            trailingContent = {
                if (!buttonWrapperPadding && state.value == option) {
                    Icon(painterResource(R.drawable.icon_checkbox), contentDescription = null)
                }
            },
            onClick = {
                state.value = option
                onSelected(option, index)
            }
        )
    }
}

/**
 * One segment of FMXMultiToggleButton: a rounded box whose background and text color show whether
 * it is selected.
 */
@Composable
public fun MultiToggleButtonItem(
    modifier: Modifier,
    text: String,
    selected: Boolean
) {
    // Selected segments use the primary control color; unselected ones are transparent so the
    // track shows through.
    val background = when {
        selected -> AppTheme.colors.controls.primary.base
        selected -> AppTheme.colors.controls.neutral.disabled
        else -> Color.Transparent
    }
    // Text uses the strong neutral control color when selected and the subtle one otherwise.
    val contentColor = when {
        selected -> AppTheme.colors.controls.neutral.strong
        else -> AppTheme.colors.controls.neutral.subtle
    }
    // Fills the row's height; its width comes from the weight the caller adds to the modifier, so
    // the box only wraps content within that share.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .wrapContentWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(background), contentAlignment = Alignment.Center
    ) {
        // One centered line that is cut with an ellipsis when the segment is narrower than the
        // text.
        Text(
            text = text, modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimensions.spacing.extraLarge),
            color = contentColor,
            fontSize = AppTheme.dimensions.fontSizes.body,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Counts down from totalTime in one-second steps while a fill bar grows across the button, then
 * invokes onClick; tapping the button invokes onClick at once. A change to showLoader restarts the
 * count.
 */
@Composable
@JvmName("progressButton")
fun ProgressButton(
    modifier: Modifier,
    totalTime: Duration = 10.seconds,
    showLoader: MutableState<Boolean> = mutableStateOf(false),
    text: String,
    onClick: () -> Unit,
) {
    // Remaining time drives the countdown loop: every change relaunches the LaunchedEffect below.
    val secondsRemaining = remember { mutableStateOf(totalTime) }
    // Fill added per second; with the default 10 seconds each tick adds 0.1, so ten ticks fill the
    // bar.
    val progress = remember { mutableFloatStateOf((1.seconds / totalTime).toFloat()) }
    // Fraction of the width that is filled, from 0 at the start.
    val animatedProgress = remember { Animatable(0f) }

    // Each run animates the fill by one step over 1000 ms, then subtracts a second, which changes
    // the key and starts the next run. With 10 seconds: 10, 9, down to 0, and the run at zero
    // calls onClick.
    LaunchedEffect(secondsRemaining.value) {
        if (secondsRemaining.value > Duration.ZERO) {
            animatedProgress.animateTo(
                animatedProgress.value + progress.floatValue,
                animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
            )
            // Decrementing only after the animation finishes keeps the label and the fill in step.
            secondsRemaining.value -= 1.seconds
        } else {
            // Reached only when no time remains, so onClick fires once per countdown unless the
            // key changes again.
            onClick()
        }
    }

    // Runs on first composition and on every showLoader change: the fill snaps back to empty and
    // the countdown restarts from totalTime. On first composition the value is already totalTime,
    // so assigning it does not relaunch the loop.
    LaunchedEffect(showLoader.value) {
        animatedProgress.snapTo(0f)
        secondsRemaining.value = totalTime
    }

    // The whole button is tappable; a tap calls onClick directly without stopping the countdown.
    Box(
        modifier
            .fillMaxWidth()
            .height(AppTheme.dimensions.sizes.buttonHeight)
            .clip(RoundedCornerShape(AppTheme.dimensions.corners.large))
            .background(AppTheme.colors.progressBackground)
            .clickable { onClick.invoke() },
        contentAlignment = Alignment.TopStart
    ) {
        // Progress fill
        Box(
            modifier = Modifier
                .fillMaxWidth(animatedProgress.value)
                .fillMaxHeight()
                .background(AppTheme.colors.icons.overlay.copy(alpha = 0.2f)),
            contentAlignment = Alignment.TopStart
        ) {}
        // The label row is centered over the fill, so the text stays in place as the bar grows.
        Row(
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the remaining whole seconds after the label, e.g. "$text (7)" with seven
            // seconds left.
            Text(
                text = "$text (${secondsRemaining.value.inWholeSeconds})",
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
