/*
 * Shows the main floating action button menu only while a visibility flag is true, fading and
 * sliding it horizontally in and out.
 */
package nl.talririx.fmx.activities.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.talrilio.FabState
import nl.talririx.models.data.account.UserAccountFM
import transitions.SlideOffset

@Composable
fun MainAnimatedContent(
    isFabVisible: State<Boolean>,
    activity: MainActivity,
    viewMode: State<MainViewModel.TabTarget?>,
    userAccount: State<UserAccountFM?>,
    fabState: MutableState<FabState>,
) {
    // Reading isFabVisible.value here recomposes on each change and starts the enter or exit
    // transition; both offsets are remembered, so one SlideOffset instance survives
    // recompositions.
    AnimatedVisibility(
        visible = isFabVisible.value,
        enter = fadeIn() + slideInHorizontally(initialOffsetX = remember { SlideOffset(4) }),
        exit = fadeOut() + slideOutHorizontally(targetOffsetX = remember { SlideOffset(4) })
    ) {
        // The AnimatedVisibility content lambda supplies the AnimatedVisibilityScope receiver that
        // MainFabContent needs.
        MainFabContent(activity, viewMode, userAccount, fabState)
    }
}
