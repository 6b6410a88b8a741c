/*
 * Shows its view binding's root, centred on a transparent background, at full width in portrait
 * and content width in landscape. If onCreate finds no binding, the dialog dismisses itself. The
 * binding is dropped on detach.
 */
package ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import app.geo.isPortrait

/**
 * Provides functionality about a default binding dialog.
 */

open class BaseBindingDialog<VB : ViewBinding> : android.app.Dialog {

    constructor(context: Context, binding: VB?) : super(context) {
        this.binding = binding
    }

    /**
     * This constructor leaves binding null, so binding must be set before onCreate or the dialog
     * closes at once.
     */
    constructor(context: Context, themeId: Int) : super(context, themeId)

    var binding: VB? = null

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var binding = this.binding
        if (binding != null) {
            val rootView = binding.root
            if (rootView != null) {
                setContentView(rootView)

                val window = this.window
                if (window != null) {
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    if (window.context.isPortrait()) {
                        // Only the width depends on orientation; the height always wraps the
                        // content.
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    } else {
                        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    window.setGravity(Gravity.CENTER)
                }

                return
            }
        }

        // No views binded. Dismiss
        this.dismiss()

    }

    override fun onDetachedFromWindow() {
        // Clearing the reference lets the views be collected, and a later onCreate would then find
        // no binding and dismiss.
        this.binding = null
        super.onDetachedFromWindow()
    }

}
