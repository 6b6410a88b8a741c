package app.bottomsheet

import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom-sheet dialog whose content is a view binding: a subclass makes the binding
 * (createBinding, once, on first use), which then becomes the content and has its views set up
 * (initViews). Callers set a sheet's texts and mode before show(); those stay, since initViews
 * has run by then.
 */
abstract class BaseBindingBottomSheetDialog<VB : ViewBinding>(context: Context) : BottomSheetDialog(context) {

    private var made: VB? = null

    val binding: VB get() = made ?: createBinding().also {
        made = it
        setContentView(it.root)
        initViews()
    }

    abstract fun createBinding(): VB

    open fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding
    }
}
