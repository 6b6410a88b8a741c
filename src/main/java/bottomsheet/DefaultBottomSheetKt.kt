/*
 * Wraps a shared sheet scaffold, AnimatedStateCollector.collect, with themed defaults: medium top
 * corners from LocalDimensions and sheet colors from LocalColors. BottomSheet puts a title bar
 * above the sheet body and a tintable scrim over the screen below. NavBottomSheet builds its top
 * bar from a navigation back stack instead. DefaultBottomSheet feeds NavBottomSheet and turns the
 * sheet's current offset into bottom padding for the screen underneath. DragHandle and Scrim fill
 * the slots these wrappers fall back on, and findActivity walks a Context chain up to its
 * Activity.
 */
@file:JvmName("DefaultBottomSheetKt")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package bottomsheet

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import sheet.AnimatedStateCollector
import sheet.BottomSheetState
import app.theme.ColorTheme
import app.ui.windowinsets.WindowInsetsUtil
import app.theme.ColorResources.LocalColors
import app.theme2.DimensLocals.LocalDimensions

/**
 * Shows a sheet whose body is topBar followed by sheetContent on a Surface of sheetColor, over
 * content drawn under a scrim. The default topBar uses closable, title, dragHandleRes, onDismiss
 * and iconRes from the earlier parameters, so passing those changes the default bar; a null
 * onDismiss becomes a no-op there. showDragHandle only decides whether swiping is enabled. Whether
 * a handle appears depends on clippedBox, and a null clippedBox is passed through unchanged.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
@JvmName("BottomSheet")
public fun BottomSheet(
    modifier: Modifier = Modifier,
    sheetContent: @Composable () -> Unit,
    scaffoldState: BottomSheetState<*>,
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    sheetElevation: Dp = BottomSheetDefaults.Elevation,
    sheetShadowElevation: Dp = BottomSheetDefaults.Elevation,
    clippedBox: (@Composable () -> Unit)? = { DragHandle() },
    showDragHandle: Boolean = true,
    @DrawableRes dragHandleRes: Int? = null,
    onDismiss: (() -> Unit)? = null,
    title: String? = null,
    @DrawableRes iconRes: Int? = null,
    closable: Boolean = true,
    topBar: (@Composable () -> Unit)? = {
        DefaultBottomSheetContent(
            closable,
            title,
            dragHandleRes,
            onDismiss ?: {},
            iconRes
        ).invoke(currentComposer, 0)
    },
    snackbarHost: (@Composable () -> Unit)? = {},
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(backgroundColor = containerColor),
    sheetColor: Color = LocalColors.current.backgroundColors.primary.color,
    sheetContentColor: Color = LocalColors.current.textColors.primary.color,
    dragHandleColor: Color = Color.Unspecified,
    content: @Composable (() -> Unit)
) {
    // dragHandleColor is what Scrim receives as its overlay color, so with its Unspecified default
    // no scrim is drawn over content; the overlay's strength comes from scaffoldState.scrimAlpha.
    AnimatedStateCollector.collect(
        modifier = modifier.semantics {
            // Exposes test tags set under this modifier as resource ids, so UI automation tools
            // outside Compose can find them.
            testTagsAsResourceId = true
        },
        scaffoldState = scaffoldState,
        sheetMaxWidth = sheetMaxWidth,
        sheetShape = RoundedCornerShape(
            topStart = LocalDimensions.current.cornerRadius.medium,
            topEnd = LocalDimensions.current.cornerRadius.medium
        ),
        sheetColor = sheetColor,
        sheetContentColor = sheetContentColor,
        sheetTonalElevation = sheetElevation,
        sheetShadowElevation = sheetShadowElevation,
        sheetDragHandle = clippedBox,
        sheetSwipeEnabled = showDragHandle,
        snackbarHost = snackbarHost,
        containerColor = containerColor,
        contentColor = contentColor,
        sheetContent = {
            Surface(color = sheetColor, contentColor = sheetContentColor) {
                // The Column puts topBar above sheetContent; with a null topBar the body starts at
                // the top of the surface.
                Column {
                    topBar?.invoke()
                    sheetContent()
                }
            }
        },
        content = {
            Scrim(
                modifier = Modifier,
                color = dragHandleColor,
                alpha = scaffoldState.scrimAlpha,
                content = content
            )
        }
    )
}

/**
 * Unlike BottomSheet, the sheet colors here always come from LocalColors, and topBar fills the
 * drag-handle slot, falling back to DragHandle when null. The title bar is
 * BottomSheetTopBarContent, animated in and out as closable changes, with a null title shown as an
 * empty string. content is passed on directly, with no Scrim around it.
 */
@Composable
@JvmName("NavBottomSheet")
public fun NavBottomSheet(
    modifier: Modifier,
    navController: NavHostController,
    onDismiss: () -> Unit,
    sheetContent: @Composable () -> Unit,
    scaffoldState: BottomSheetState<*>,
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    sheetElevation: Dp = BottomSheetDefaults.Elevation,
    sheetShadowElevation: Dp = BottomSheetDefaults.Elevation,
    topBar: (@Composable () -> Unit)? = null,
    showDragHandle: Boolean = true,
    title: String?,
    snackbarHost: (@Composable () -> Unit)? = {},
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(backgroundColor = containerColor),
    closable: Boolean = true,
    content: @Composable (() -> Unit)
) {
    // At most two back stack entries means the sheet is on its first screen.
    val isStartDestination = navController.currentBackStack.collectAsState().value.size <= 2
    // isStartDestination is read through collectAsState, so pushing or popping a back stack entry
    // recomposes the sheet and updates showNavigation on the top bar.
    AnimatedStateCollector.collect(
        modifier = modifier,
        scaffoldState = scaffoldState,
        sheetMaxWidth = sheetMaxWidth,
        sheetShape = RoundedCornerShape(
            topStart = LocalDimensions.current.cornerRadius.medium,
            topEnd = LocalDimensions.current.cornerRadius.medium
        ),
        sheetColor = LocalColors.current.backgroundColors.primary.color,
        sheetContentColor = LocalColors.current.textColors.primary.color,
        sheetTonalElevation = sheetElevation,
        sheetShadowElevation = sheetShadowElevation,
        sheetDragHandle = topBar ?: { DragHandle() },
        sheetSwipeEnabled = showDragHandle,
        snackbarHost = snackbarHost,
        containerColor = containerColor,
        contentColor = contentColor,
        sheetContent = {
            AnimatedVisibility(closable) { with(BottomSheetTopBarContent(
                title = title ?: "",
                showNavigation = isStartDestination,
                onNavigateUp = onDismiss,
                navController = navController
            )) { invoke() } }
            sheetContent()
        },
        content = { content() }
    )
}

/**
 * The navigation sheet ([NavBottomSheet]) in the form the parking history sheet calls it: [sheetContent]
 * is laid out in a column, [headerContent] takes the drag-handle slot, and [footerContent], the
 * content under the sheet, gets the height the sheet covers as its bottom padding.
 */
@Composable
@JvmName("DefaultBottomSheet")
public fun DefaultBottomSheet(
    modifier: Modifier = Modifier,
    controller: NavHostController,
    onDismiss: () -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit,
    sheetState: BottomSheetState<*>,
    headerContent: (@Composable () -> Unit)? = null,
    sheetTitle: String? = null,
    footerContent: @Composable (PaddingValues) -> Unit,
) {
    // Density converts the sheet's pixel offset into dp for the footer padding; for example, an
    // offset of 300 px at density 2.0 gives 150.dp of bottom padding.
    val density = LocalDensity.current
    // sheetContent expects a ColumnScope, so it is wrapped in a Column here. Every other
    // NavBottomSheet parameter keeps its default, so closable is true and the title bar is always
    // shown.
    NavBottomSheet(
        modifier = modifier,
        navController = controller,
        onDismiss = onDismiss,
        sheetContent = { Column(content = sheetContent) },
        scaffoldState = sheetState,
        topBar = headerContent,
        title = sheetTitle,
    ) { footerContent(PaddingValues(bottom = with(density) { sheetState.state.offset.intValue.toDp() })) }
}

/**
 * Draws a small rounded bar in the handle color from LocalColors unless another color is passed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
@JvmName("DragHandle")
public fun DragHandle(
    modifier: Modifier = Modifier,
    color: Color =
        LocalColors.current.surfaceColors.handle.primary.color
) {
    // Padding comes before size, so the 4 dp above and 8 dp below add to the layout, 16 dp tall in
    // all, around a 32 by 4 dp bar. clip precedes background so the fill takes the rounded shape.
    // The 25 dp radius is more than half the 4 dp height, and Compose shrinks rounded corners to
    // fit, so the ends come out fully round.
    Box(
        modifier = modifier
            .padding(top = 4.dp, bottom = 8.dp)
            .size(width = 32.dp, height = 4.dp)
            .clip(shape = RoundedCornerShape(25.dp))
            .background(color = color)
            .semantics {
                testTagsAsResourceId = true
            }
    )
}

/**
 * Draws content and, when color is not Unspecified, lays color at the given alpha over it and
 * tints the status bar to match.
 */
@Composable
@JvmName("Scrim")
public fun Scrim(
    modifier: Modifier,
    color: Color,
    alpha: Float,
    content: @Composable (() -> Unit)
) {
    // Animates toward the combined color, so a change such as alpha going from 0 to 0.5 fades the
    // overlay in instead of jumping.
    val animateColorAsState = animateColorAsState(
        targetValue = color.copy(alpha = alpha)
    )
    Box(
        modifier = modifier.drawWithContent {
            // Content is drawn first so the rectangle lands on top of it; drawRect with no size
            // fills the whole box.
            drawContent()
            if (color != Color.Unspecified) {
                drawRect(color = animateColorAsState.value)
            }
        },
        contentAlignment = Alignment.TopStart
    ) {
        // Tint the status bar with the scrim while a scrim color is set.
        if (color != Color.Unspecified) {
            WindowInsetsUtil.StatusBarColor(animateColorAsState.value)
        }
        content.invoke()
    }
}

/**
 * Unwraps ContextWrapper base contexts until an Activity turns up. Returns null once a context is
 * neither an Activity nor a wrapper.
 */
public fun Context.findActivity(): Activity? {
    if (this is Activity) return this
    return (this as? ContextWrapper)?.baseContext?.findActivity()
}
