/*
 * Hosts a tabbed pager tied to the activity's view model. setBinding inflates the layout and
 * checks each required child into a TabPagerBinding. onViewCreated then wires a pager adapter to
 * the tab layout and opens on the third tab when the last message was "settings". It also observes
 * warning status and setting events, and writes the trip logging title into the message live data.
 */
package nl.talririx.features.talvera.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import nl.talririx.R

import app.base.ui.BaseViewBindingFragment
import app.binding.TabPagerBinding
import app.callbacks2.MultiActionHandler as SettingEventHandler
import app.drararex.main.TalveRaPagerAdapter
import app.drararex.main.TalveRaTabListener
import app.drararex.main.TalveRaWarningHandler

class TalveRaMainFragment : BaseViewBindingFragment<ViewBinding>() {
    /**
     * activityViewModels scopes this view model to the host activity, so values such as
     * lastMessage are shared with it and its other fragments.
     */
    val viewModel: TalveRaViewModel by activityViewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentPagerAdapter = TalveRaPagerAdapter(this)
        // Example: lastMessage "settings" gives firstIndex 2, the third tab; any other value, null
        // included, keeps index 0.
        var firstIndex = 0
        if (viewModel.lastMessage == "settings") {
            firstIndex = 2
        }

        (binding as TabPagerBinding?)?.run {
            viewPager.adapter = fragmentPagerAdapter
            // Each tab takes its title from the adapter's tabs entry at the same position, so tabs
            // needs an entry for every page position.
            TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.setText(fragmentPagerAdapter.tabs[position]) }.attach()
            tabLayout.addOnTabSelectedListener(TalveRaTabListener(this@TalveRaMainFragment))

            // Selecting after the listener is added lets the listener see the initial choice; an
            // out-of-range index makes getTabAt return null, so nothing is selected.
            tabLayout.getTabAt(firstIndex)?.select()
        }

        // A new warning handler is built for every status change, bound to this binding and the
        // view's context. The observer stops with the view lifecycle, and the cast requires
        // lazyValue to hold a LiveData.
        val context = view.context
        (binding as TabPagerBinding?)?.also {
            (viewModel.lazyValue.value as LiveData<*>).observe(
                viewLifecycleOwner,
                Observer { status -> TalveRaWarningHandler(context, this@TalveRaMainFragment, 0, bindingOrDao = it)(status) }
            )
        }

        // Assigning value directly is only valid on the main thread, where onViewCreated runs.
        viewModel.messageLiveData.value = view.context.getString(R.string.trip_logging)
        // Listen on setting events.
        viewModel.settingLiveData.observe(viewLifecycleOwner, Observer { SettingEventHandler(this, 1)(it) })


    }

    /**
     * Looks up each required child in a fixed order; the first one missing ends the chain and is
     * reported by its resource name.
     */
    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_main, container, false)
        // Tracks the id being looked up so a missing view can be reported by name.
        var id = R.id.arrow
        // The arrow is only checked for presence and is not passed into the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.arrow) != null) {
            id = R.id.talveRaTabBar
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.talveRaTabBar)
            if (tabLayout != null) {
                id = R.id.viewPager
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                if (viewPager != null) {
                    id = R.id.warningText
                    val warningText = ViewBindings.findChildViewById<TextView>(view, R.id.warningText)
                    if (warningText != null) {
                        id = R.id.warningView
                        val warningView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.warningView)
                        if (warningView != null) {
                            // The cast requires the layout's root view to be a ConstraintLayout.
                            return TabPagerBinding(
                                view as ConstraintLayout,
                                tabLayout,
                                viewPager,
                                warningText,
                                warningView
                            )
                        }
                    }
                }
            }
        }
        // Example: if the tab bar is absent, id still holds talveRaTabBar, so the exception names
        // that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Assigned at the start of onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentPagerAdapter: TalveRaPagerAdapter
}
