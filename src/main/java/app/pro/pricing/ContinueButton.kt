/*
 * Draws the pricing screens' full-width continue button with the localised "continue" label; a tap
 * runs onSelectSubscription, and enabled is passed on to the button as isEnabled.
 */
package app.pro.pricing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.language.stringResourceLocale
import app.ui.buttons.primaryButton
import nl.talririx.R
import nl.talririx.fmx.activities.pro.ProType

/**
 * The pricing screens' call to action for the selected plan ([proType]).
 */
@Composable
fun ContinueButton(
    modifier: Modifier = Modifier,
    onSelectSubscription: () -> Unit,
    proType: ProType,
    enabled: Boolean = true,
) {
    // fillMaxWidth is appended to the caller's modifier, so anything the caller sets comes earlier
    // in the chain.
    primaryButton(
        modifier = modifier.fillMaxWidth(),
        text = stringResourceLocale(R.string.action_continue),
        isEnabled = enabled,
        onClick = onSelectSubscription,
    )
}
