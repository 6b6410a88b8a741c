package app.bottomsheet

import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom-sheet dialog whose content is a view binding: a subclass makes the binding
 * (createBinding, once, on first use) and sets up its views (initViews) when the dialog is created.
 */
abstract class BaseBindingBottomSheetDialog<VB : ViewBinding>(context: Context) : BottomSheetDialog(context) {

    val binding: VB by lazy { createBinding() }

    abstract fun createBinding(): VB

    open fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }
}
