package userpin

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.bottomsheet2.UserPinViewModel
import app.dialogs5.UserPinConfirmSelectionViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The map pin picker as a bottom sheet over [activity]: the app's user pin sheet
 * (app.bottomsheet2.UserPinBottomSheet) with the activity's view models. The pro banner runs
 * [onProBannerClicked]; the sheet itself reads whether the user is pro.
 */
class UserPinBottomSheet(
    activity: ComponentActivity,
    val isPro: Boolean,
    private val onProBannerClicked: () -> Unit,
) : BottomSheetDialog(activity) {
    init {
        val provider = ViewModelProvider(activity)
        val pinModel = provider[UserPinViewModel::class.java]
        val confirmModel = provider[UserPinConfirmSelectionViewModel::class.java]
        setContentView(ComposeView(activity).apply {
            setContent {
                app.bottomsheet2.UserPinBottomSheet(
                    userPinViewModel = pinModel,
                    userPinConfirmSelectionDialogViewModel = confirmModel,
                    onProBannerClicked = onProBannerClicked,
                    onDismiss = { dismiss() },
                ) {}
            }
        })
    }
}
