package nl.talririx.controllers.activities.main

import android.content.Context
import android.view.View
import dialogs.HypervisorDebugDialog

/** A tap on the drawer's Hypervisor icon shows the debug dialog. */
internal fun onHypervisorDebugClicked(context: Context, view: View) {
    HypervisorDebugDialog(context).show()
}
