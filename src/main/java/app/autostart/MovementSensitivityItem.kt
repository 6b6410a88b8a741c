/*
 * Shows the movement sensitivity slider. Range changes go through a ValueAdapter with code 0, so
 * the slider's Float is cut to an Int before it reaches onMinChanged.
 */
package app.autostart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.callbacks5.ForwardingCallback
import app.ui.buttons.FMXSlider

@Composable
private fun RowScope.MovementSensitivityItem(
    sensitivity: AutoStartViewModel.AutoStartOnMovementUIState,
    onMinChanged: (Int) -> Unit,
    onMaxChanged: (Int) -> Unit,
) {
    FMXSlider(
        sliderState = sensitivity.sensitivity,
        label = AutoStartOnMovementSingletons.sensitivityLabel,
        onRangeChanged = remember(onMinChanged) { ValueAdapter(onMinChanged, 0) },
        onValueChanged = remember(onMaxChanged) { ForwardingCallback(onMaxChanged, 3) },
    )
}
