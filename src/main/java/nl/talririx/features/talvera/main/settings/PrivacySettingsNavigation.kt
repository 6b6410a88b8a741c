package nl.talririx.features.talvera.main.settings

import android.content.Intent
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.ActionDialog
import com.google.android.material.snackbar.Snackbar
import nl.talririx.features.talvera.onboarding.TalveRaOnBoardingActivity

/** The trip-logging settings screens' navigation: the fragment's host controller. */
fun Fragment.navController(): NavController = findNavController()

/** A confirmation's message and the label of its action button. */
class ErrorMessageResult(@StringRes val message: Int, @StringRes val action: Int)

/** Asks for confirmation with [result]'s message; its action button closes the dialog and runs [onConfirm]. */
fun NavController.quaraDexErrorDialog(result: ErrorMessageResult, onConfirm: () -> Unit) {
    ActionDialog(
        context,
        null,
        context.getString(result.message),
        buttonTitle = context.getString(result.action),
        onAction = { dialog ->
            dialog.dismiss()
            onConfirm()
        },
    ).show()
}

/** Back to the trips, the screen the settings were opened from. */
fun NavController.trip_detail_fragment() {
    popBackStack()
}

/** With the trip history deleted, trip logging starts over at its onboarding. */
fun NavController.onBoarding() {
    context.startActivity(Intent(context, TalveRaOnBoardingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** A short message at the bottom of the fragment's view; nothing while it has no view. */
fun Fragment.showSnackbar(@StringRes message: Int) {
    view?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
}
