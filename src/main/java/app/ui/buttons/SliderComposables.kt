/*
 * Defines three thumb shapes and a slider that wraps the Material 3 Slider with the app theme.
 * FMXSlider keeps its own copy of the value, which it shows and updates on each drag. It reports
 * each change to onValueChange and reports the final value to label when a gesture ends. Its
 * interaction source feeds a list of presses and drags still in progress. Whatever thumb the
 * caller passes in is scaled by step while the latest of these is a drag start.
 */
package app.ui.buttons

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import nl.talririx.R

/**
 * Round thumb whose shadow uses the theme's thumb elevation. Shadow and clip share CircleShape, so
 * the shadow follows the circle's outline.
 */
@Composable
fun NormalThumb(modifier: Modifier = Modifier) {
    Box(
        modifier
            .shadow(AppTheme.dimensions().sizes().thumbElevation(), CircleShape)
            .size(AppTheme.dimensions().sizes().thumb())
            .clip(CircleShape)
            .background(AppTheme.colors().slider().accent.value)
    )
}


/**
 * Pill-shaped thumb, 50 dp wide and as tall as the theme's thumb size, with a small volume icon
 * centred on it in the slider icon colour.
 */
@Composable
fun VolumeThumb(modifier: Modifier = Modifier) {
    Box(
        modifier
            .shadow(AppTheme.dimensions().sizes().thumbElevation(), RoundedCornerShape(AppTheme.dimensions().corners().medium()))
            .size(50.dp, AppTheme.dimensions().sizes().thumb())
            .clip(RoundedCornerShape(AppTheme.dimensions().corners().medium()))
            .background(AppTheme.colors().slider().accent.value),
        content = {
            Icon(
                painterResource(R.drawable.baseline_volume_up_24),
                null,
                Modifier
                    .align(Alignment.Center)
                    .size(AppTheme.dimensions().sizes().smallIcon()),
                AppTheme.colors().slider().icon()

            )
        }
    )
}

/**
 * Same circle as NormalThumb, except that its shadow uses the theme's high elevation.
 */
@Composable
fun DefaultThumb(modifier: Modifier = Modifier) {
    Box(
        modifier
            .shadow(AppTheme.dimensions().elevations().high(), CircleShape)
            .size(AppTheme.dimensions().sizes().thumb())
            .clip(CircleShape)
            .background(AppTheme.colors().slider().accent.value)
    )
}

/**
 * step is a scale factor for the thumb during a drag, not a value increment. steps goes straight
 * to Slider as the number of discrete stops between the range ends, and 0 means continuous.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FMXSlider(
    modifier: Modifier = Modifier,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float> = 0f..100f,
    thumb: @Composable () -> Unit,
    step: Float = 1.25f,
    label: ((Float) -> Unit)? = null,
    onValueChange: (Float) -> Unit,
    steps: Int = 0,

) {
    // The slider shows this copy rather than value, so the thumb moves at once during a drag.
    // rememberSaveable keeps the copy across configuration changes.
    val cachedValue = rememberSaveable { mutableFloatStateOf(value) }
    // Track colours come from the theme, and inactive ticks use a fixed light grey.
    val colors = SliderDefaults.colors(
        activeTrackColor = AppTheme.colors().slider().activeTrack(),
        activeTickColor = AppTheme.colors().slider().accent.value,
        inactiveTrackColor = AppTheme.colors().slider().inactiveTrack(),
        inactiveTickColor = Color.LightGray
    )

    // Remembered so the same source survives recomposition and the collector below stays attached
    // to it.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val interactions = remember {
        mutableStateListOf<Interaction>()
    }
    // The thumb grows by the factor `step` while it is being dragged
    val sizeFraction by animateFloatAsState(
        if (interactions.lastOrNull() is DragInteraction.Start) {
            // With the default 1.25f, a 20 dp thumb animates up to 25 dp.
            step
        } else {
            // A press after the drag start, or the drag ending, changes the last entry and
            // animates the scale back to 1.
            1f
        }, label = "pressed"
    )

    // Keyed on value, so the effect restarts whenever the caller passes a new value and copies it
    // into cachedValue.
    LaunchedEffect(value){
        // value is a plain parameter, not state, so this flow emits once per launch. The restart
        // on a key change is what keeps the copy in step.
        snapshotFlow { value }
            .collect { newValue ->
                cachedValue.floatValue = newValue
            }
    }

    LaunchedEffect(interactionSource) {
        // Release, Stop and Cancel remove their matching start event, so the list holds only
        // interactions still in progress. Other interaction types are ignored.
        interactionSource.interactions.collect { eventList ->
            when (eventList) {
                is PressInteraction.Press -> interactions.add(eventList)

                is PressInteraction.Release -> interactions.remove(eventList.press)

                is PressInteraction.Cancel -> interactions.remove(eventList.press)

                is DragInteraction.Start -> interactions.add(eventList)
                is DragInteraction.Stop -> interactions.remove(eventList.start)

                is DragInteraction.Cancel -> interactions.remove(eventList.start)
            }
        }
    }

    // onValueChangeFinished hands label the last cached value, which is the value the drag ended
    // on.
    Slider(
        modifier = modifier,
        interactionSource = interactionSource,
        value = cachedValue.floatValue,
        onValueChange = {
            cachedValue.floatValue=it
            onValueChange.invoke(it)
        },
        onValueChangeFinished = {
            label?.invoke(cachedValue.floatValue)
        },
        steps = steps,
        thumb = {
            Box(Modifier.scale(sizeFraction)) {
                // The surrounding Box applies the animated scale to any supplied thumb, so every
                // thumb above gets the drag enlargement.
                thumb.invoke()
            }
        },
        track = { sliderState ->
            SliderDefaults.Track(sliderState = sliderState, modifier = Modifier, colors = colors)
        },
        valueRange = valueRange
    )
}
