/*
 * Base class for bottom sheet dialogs. Subclasses supply and bind a layout; this class puts it
 * into the dialog, makes the sheet background transparent, can drop the dim, and dismisses the
 * sheet once it is hidden or collapsed. The orientation is kept in saved state. If a recreated
 * sheet finds a different orientation, it sets dismissPending, and the show listener then
 * dismisses it instead of expanding it. isShowing stops showSafely from showing the sheet twice.
 */
package nl.talririx.fmcore.controllers.bottomsheets.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.talririx.fmcore.R
import app.core.DisplayUtils
import device.isPortrait
import logging2.AppLogger as ApiLogger

abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private val TAG = BaseBottomSheet::class.java.simpleName
        private const val SAVE_ORIENTATION = "orientation"
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int
    abstract fun bindContent(contentView: View)
    open fun shouldDimBehind(): Boolean = true
    open fun onCleanup() {}
    open fun onShown() {}

    /**
     * This is called from onDismiss after isShowing is cleared. When it is null, nothing is
     * notified.
     */
    var dismissListener: DismissListener? = null
    var isShowing = false
    /**
     * 0 means no orientation has been recorded yet, as on first creation. Otherwise it holds a
     * Configuration orientation restored from saved state.
     */
    private var orientation = 0
    private var dismissPending = false

    private lateinit var bottomSheet: FrameLayout

    /**
     * A pending dismissal takes priority over expanding. dismissAllowingStateLoss is used so the
     * dismissal still works after state has been saved.
     */
    private val showListener = DialogInterface.OnShowListener {
        if (dismissPending) {
            dismissAllowingStateLoss()
        } else {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null && savedInstanceState.containsKey(SAVE_ORIENTATION)) {
            orientation = savedInstanceState.getInt(SAVE_ORIENTATION)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        dismissListener?.onDismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVE_ORIENTATION, orientation)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = LayoutInflater.from(context).inflate(getLayoutResId(), null)
        dialog.setContentView(contentView)
        bindContent(contentView)

        bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.backgroundTintList = contentView.context.getColorStateList(R.color.transparent)

        if (!shouldDimBehind()) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsed counts as closed, so dragging the sheet down to its peek height
                // dismisses it instead of leaving it partly open.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss()
                }
            }
        })

        val newOrientation = if (isPortrait(contentView.context)) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE
        // Example: a sheet saved in portrait and recreated in landscape is marked for dismissal.
        // On first creation in landscape, the layout listener below is installed instead; in
        // portrait, neither happens.
        if (orientation != 0) {
            if (newOrientation != orientation) dismissPending = true
        } else if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // A zero peek height and a content height equal to the display height make the
                    // landscape sheet fill the screen. The listener is never removed, so it
                    // re-checks orientation on every layout pass.
                    behavior.peekHeight = 0
                    dialog.findViewById<View>(android.R.id.content)?.let {
                        it.layoutParams.height = if (isPortrait(contentView.context)) {
                            -2
                        } else {
                            DisplayUtils.getDisplayMetrics(dialog.context).heightPixels
                        }
                    }
                }
            })
        }
        orientation = newOrientation

        dialog.setOnShowListener(showListener)
    }

    fun showFromContext(context: Context) {
        if (context is FragmentActivity) {
            showSafely(context)
        }
    }

    fun showSafely(activity: FragmentActivity) {
        try {
            // isShowing is set before show, so repeated calls are ignored until onDismiss, or a
            // caught exception, clears it.
            if (!isShowing) {
                isShowing = true
                val fragmentManager: FragmentManager = activity.supportFragmentManager
                show(fragmentManager, TAG)
                onShown()
            }
        } catch (e: Exception) {
            ApiLogger.log("Error while showing bottom sheet")
            isShowing = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onCleanup()
    }

    interface DismissListener {
        fun onDismiss()
    }
}
