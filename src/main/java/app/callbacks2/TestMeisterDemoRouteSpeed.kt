/*
 * Draws a rounded card with a "Demo route speed" label, the current speed in km/h, and a slider
 * from 0 to 150. The composable holds no state. It shows the speed it is given and passes each
 * slider movement to handleDemoRouteSpeed, so the display changes only once the caller supplies a
 * new speed.
 */
package app.callbacks2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.ui.buttons.FMXSlider

/**
 * speed is an Int while the slider reports Floats, so the caller owns any conversion between them.
 */
@Composable
fun TestMeisterDemoRouteSpeed(
    speed: Int,
    handleDemoRouteSpeed: (Float) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors().surfaceColors().background.primary, shape = RoundedCornerShape(20.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the label all spare width, which pushes the speed text to the
                // right edge of the row.
                Text(
                    text = "Demo route speed",
                    modifier = Modifier
                        .padding(bottom = 10.dp)
                        .weight(1f),
                    color = Color.Black,
                    style = AppTheme.typography().bodyLarge
                )

                Text(
                    text = "$speed km/h",
                    modifier = Modifier
                        .padding(bottom = 10.dp),
                    color = Color.Black,
                    style = AppTheme.typography().bodyLarge
                )
            }

            FMXSlider(
                modifier = Modifier.semantics { },
                value = speed.toFloat(), valueRange = 0f..150f,
                thumb = {
                    Text("$speed")
                },
                onValueChange = {
                    handleDemoRouteSpeed(it)
                },
                steps = 14
            )
        }
    }
}
