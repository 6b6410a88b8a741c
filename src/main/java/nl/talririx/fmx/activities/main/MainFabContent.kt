/*
 * Builds a three-item floating action menu: settings, a map or list toggle, and login or logout.
 * Colors come from the app theme, and the menu is aligned to the bottom. Icons and labels are
 * chosen during composition from the viewMode and userAccount states, so a change in either
 * recomposes the menu. The caller's fabState is handed to TalriLio unchanged.
 */
package nl.talririx.fmx.activities.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bottomsheet2.ActionLambda
import settings.advanced.ActionDispatcher as BottomSheetCallbacks
import app.talrilio.FabAlignment
import app.talrilio.FabItem
import app.talrilio.FabOption
import app.talrilio.FabState
import app.talrilio.MainFab
import app.talrilio.TalriLio
import app.quaranix.ConditionalAction
import nl.talririx.R
import nl.talririx.models.data.account.UserAccountFM
import app.compose.wrappers2.appTheme

@Composable
fun AnimatedVisibilityScope.MainFabContent(
    activity: MainActivity,
    viewMode: State<MainViewModel.TabTarget?>,
    userAccount: State<UserAccountFM?>,
    fabState: MutableState<FabState>,
) {
    // appTheme() is read on each composition, so a theme change restyles the button on the next
    // recomposition.
    val fabOption = FabOption(
        iconTint = appTheme().colors.fabContent.value,
        backgroundTint = appTheme().colors.fabBackground.value,
        showType = FabAlignment.BOTTOM
    )
    TalriLio(
        MainFab(0),
        Modifier.padding(top = 8.dp),
        listOf(
            FabItem(
                icon = R.drawable.icon_settings,
                label = stringResource(R.string.screen_settings_title),
                onClick = remember(activity) { BottomSheetCallbacks(activity, 6) }
            ),
            FabItem(
                icon = if (viewMode.value == MainViewModel.TabTarget.MAP) R.drawable.ic_list else R.drawable.ic_map,
                label = stringResource(R.string.screen_settings_title),
                onClick = remember(activity, viewMode) {
                    // Remembered with activity and the viewMode holder as keys. Because the key is
                    // the State object and not its value, switching tabs reuses the same action.
                    // The icon above still flips: ic_list when the value is MAP, and ic_map
                    // otherwise, null included.
                    ConditionalAction(
                        1,
                        activity,
                        viewMode
                    )
                }
            ),
            FabItem(
                icon = if (userAccount.value != null) R.drawable.ic_logout else R.drawable.ic_login,
                label = (if (userAccount.value != null) stringResource(R.string.logout) else stringResource(
                    R.string.login)),
                onClick = remember(userAccount, activity) {
                    // Keyed on the userAccount holder and activity in the same way. A non-null
                    // account shows ic_logout with the logout label; null shows ic_login with the
                    // login label.
                    ActionLambda(
                        2,
                        activity,
                        userAccount
                    )
                }
            ),
        ),
        fabState,
        fabOption,
    )
}
