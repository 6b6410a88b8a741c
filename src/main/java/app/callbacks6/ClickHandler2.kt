package app.callbacks6

import android.net.Uri
import android.view.View
import app.binding.CropImageBinding
import java.io.File
import nl.talririx.controllers.activities.cropimage.CropImageActivity
import nl.talririx.controllers.fragments.report.ReportWithDirectionFragment
import nl.talririx.views.ModularContentView

/**
 * Click listener whose behaviour is selected by [kind].
 */
class ClickHandler2(val target: Any?, val kind: Int) : View.OnClickListener {

    /**
     * Kinds 0 and 1 return early. Every other kind falls through to submitting the report.
     */
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val activity = target as CropImageActivity
                val binding = activity.binding as CropImageBinding
                // Every crop uses the same file name, "cropped", in the cache directory.
                val uri = Uri.fromFile(File(activity.cacheDir, "cropped"))
                val callback = CropImageActivity.ResultCallback(activity)
                val cropView = binding.cropImageView
                // Crop runs on the crop view's executor and writes to the cache file
                cropView.crop(uri).execute(callback)
                return
            }

            0 -> {
                val view = target as ModularContentView
                // With no listener set, the click is ignored. The panel wires its kind-0 clicks to its
                // close and later buttons; its listener has only onUpdateNow and onClose.
                view.listener?.onClose()
                return
            }
        }

        val fragment = target as ReportWithDirectionFragment
        fragment.submitReport(v.context, true)
    }
}
