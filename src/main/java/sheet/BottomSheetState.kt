/*
 * Runs a bottom sheet laid over a Compose scaffold's content. AnimatedStateHolder keeps the
 * sheet's visible height in px and the value it rests at, and the remember functions keep one
 * holder and one BottomSheetState wrapper across recompositions. AnimatedStateCollector.collect
 * measures the scaffold and the sheet, pushes both sizes into the holder, turns vertical drags
 * into dragBy and settle, and shifts the sheet so only offset px show. Until updateSizes first
 * runs, maxOffset is 0 and every value rests at height 0.
 */
package sheet

import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import bottomsheet.BottomSheetScope
import kotlin.math.abs
import kotlin.math.roundToInt

/** The value a sheet rests at, as state: [currentValueState] changes once a move has ended. */
@Stable
class SheetDraggableState<T>(initialValue: T) {
    /**
     * Stays at the old value while the sheet animates or is dragged; a cancelled animation never
     * writes it.
     */
    val currentValueState: MutableState<T> = mutableStateOf(initialValue)
}

/**
 * The drag state of a sheet of the custom bottom-sheet scaffold. [offset] is the sheet's visible
 * height in px, [maxOffset] the scaffold's height. A move to a value goes through
 * [confirmValueChange]; [onValueChanged] hears each move that ended (from, to). Each value rests at
 * the height [anchors] gives it; a value without an anchor shows the whole sheet.
 */
@Stable
class AnimatedStateHolder<T>(
    initialValue: T,
    val confirmValueChange: (T) -> Boolean = { true },
    private val onValueChanged: ((T, T) -> Unit)? = null,
    private val anchors: (BottomSheetScope.() -> Unit)? = null,
) {
    val draggableState = SheetDraggableState(initialValue)
    // Whole px, rounded from each animation frame or drag; the scaffold reads it for the sheet's
    // shift, the content padding and scrimAlpha.
    val offset: MutableIntState = mutableIntStateOf(0)
    val maxOffset: MutableFloatState = mutableFloatStateOf(0f)
    // Measured sheet height: the drag limit and the height of any value without an anchor.
    private var sheetHeight = 0f
    // Rebuilt from the anchors block whenever a size changes; empty without a block.
    private var anchorPx: Map<Any?, Float> = emptyMap()
    // Set during an animation or a drag so that updateSizes does not snap the sheet back mid-move.
    private var moving = false

    val currentValue: T get() = draggableState.currentValueState.value

    // Example: anchors {A: 300} with an 800 px sheet and a 600 px scaffold give A 300 and any
    // other value min(800, 600) = 600; no value rests above the scaffold.
    private fun heightOf(value: T): Float = minOf(anchorPx[value] ?: sheetHeight, maxOffset.floatValue)

    /** The scaffold's and the sheet's measured heights; the sheet follows its value's anchor. */
    internal fun updateSizes(max: Float, sheet: Float, density: Density) {
        // SideEffect calls this after every composition; the check spares rebuilding the anchors
        // each time.
        if (max == maxOffset.floatValue && sheet == sheetHeight) return
        maxOffset.floatValue = max
        sheetHeight = sheet
        anchorPx = anchors?.let { BottomSheetScope(max, density).apply(it).anchors } ?: emptyMap()
        // A resting sheet follows its value's height after a resize; a moving one keeps its place.
        if (!moving) offset.intValue = heightOf(currentValue).roundToInt()
    }

    suspend fun animateTo(value: T) {
        // A refused value changes neither the height nor the value, and no callback runs.
        if (!confirmValueChange(value)) return
        val old = currentValue
        moving = true
        // The target height is fixed at the start; on cancellation animate throws, this clears the
        // flag, and the value below is never set.
        try {
            animate(offset.intValue.toFloat(), heightOf(value)) { v, _ -> offset.intValue = v.roundToInt() }
        } finally {
            moving = false
        }
        // currentValue names the old value for the whole move; equal values are not reported.
        draggableState.currentValueState.value = value
        if (old != value) onValueChanged?.invoke(old, value)
    }

    // Jumps straight to the height without setting the moving flag; same gate and reporting as
    // animateTo.
    suspend fun snapTo(value: T) {
        if (!confirmValueChange(value)) return
        val old = currentValue
        offset.intValue = heightOf(value).roundToInt()
        draggableState.currentValueState.value = value
        if (old != value) onValueChanged?.invoke(old, value)
    }

    // The scaffold passes the drag delta negated, so dragging up grows the height, clamped to
    // 0..sheet height: 400 + 150 with a 500 px sheet gives 500. The value stays until settle.
    internal fun dragBy(delta: Float) {
        moving = true
        offset.intValue = (offset.intValue + delta).coerceIn(0f, maxOf(sheetHeight, 0f)).roundToInt()
    }

    /** Ends a drag at the nearest anchored value the sheet accepts, or back at its own value. */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun settle() {
        moving = false
        val here = offset.intValue.toFloat()
        // Candidates are the anchored values that are current or accepted. Example: anchors A 200
        // and B 600 with the sheet at 450 give distances 250 and 150, so B. With no anchors the
        // sheet returns to its own value.
        val target = anchorPx.keys.map { it as T }.filter { it == currentValue || confirmValueChange(it) }
            .minByOrNull { abs(heightOf(it) - here) } ?: currentValue
        animateTo(target)
    }

    companion object {
        suspend fun <T> animateTo(holder: AnimatedStateHolder<T>, value: T) = holder.animateTo(value)
    }
}

/** The scaffold state of the custom bottom sheet: its sheet's [state] and the scrim it casts. */
@Stable
class BottomSheetState<T>(val state: AnimatedStateHolder<T>) {
    /**
     * All four names return the same holder as state.
     */
    val sheetState: AnimatedStateHolder<T> get() = state
    val animationPair2: AnimatedStateHolder<T> get() = state
    val stateHolder: AnimatedStateHolder<T> get() = state
    val holder: AnimatedStateHolder<T> get() = state
    val currentValue: T get() = state.currentValue

    /** The share of the scaffold the sheet covers, at most one half. */
    val scrimAlpha: Float
        get() = if (state.maxOffset.floatValue > 0f) minOf(state.offset.intValue / state.maxOffset.floatValue, 0.5f) else 0f

    suspend fun animateTo(value: T) = state.animateTo(value)
}

/**
 * remember has no keys, so later arguments are ignored: the holder keeps the first composition's
 * values and lambdas.
 */
@Composable
fun <T> rememberSheetState(
    initialValue: T,
    confirmValueChange: (T) -> Boolean = { true },
    onValueChanged: ((T, T) -> Unit)? = null,
    anchors: (BottomSheetScope.() -> Unit)? = null,
): AnimatedStateHolder<T> = remember { AnimatedStateHolder(initialValue, confirmValueChange, onValueChanged, anchors) }

/**
 * No callback or anchors: every value rests at the sheet's full height, capped at the scaffold's.
 */
@Composable
fun <T> rememberAnimatedState(initialValue: T, confirmValueChange: (T) -> Boolean = { true }): AnimatedStateHolder<T> =
    rememberSheetState(initialValue, confirmValueChange)

/**
 * Keyed on the holder: a new holder gets a new wrapper.
 */
@Composable
fun <T> rememberBottomSheetState(state: AnimatedStateHolder<T>): BottomSheetState<T> = remember(state) { BottomSheetState(state) }

@Composable
fun <T> rememberAnimatedStateCollector(state: AnimatedStateHolder<T>): BottomSheetState<T> = rememberBottomSheetState(state)

object AnimatedStateFactory {
    // Unlike the top-level version it takes no anchors, so every value shows the whole sheet.
    @JvmStatic
    @Composable
    fun <T> rememberSheetState(
        initialValue: T,
        confirmValueChange: (T) -> Boolean = { true },
        onValueChanged: ((T, T) -> Unit)? = null,
    ): AnimatedStateHolder<T> = sheet.rememberSheetState(initialValue, confirmValueChange, onValueChanged)

    @JvmStatic
    @Composable
    fun <T> rememberAnimatedState(initialValue: T, confirmValueChange: (T) -> Boolean = { true }): AnimatedStateHolder<T> =
        sheet.rememberSheetState(initialValue, confirmValueChange)
}

/** The custom bottom-sheet scaffold: [content] fills it, the sheet lies on it at its state's height. */
object AnimatedStateCollector {
    @JvmStatic
    @Composable
    fun <T> rememberBottomSheetState(state: AnimatedStateHolder<T>): BottomSheetState<T> = sheet.rememberBottomSheetState(state)

    @Composable
    fun collect(
        modifier: Modifier = Modifier,
        scaffoldState: BottomSheetState<*>,
        sheetMaxWidth: Dp,
        sheetShape: Shape,
        sheetColor: Color,
        sheetContentColor: Color,
        sheetTonalElevation: Dp,
        sheetShadowElevation: Dp,
        sheetDragHandle: (@Composable () -> Unit)?,
        sheetSwipeEnabled: Boolean,
        snackbarHost: (@Composable () -> Unit)?,
        containerColor: Color,
        contentColor: Color,
        sheetContent: @Composable ColumnScope.() -> Unit,
        content: @Composable (PaddingValues) -> Unit,
    ) {
        val state = scaffoldState.state
        val density = LocalDensity.current
        val sheetHeight = remember { mutableIntStateOf(0) }
        Surface(modifier = modifier, color = containerColor, contentColor = contentColor) {
            BoxWithConstraints(Modifier.fillMaxSize()) {
                val max = constraints.maxHeight.toFloat()
                // Hands the holder the current scaffold height after each composition; unchanged
                // sizes are ignored there.
                SideEffect { state.updateSizes(max, sheetHeight.intValue.toFloat(), density) }
                // Padding equal to the visible sheet height lets the content keep clear of it.
                content(PaddingValues(bottom = with(density) { state.offset.intValue.toDp() }))
                // Drawn before the sheet, so the sheet covers the snackbar.
                Box(Modifier.align(Alignment.BottomCenter)) { snackbarHost?.invoke() }
                // Drag deltas are positive downward while the visible height grows upward, hence
                // the minus.
                val drag = rememberDraggableState { delta -> state.dragBy(-delta) }
                // The sheet is laid out at full height on the bottom edge and pushed down by sheet
                // height minus offset, never below 0: 800 - 300 = 500 px down leaves 300 px
                // showing. With swiping enabled, ending a drag calls settle.
                Surface(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .widthIn(max = sheetMaxWidth)
                        .fillMaxWidth()
                        .onSizeChanged {
                            // Both the local state and the holder take the new height, so the
                            // shift and the anchors follow it.
                            sheetHeight.intValue = it.height
                            state.updateSizes(max, it.height.toFloat(), density)
                        }
                        .offset { IntOffset(0, maxOf(sheetHeight.intValue - state.offset.intValue, 0)) }
                        .draggable(drag, Orientation.Vertical, enabled = sheetSwipeEnabled, onDragStopped = { state.settle() }),
                    shape = sheetShape,
                    color = sheetColor,
                    contentColor = sheetContentColor,
                    tonalElevation = sheetTonalElevation,
                    shadowElevation = sheetShadowElevation,
                ) {
                    Column {
                        if (sheetDragHandle != null) {
                            // The optional handle sits centred across the full width above the
                            // content.
                            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { sheetDragHandle() }
                        }
                        sheetContent()
                    }
                }
            }
        }
    }
}
