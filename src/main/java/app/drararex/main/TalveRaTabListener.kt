/*
 * Keeps tab styling and the activity's toolbar icon in step with tab selection. The selected tab's
 * label turns bold, the unselected one goes back to the default typeface, and the toolbar icon
 * shows only on the first tab. Each selection also hides the keyboard for the last focused view
 * and then drops that reference.
 */
package app.drararex.main

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import app.notification.SoftInputHelper
import nl.talririx.features.talvera.main.TalveRaMainActivity
import nl.talririx.features.talvera.main.TalveRaMainFragment

class TalveRaTabListener(
    private val fragment: TalveRaMainFragment
) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // no op
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Assumes the tab view is a LinearLayout whose second child is the label. A child that is
        // not a TextView is left unchanged.
        tab?.let {
            ((it.view as LinearLayout).getChildAt(1) as? TextView)?.typeface = Typeface.DEFAULT
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {

        (fragment.activity as? TalveRaMainActivity)?.also { talveRaMainActivity ->
            if (tab?.position == 0) {
                talveRaMainActivity.binding.toolbar.iconView?.visibility = View.VISIBLE
            } else {
                talveRaMainActivity.binding.toolbar.iconView?.visibility = View.GONE
            }
        }

        tab?.let {
            ((it.view as LinearLayout).getChildAt(1) as? TextView)?.typeface = Typeface.DEFAULT_BOLD
        }
        SoftInputHelper.lastFocusedView?.get()?.let {
            SoftInputHelper.hideKeyboard(it)
        }
        SoftInputHelper.lastFocusedView = null
    }
}
