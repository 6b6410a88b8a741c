/*
 * Renders the activity's UI as an extension composable, so it can read the activity's view models
 * and intent directly. The main screen fills the box, and a bottom-aligned box animates a
 * session-source item over it. An SMS reader is started alongside.
 */
package nl.talririx.features.common4411.norsavex

import activities.CallbackHandler
import activities.MultiActionCallback
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.wrappers2.AppTheme
import nl.talririx.composables.SmsReader
import norsavex.NorsavexScreen
import transitions.AnimationSpecs
import app.theme.itemPadding
import app.theme.paletteColor

@Composable
fun NorsavexActivity.NorsavexScreenContent(bannerVisible: State<Boolean>) {
    // A null value means no overlay. Collecting it as state makes each change recompose the bottom
    // box.
    val norsavexVisible = getMainViewModel().sessionSource.collectAsState()

    Box(modifier = Modifier.background(paletteColor()).fillMaxSize(), contentAlignment = Alignment.TopStart) {

        // remember keyed on the activity keeps one MultiActionCallback per activity instance
        // across recompositions. The deeplink-payment flag is read from the intent on every
        // composition.
        NorsavexScreen(Modifier, getMainViewModel(), paymentViewModel, paymentMethodViewModel, detailsViewModel, settingsViewModel, bannerVisible.value, intent.hasExtra("extraDeeplinkPayment"), remember(this@NorsavexScreenContent) { MultiActionCallback(this@NorsavexScreenContent, 0) }::invoke)

        Box(
                modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = itemPadding(), end = itemPadding(), bottom = AppTheme.current().dimensions().bottomPadding()),
                contentAlignment = Alignment.TopStart
        ) {
            // Shown only while the session source holds an item; the item draws itself through its
            // own Content().
            AnimatedVisibility(visible = norsavexVisible.value != null,
                    enter = AnimationSpecs.enterTransition(),
                    exit = AnimationSpecs.exitTransition()) {
                norsavexVisible.value?.let {
                    it.Content()
                }
            }
        }
    }

    // Placed outside the Box so it does not affect layout. Its CallbackHandler is likewise
    // remembered per activity instance.
    SmsReader(LocalContext.current, remember(this) { CallbackHandler(this, 0) }::invoke)
}
