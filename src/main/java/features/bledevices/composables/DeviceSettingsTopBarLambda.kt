/*
 * Draws the device settings top app bar from values held in State objects. Reading those values
 * inside invoke lets the bar recompose when the title resource, the back visibility or the delete
 * visibility changes. The navigation slot shows at most one icon button: the back-visible case
 * wins, and the delete-visible button appears only when back is hidden. Each click handler is
 * built inside remember, keyed on the values it captures, so the same handler instance survives
 * recomposition until one of those values changes. The icon contents and the trailing actions come
 * from shared lambdas in DeviceSettingsScreenSingletons.
 */
package features.bledevices.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.design.composables.DefaultTopAppBar
import app.design.composables.defaultTopAppBarColors
import app.language.stringResourceLocale
import app.compose.wrappers2.AppTheme
import norsavex.InvokeWrapperAction
import app.ble.warnings.DeviceSettingsViewModel
import app.theme.contentColor
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.surfaceColor

class DeviceSettingsTopBarLambda(
    val titleResId: State<Int>,
    val settingsViewModel: DeviceSettingsViewModel,
    val navController: NavHostController,
    val onBackClick: () -> Unit,
    val isBackVisible: State<Boolean>,
    val isDeleteVisible: State<Boolean>,
) {
  @Composable
  operator fun invoke() {
    DefaultTopAppBar(
        title = stringResourceLocale(this@DeviceSettingsTopBarLambda.titleResId.value),
        modifier = Modifier
            .background(color = surfaceColor()),
        colors = defaultTopAppBarColors(AppTheme.colors().topBar().background()),
        textColor = contentColor(),
        navigationIcon = {
          if (this@DeviceSettingsTopBarLambda.isBackVisible.value) {
            // These values are copied into locals so that the remember keys and the handler
            // capture the same references; passing a new view model, controller or callback
            // produces a new handler.
            val tmp1_settingsViewModel = this@DeviceSettingsTopBarLambda.settingsViewModel
            val tmp1_navController = this@DeviceSettingsTopBarLambda.navController
            val tmp1_onBackClick = this@DeviceSettingsTopBarLambda.onBackClick
            IconButton(
                modifier = Modifier
                    .padding(start = smallSpacing())
                    .size(AppTheme.dimensions().icons().size()),
                onClick = remember(tmp1_settingsViewModel, tmp1_navController, tmp1_onBackClick) {
                  ActionCallback(0, tmp1_settingsViewModel, tmp1_navController, tmp1_onBackClick) as () -> Unit
                },
                content = DeviceSettingsScreenSingletons.screenLambda1,
            )
          } else if (this@DeviceSettingsTopBarLambda.isDeleteVisible.value) {
            val tmp2_onBackClick = this@DeviceSettingsTopBarLambda.onBackClick
            // Unlike the back button, this button also gets end padding of screenPadding, and it
            // wraps only onBackClick, through InvokeWrapperAction rather than ActionCallback.
            IconButton(
                modifier = Modifier
                    .padding(
                        start = smallSpacing(),
                        end = screenPadding(),
                    )
                    .size(AppTheme.dimensions().icons().size()),
                onClick = remember(tmp2_onBackClick) { InvokeWrapperAction(tmp2_onBackClick, 1) as () -> Unit },
                content = DeviceSettingsScreenSingletons.screenLambda2,
            )
          }
        },
        actions = DeviceSettingsScreenSingletons.screenLambda3,
    )
  }
}
