/*
 * Routes a view click to one of four actions chosen by kind, casting target to the class that kind
 * expects. The actions are choosing an export file type from a sheet, saving a trip note, toggling
 * the main screen size, or leaving the pairing warnings for the main activity.
 */
package app.dallario

import android.content.Intent
import android.view.View
import app.callbacks6.ItemSelectedInvoker
import app.dialogs.CarProfileEvent
import app.trip.edit.TripDetailFragment
import nl.talririx.R
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingWarningsFragment
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.models.enums.ExportFileType
import nl.talririx.models.enums.getFileTypeText

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> target.let {
                val fragment = it as TalveRaExportFragment
                val fileType = fragment.viewModel.fileType.value
                // Nothing happens when no file type is selected yet or the fragment has no
                // activity.
                if (fileType != null) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val title = activity.getString(R.string.file_type)
                        val currentText = fileType.getFileTypeText(activity)
                        // Labels follow ExportFileType declaration order, and the current type's
                        // label is passed separately as currentText.
                        val types = ExportFileType.values()
                        val list = ArrayList<String>(types.size)
                        for (type in types) {
                            list.add(type.getFileTypeText(activity))
                        }
                        val callback = ItemSelectedInvoker(fragment, 1)
                        val sheet = ExportTypeBottomSheet(activity, title, currentText, list, callback)
                        CarProfileEvent.Builder(activity).setView(sheet).show()
                    }
                }
            }
            1 -> target.let {
                (it as TripDetailFragment).saveNote()
            }
            2 -> target.let {
                // Idle goes to Overview, and any other size, including null, goes back to Idle.
                if ((it as MainActivity).mainViewModel.currentScreenSize.value == MainViewModel.ScreenSize.Idle) {
                    it.mainViewModel.setScreenSize(MainViewModel.ScreenSize.Overview)
                } else {
                    it.mainViewModel.setScreenSize(MainViewModel.ScreenSize.Idle)
                }
            }
            else -> target.let {
                with (it as TalririxDevicePairingWarningsFragment) {
                    // The host activity is finished first. MainActivity then starts with
                    // FLAG_ACTIVITY_SINGLE_TOP, which reuses the instance if it is already on top
                    // of the task.
                    activity?.finish()
                    startActivity(Intent(context, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP })
                }
            }
        }
    }
}
