/*
 * The callout's content depends on the LocationState. A ready state shows its street and optional
 * city, an unknown state shows a fallback title with the raw coordinates, and any other state
 * shows only a progress indicator. The navigate button appears for ready and unknown states, and a
 * press calls onNavigatePressed with Unit as its receiver.
 */
package app.composables.callout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.map2.MapLocationViewModel
import nl.talririx.R

/**
 * The callout of a long press on the map: the street and city of the pressed point (or its
 * coordinates when no address is known, a progress indicator while it is looked up) and a button
 * that navigates there.
 */
@Composable
fun LongPressCallOutContent(
    modifier: Modifier,
    contentPadding: PaddingValues,
    state: MapLocationViewModel.LocationState,
    onNavigatePressed: Unit.() -> Unit,
) {
    Card(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(contentPadding)) {
            when (state) {
                is MapLocationViewModel.LocationState.ReadyState -> {
                    Text(text = state.streetName, style = MaterialTheme.typography.titleMedium)
                    // When cityName is null the city line is left out, so the card gets shorter
                    // rather than showing an empty row.
                    state.cityName?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
                }
                is MapLocationViewModel.LocationState.UnknownState -> {
                    Text(text = stringResource(R.string.unknown_location), style = MaterialTheme.typography.titleMedium)
                    // format uses the default locale, so the decimal separator follows it. Five
                    // decimals round, for example 52.370216 to 52.37022.
                    Text(
                        text = "%.5f, %.5f".format(state.location.latitude, state.location.longitude),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                else -> CircularProgressIndicator()
            }
            // The same two states as in the when above, so the button shows only once there is a
            // place to navigate to; while the address loads the card holds just the indicator.
            if (state is MapLocationViewModel.LocationState.ReadyState || state is MapLocationViewModel.LocationState.UnknownState) {
                Spacer(modifier = Modifier.height(16.dp))
                Button(onClick = { Unit.onNavigatePressed() }, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.common_navigate))
                }
            }
        }
    }
}
