package base

import androidx.viewbinding.ViewBinding
import app.base.ui.BaseViewBindingFragment

/**
 * A page of the parking payment flow whose view is a view binding (BaseViewBindingFragment): the
 * page names itself through getPageTitle (the activity's title once it starts) and shows or hides
 * the progress of its request itself.
 */
abstract class BaseBindingPageFragment<T : ViewBinding> : BaseViewBindingFragment<T>() {

    /** Shows that the page's request runs. */
    abstract fun showProgress()

    /** Shows that the page's request has ended. */
    abstract fun hideProgress()
}
