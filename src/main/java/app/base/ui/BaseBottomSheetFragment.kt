/*
 * Gives bottom-sheet dialog fragments a view binding, a fixed transparent theme and a sheet that
 * opens fully expanded. Subclasses build the binding in inflateBinding. onCreateView stores it and
 * onDestroyView clears it before the superclass runs, so binding throws outside the view's
 * lifetime. Once the view exists, onViewCreated finds the dialog's sheet container, sets its
 * height to the screen height less 48 dp, and expands it with the collapsed state skipped.
 */
package app.base.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.util.dpToPxInt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.talririx.R

/**
 * Base class for all BottomSheetFragment's.
 * Has same functionality as BaseViewBindingFragment but built upon BottomSheetDialogFragment
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: VB? = null

    /** The binding while the view exists; throws outside onCreateView..onDestroyView. */
    val binding: VB get() = _binding!!

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    final override fun getTheme(): Int = R.style.TransparentCustomBottomSheetDialogTheme

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateBinding(inflater)
        return _binding?.root
    }

    final override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Set expanded height.
     */

    protected lateinit var bottomSheet: FrameLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog must be a BottomSheetDialog that contains the design_bottom_sheet container,
        // or the cast or the !! throws. bottomSheet is set only here, so subclasses must not read
        // it before this call.
        bottomSheet = (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)!!
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        val layoutParams: ViewGroup.LayoutParams? = bottomSheet?.layoutParams
        val windowHeight = Resources.getSystem().displayMetrics.heightPixels
        if (layoutParams != null) {

            layoutParams.height = windowHeight - 48.dpToPxInt()
        }

        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, dragging the sheet down hides it instead of stopping at a peek
        // height.
        behavior.skipCollapsed = true
    }
}
