/*
 * Screen that inflates ActivityPribeTraBinding and shows, as the toolbar action text, the country
 * code for the view model's selected value. createBinding must return ActivityPribeTraBinding,
 * because the toolbar getter and onCreate cast binding to that type. onCreate wires up the toolbar
 * action, keeps its label and the overflow menu in step with two LiveData values, and colours the
 * status bar.
 */
package nl.talririx.features.pribetra.views.activities

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.lambdas.NavActionLambda
import app.obvitra.PribeTraListViewModel
import app.obvitra.PribeTraSelectionViewModel
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActionBarActivity
import nl.talririx.databinding.ActivityPribeTraBinding
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.views.CenteredActionToolbar
import java.util.Locale

class PribeTraActivity : BaseViewBindingActionBarActivity<ViewBinding>() {

    // ViewModel
    val viewModel by viewModels<PribeTraListViewModel>()
    private val selectionViewModel by viewModels<PribeTraSelectionViewModel>()

    // Bindings
    val pribeTraToolbar: CenteredActionToolbar
        get() = (binding as ActivityPribeTraBinding).pribeTraToolbar

    override val toolbar
        get() = pribeTraToolbar

    @Suppress("MemberVisibilityCanBePrivate")
    override fun createBinding(): ViewBinding =
        ActivityPribeTraBinding.inflate(layoutInflater)

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {

        // First!
        super.onCreate(savedInstanceState)

        // Setup toolbar
        pribeTraToolbar.run {

            // Tapping the toolbar action opens the country picker.
            actionItemListener = NavActionLambda(1, this, this@PribeTraActivity)

            actionView?.run {
                action = actionItemListener
            }

            // Sets the label from the current value straight away, and the observer below updates
            // it on later changes.
            val countryCode = UserCountries.getValues(viewModel.selectedYearLive.value)
                .countryCode.uppercase(Locale.ROOT)
            actionView?.run {
                binding.actionText.text = countryCode
            }
        }

        setupWindowInsets(this, pribeTraToolbar)

        // Setup view properties
        val activityBinding = binding as ActivityPribeTraBinding
        // Formats the label the same way as above: the UserCountries country code for the value,
        // upper-cased with Locale.ROOT so the text does not depend on the device locale.
        viewModel.selectedYearLive.observe(this) { value ->
            activityBinding.pribeTraToolbar.actionView?.run {
                binding.actionText.text = UserCountries.getValues(value).countryCode.uppercase(Locale.ROOT)
            }
        }
        viewModel.noResultsLive.observe(this) {
            // Only an explicit false shows the menu; true or null hides it, and INVISIBLE keeps
            // its layout space.
            toolbar.setOverflowMenuVisibility(
                if (it == false) View.VISIBLE
                else View.INVISIBLE
            )
        }

        // Draw the status bar background in the primary colour
        val sys = ContextCompat.getColor(this, R.color.primaryColor)
        window.apply {
            // Without this flag the window does not draw the status bar background, so
            // setStatusBarColor would have no visible effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(sys)
        }
    }
}
