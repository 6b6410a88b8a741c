package app.core.ui.screens.settings.advanced.general.privacy

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.account.AccountManager
import app.notification.CustomTabsHelper
import nl.talririx.R

/**
 * The remove button of the remove-personal-data screen: the removal is asked for on the
 * right-to-be-forgotten page, as the privacy settings page opens it (PrivacyViewModel), with the
 * session token of a logged-in user.
 */
class RemoveDataClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        val token = AccountManager.getInstance(context).user?.sessionToken
        val uri =
            if (token != null) {
                Uri.parse(context.getString(R.string.url_right_to_be_forgotten_with_token, token))
            } else {
                Uri.parse(context.getString(R.string.url_right_to_be_forgotten_without_token))
            }
        CustomTabsHelper.openCustomTab(fragment.requireActivity(), null, uri)
    }
}
