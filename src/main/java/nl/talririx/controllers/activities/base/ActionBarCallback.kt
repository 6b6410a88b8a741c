package nl.talririx.controllers.activities.base

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager

/**
 * R8-merged callbacks of the action bar screens (first commit: com.google.android.material.search.g
 * and hf.ItemCardContent), told apart by [kind]; [target] is the screen: 1 is the toolbar's
 * navigation click (back), 2 the same for the profile image screen; 0 follows the child back stack: the close icon shows while it is empty.
 */
class ActionBarCallback(private val target: Any, private val kind: Int) :
    View.OnClickListener, FragmentManager.OnBackStackChangedListener {

    override fun onClick(view: View?) {
        when (kind) {
            1, 2 -> (target as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onBackStackChanged() {
        when (kind) {
            0 -> (target as BaseViewBindingActionBarActivity<*>).let {
                it.updateNavigationIcon(it.currentChildFragmentManager?.backStackEntryCount == 0)
            }
        }
    }
}
