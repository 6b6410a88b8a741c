package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import nl.talririx.controllers.fragments.base.BaseFragment

/**
 * A page of the parking register flow whose view is a view binding: setBinding makes it, and it is
 * held (as the page's binding type) from onCreateView until the view is destroyed. pageTitle names
 * the page in the activity's title; the page shows or hides the progress of its request itself.
 */
abstract class BasePageFragment<T : ViewBinding> : BaseFragment() {
    var binding: T? = null
        private set

    open val pageTitle: String
        get() = ""

    abstract fun setBinding(layoutInflater: LayoutInflater, group: ViewGroup?): ViewBinding

    /** Shows that the page's request runs. */
    abstract fun showProgress()

    /** Shows that the page's request has ended. */
    abstract fun hideProgress()

    override fun getScreenTitle(): String = pageTitle

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = setBinding(inflater, container)
        binding = created as T
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
