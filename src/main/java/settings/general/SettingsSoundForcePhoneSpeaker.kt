/*
 * Builds a vertically scrollable settings screen for forcing sound through the phone speaker. It
 * shows a switch, a permission entry and a description text. The switch reads its checked state
 * from viewModel.stateLiveData, and each toggle goes back through viewModel.onCheckedChange. The
 * permission entry hands the current activity and the view model's userConsent to
 * onClickPermission. The caller is told whether the screen is scrolled away from its top.
 */
package settings.general

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.language.stringResourceLocale
import app.ui.items.StyledTextItem
import listitem.switchItemWithColors as SwitchItemWithColors
import app.compose.wrappers2.FMXTheme
import nl.talririx.R
import app.compose.wrappers2.body

@Composable
fun SettingsSoundForcePhoneSpeaker(
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit
) {
    // The cast requires the composition's context to be an Activity, because onClickPermission
    // receives it as one. Any other context throws ClassCastException here.
    val context = LocalContext.current as Activity
    // observeAsState yields null until the LiveData emits. The switch treats both null and false
    // as unchecked through the state.value == true check.
    val state = viewModel.stateLiveData.observeAsState()
    val scrollableState = rememberScrollState()
    // Reading the scroll value during composition recomposes this function as it changes. The
    // caller gets true once the content has moved off its top (value > 0) and false when it is
    // back at the top.
    onUserIsScrolling(scrollableState.value > 0)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(FMXTheme.colors.background.primary)
            .padding(horizontal = FMXTheme.dimensions.padding.screen)
            .verticalScroll(scrollableState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(bottom = FMXTheme.dimensions.padding.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This switch receives the caller's modifier parameter, not the outer Column's chain.
            // Whatever the caller passed also applies here, a second time.
            SwitchItemWithColors(
                modifier = modifier,
                // title
                text = stringResourceLocale(id = R.string.screen_settings_volume_force_speaker_title),
                checked = state.value == true,

                // logic
                onCheckedChange = viewModel::onCheckedChange,
            )
            StyledTextItem(
                onClick = {
                    onClickPermission(context, viewModel.userConsent)
                },
                text = stringResourceLocale(id = R.string.dnd_permission),
                trailingIcon = SoundForcePhoneSpeakerComposables.textItemContent,
            )
        }
        // The description sits outside the inner Column. Its distance from the permission entry is
        // that column's medium bottom padding plus 3 dp.
        Text(
            modifier = Modifier.padding(top = 3.dp),
            text = stringResourceLocale(id = R.string.dnd_permission_description),
            fontSize = FMXTheme.typography.body.fontSize,
            lineHeight = 21.sp,
            fontWeight = FontWeight.W400,
            color = FMXTheme.colors.textSecondary,
        )
    }
}
