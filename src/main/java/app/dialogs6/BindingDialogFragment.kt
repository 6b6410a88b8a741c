/*
 * Base for full-screen, title-less dialog fragments built on a view binding. Subclasses supply the
 * binding through setBinding, which onCreateView calls and stores. The binding exists only from
 * onCreateView to onDestroyView and is null outside that span. The activity is locked to portrait
 * when the view is created and set to full-sensor rotation when the fragment is destroyed. All
 * lifecycle overrides except onViewCreated are final.
 */
package app.dialogs6

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BindingDialogFragment<VB: ViewBinding> : DialogFragment() {

    /**
     * This value is never reassigned, so every subclass locks portrait in onViewCreated.
     */
    protected val forcePortrait: Boolean = true

    protected var restoreOrientationOnDestroy: Boolean = true

    var binding: VB? = null

    abstract fun setBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = setBinding(inflater, container)
        return binding?.root
    }

    final override fun onDestroy() {
        if (restoreOrientationOnDestroy) {
            // This sets full-sensor rotation rather than whatever orientation the activity had
            // before the lock.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
        super.onDestroy()
    }

    final override fun onDestroyView() {
        // Drops the views with the view lifecycle. Subclasses must therefore reach views through
        // binding?.
        binding =  null
        super.onDestroyView()
    }

    final override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // The window is resized in onStart, when the dialog's window exists, to fill the
            // screen behind a transparent background.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (forcePortrait) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

}
