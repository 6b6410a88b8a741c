package nl.talririx.controllers.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import nl.talririx.TalririxApplication

/**
 * A dialog fragment that fills the screen with the layout [layoutResId] (the what's-new, sound
 * pack and avoidance route dialogs).
 */
open class BaseFullScreenDialogFragment(@LayoutRes val layoutResId: Int) : DialogFragment() {

    /** Set by the sound-pack dialogs from their arguments ("ARGS_RESET_ORIENTATION"). */
    var resetOrientation: Boolean = true

    /** Set by the sound-pack download dialog when it opens over the app in the background. */
    var fromBackground: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResId, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
        `_$_clearFindViewByIdCache`()
    }

    /** Shows the dialog over the app's current activity; subclasses that hold a fragment manager show it there. */
    open fun show() {
        val activity = TalririxApplication.getCurrentActivity() as? FragmentActivity ?: return
        show(activity.supportFragmentManager, javaClass.simpleName)
    }

    /** Subclasses that cache looked-up views drop them here when the view is destroyed. */
    open fun clearViewCache() {}

    open fun `_$_clearFindViewByIdCache`() {}
}
