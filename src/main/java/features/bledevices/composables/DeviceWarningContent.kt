/*
 * Renders a scrollable screen that explains the kinds of warnings a connected BLE device gives: a
 * header, a description naming the device, and four example rows. Each row triggers its own play
 * call on the WarningsViewModel. DeviceWarningScreen collects the view model's uiState so that
 * each row's icon shows whether its example is playing. It reports on every recomposition to the
 * caller whether the content is scrolled away from the top. DeviceWarningItem holds no state of
 * its own; its playing flag and click callback all come from DeviceWarningScreen.
 */
@file:JvmName("DeviceWarningContent")

package features.bledevices.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ble.warnings.WarningsViewModel
import app.compose.wrappers2.AppTheme
import nl.talririx.R

@Composable
@JvmName("deviceWarningScreen")
fun DeviceWarningScreen(
    modifier: Modifier = Modifier,
    viewModel: WarningsViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit
) {
    // The scroll offset is remembered across recompositions and read below to tell whether the
    // user has scrolled.
    val scrollState = rememberScrollState()
    // Collecting the uiState flow makes every new emission recompose this function, which keeps
    // the four playing flags passed to the rows current.
    val uiState by viewModel.uiState.collectAsState()

    // This runs in composition rather than in an effect, so it fires on every recomposition.
    // Reading scrollState.value here also makes scrolling itself recompose this scope. An offset
    // of 0 reports false, and any offset above 0 (for example 12) reports true.
    onUserIsScrolling(scrollState.value > 0)

    // The context is captured once here so that the play lambdas below can hand it to the view
    // model.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundSecondary)
            .verticalScroll(scrollState),
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = 0.dp)
                .padding(top = AppTheme.dimensions.spacingLarge),
            textAlign = TextAlign.Center,
            text = stringResource(id = R.string.fm_one_header_warnings),
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textDefault,

            )

        // Picks which device name fills the placeholder in warning_description. The flag is read
        // from the manager at composition time, not taken from uiState.
        val deviceName = if (viewModel.bleDeviceManager.isFmTwoConnected) {
            stringResource(id = R.string.fm_two)
        } else {
            stringResource(id = R.string.fm_one)
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.spacingLarge, vertical = 0.dp)
                .padding(top = 7.dp),
            textAlign = TextAlign.Center,
            fontSize = AppTheme.type.bodyMedium.fontSize,
            color = AppTheme.colors.textSecondary,
            text = stringResource(id = R.string.warning_description, deviceName)
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = 0.dp)
                .padding(top = 39.dp),
            textAlign = TextAlign.Center,
            text = stringResource(id = R.string.examples),
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textDefault,
        )

        val speedCheckTitle = stringResource(id = R.string.speed_checks)
        val speedCheckExample = stringResource(id = R.string.speed_check_items)
        // The four example blocks differ only in their strings, the uiState flag and the view
        // model method. Adding a warning type means adding one more pairing like this, plus a
        // divider before it.
        DeviceWarningItem(
            modifier = Modifier,
            title = speedCheckTitle,
            description = speedCheckExample,
            playing = uiState.galbeZoPlaying,
            playClicked = { viewModel.playGalbeZo(context) }
        )

        // Dividers sit only between items, so none follows the last row.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.border.subtlest
        )

        val incidentTitle = stringResource(id = R.string.hazard_situations)
        val incidentExample = stringResource(id = R.string.hazard_situation_items)
        DeviceWarningItem(
            modifier = Modifier,
            title = incidentTitle,
            description = incidentExample,
            playing = uiState.incidentPlaying,
            playClicked = { viewModel.playIncident(context) }
        )

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.border.subtlest
        )

        val delayTitle = stringResource(id = R.string.delays)
        val delayExample = stringResource(id = R.string.delay_items)
        DeviceWarningItem(
            modifier = Modifier,
            title = delayTitle,
            description = delayExample,
            playing = uiState.trafficJamPlaying,
            playClicked = { viewModel.playTrafficJam(context) }
        )

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.border.subtlest
        )

        val serviceVehiclesTitle = stringResource(id = R.string.common_service_vehicles)
        val serviceVehiclesExample = stringResource(id = R.string.emergency_vehicle_types)
        DeviceWarningItem(
            modifier = Modifier,
            title = serviceVehiclesTitle,
            description = serviceVehiclesExample,
            playing = uiState.emergencyVehiclePlaying,
            playClicked = { viewModel.playEmergencyVehicle(context) },
        )
    }
}

/**
 * This is a single row with a round play button on the left and a bold title with a smaller
 * description on the right.
 */
@Composable
fun DeviceWarningItem(
    modifier: Modifier,
    title: String,
    description: String,
    playing: Boolean,
    playClicked: () -> Unit,
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.dimensions.spacingLarge)
            .padding(start = 25.dp, end = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click guard ignores taps while playing is true, so the button cannot start the same
        // example again until uiState reports it stopped. The drawable switches between
        // ic_play_active and ic_play on the same flag.
        Image(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .clickable { if (!playing) playClicked() },
            painter = if (playing) painterResource(id = R.drawable.ic_play_active) else painterResource(
                id = R.drawable.ic_play
            ),
            contentDescription = ""
        )

        // weight(1f) gives the text column all the width left after the 44dp icon and padding, so
        // long descriptions wrap instead of pushing the row wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = AppTheme.dimensions.spacingLarge),
        ) {
            Text(
                text = title,
                fontSize = AppTheme.type.bodyMedium.fontSize,
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.textDefault,
            )

            Text(
                text = description,
                fontSize = AppTheme.type.bodySmall.fontSize,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}
