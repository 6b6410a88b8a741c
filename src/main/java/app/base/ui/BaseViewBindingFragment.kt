/*
 * Base for BaseFragment subclasses whose views come from a view binding. setBinding builds it,
 * onCreateView keeps it and returns its root, and onDestroyView clears it, so binding is null
 * outside the view's lifetime. setNavBarBottomPadding pads the root's bottom by the system
 * navigation bar height, but only when the display's usable size is shorter than its real size.
 */
package app.base.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

/**
 *  Base class for all basicFragment's.
 */
abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    private var _binding: VB? = null

    val binding get() = _binding

    /** The binding under the type a caller reads it as; null when binding is. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getBindingAs")
    fun <T : ViewBinding> getBinding(): T? = _binding as T?
    abstract fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = setBinding(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    fun setNavBarBottomPadding(context:Context){
        binding?.root?.apply{
            val mResources: Resources = this@BaseViewBindingFragment.resources
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            val real = Point()
            wm.defaultDisplay.getSize(size)
            wm.defaultDisplay.getRealSize(real)
            var bottomPadding = 0
            // Example: a real height of 2400 px and a usable height of 2274 px means a bar takes
            // space, so the padding becomes the platform's navigation_bar_height dimension. Equal
            // heights leave the padding at 0.
            if (size.y < real.y) {
                val resourceId: Int =
                    mResources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    bottomPadding = mResources.getDimensionPixelSize(resourceId)
                }
            }
            setPadding(0, 0, 0, bottomPadding)
        }
    }
}
