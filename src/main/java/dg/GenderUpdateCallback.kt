package dg

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window-insets callbacks. Kind 11 (the main screen without a known status bar height): hands the
 * status bar's top inset to [onStatusBarHeight] once the insets arrive, and passes them on.
 */
class GenderUpdateCallback(private val kind: Int, private val view: View, private val onStatusBarHeight: (Int) -> Unit) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 11) onStatusBarHeight(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        return insets
    }
}
