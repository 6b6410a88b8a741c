/*
 * Shows a newLabel with a fixed text inside a row. It is visible only while trafficCamsEnabled is
 * true.
 */
package settings.warnings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.menu.items.newLabel

@Composable
fun RowScope.TrafficCamsToggleContent(
	trafficCamsEnabled: MutableState<Boolean>,
) {
	newLabel(
		text = "traffic_cams_settings",
		visible = trafficCamsEnabled.value,
	)
}
