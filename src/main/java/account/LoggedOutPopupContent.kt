package account

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import databinding.LoggedOutPopupBinding
import nl.talririx.R
import nl.talririx.controllers.activities.login.LoginActivity
import popups.PopupContent

/**
 * The popup the main screen shows when the user was logged out while a device is paired: it says
 * so, and its login button opens the login screen; the close button only closes it.
 */
class LoggedOutPopupContent(private val activity: Activity) : PopupContent<LoggedOutPopupBinding> {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): LoggedOutPopupBinding =
        LoggedOutPopupBinding.inflate(inflater, parent, false)

    override fun bind(binding: LoggedOutPopupBinding, dialog: Dialog) {
        binding.root.findViewById<TextView>(R.id.loggedOutLoginButton).setOnClickListener {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            dialog.dismiss()
        }
        binding.root.findViewById<TextView>(R.id.loggedOutCloseButton).setOnClickListener { dialog.dismiss() }
    }
}
