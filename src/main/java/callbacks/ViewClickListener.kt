package callbacks

import android.view.LayoutInflater
import android.view.View
import app.binding.ProgressButtonRowBinding
import app.dialogs6.UsersAheadDialog
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout

/** Kind 0: a tap on the users-ahead count (UsersAheadView) opens the users-ahead dialog, which explains the count. */
class ViewClickListener(private val target: View, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind != 0) return
        val context = target.context
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_users_ahead, null, false) as NightmodeLinearLayout
        val binding = ProgressButtonRowBinding(root, root.findViewById(R.id.actionButton), root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText))
        UsersAheadDialog(context, binding).show()
    }
}
