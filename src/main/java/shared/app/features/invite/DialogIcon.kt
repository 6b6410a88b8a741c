package shared.app.features.invite

import androidx.annotation.DrawableRes

/** The icon a [app.dialogs6.ConfirmationDialog] shows above its text; DEFAULT shows none. */
enum class DialogIcon(@DrawableRes val iconRes: Int?) {
    DEFAULT(null),
}
