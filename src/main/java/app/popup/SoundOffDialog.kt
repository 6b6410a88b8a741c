/*
 * Shows a platform Dialog whose whole content is a Compose view rendering SoundOffDialogBody under
 * FMXTheme, with the dialog itself handed to the body. onCreate sets that content first and then
 * prepares the window.
 */
package app.popup

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.compose.wrappers2.FMXTheme
import app.notification.SoundOffPopupController
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow

class SoundOffDialog(
    val activity: Activity,
    val controller: SoundOffPopupController
) : Dialog( activity ) {

    override fun onCreate( savedInstanceState: Bundle? ) {
        super.onCreate( savedInstanceState )
        val context: Context = getContext()
        setContentView(
            ComposeView(context).apply {
                setContent {
                    FMXTheme(DarkThemeFlow.darkThemeFlow) {
                        SoundOffDialogBody(dialog = this@SoundOffDialog)
                    }
                }
            }
        )
        window?.let { window ->
            window.decorView.setViewTreeLifecycleOwner( activity as? LifecycleOwner )
            window.decorView.setViewTreeSavedStateRegistryOwner( activity as? SavedStateRegistryOwner )
            // Full width, with the height wrapped to the composed content.
            window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT )
        }
    }
}
