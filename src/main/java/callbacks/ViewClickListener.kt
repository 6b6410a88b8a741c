package callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.ProgressButtonRowBinding
import app.dialogs6.UsersAheadDialog
import nl.talririx.R
import nl.talririx.controllers.fragments.settings.general.vehicle.SettingsVehicleTypeFragment
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout

/**
 * Kind 0: a tap on the users-ahead count (UsersAheadView) opens the users-ahead dialog, which explains the count.
 * Kind 8: the my-vehicle settings' home-vehicle row opens the vehicle type page in the page's own container.
 */
class ViewClickListener(private val target: View, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 8) {
            val page = FragmentManager.findFragment<Fragment>(target)
            page.parentFragmentManager.beginTransaction()
                .replace((page.requireView().parent as ViewGroup).id, SettingsVehicleTypeFragment())
                .addToBackStack(null)
                .commit()
            return
        }
        if (kind != 0) return
        val context = target.context
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_users_ahead, null, false) as NightmodeLinearLayout
        val binding = ProgressButtonRowBinding(root, root.findViewById(R.id.actionButton), root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText))
        UsersAheadDialog(context, binding).show()
    }
}
