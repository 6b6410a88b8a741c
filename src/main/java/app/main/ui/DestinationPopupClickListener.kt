/*
 * Handles a click on a destination by taking the first matching branch. A home or work destination
 * opens the edit dialog and a favorite toggles its favorite state. If the home or work slot is
 * still empty, a popup offers to fill it; otherwise the favorite state is toggled. The popup is
 * built from the inflated layout, placed relative to the clicked view, and given one listener per
 * button. It starts at zero scale and is handed to ThunkAction once it has been laid out. Whatever
 * branch runs, the panel is closed afterwards.
 */
package app.main.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import achievements.ui2.MultiClickListener
import achievements.ui2.ThunkAction
import app.binding.BindingHolder
import app.binding.MainScreenBinding
import app.binding.ViewPopupFavoriteDestinationBinding
import app.ui2.Dimens
import app.ui2.UiUtils
import app.util.dpNumberToPxInt
import app.util.dpToPxInt
import app.util.runWhenLaidOut
import nl.talririx.R
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.showEditDestinationDialog

/**
 * Click listener for the destination popup.
 *
 * @param destination The [Destination] associated with the popup.
 * @param activity The [MainActivity] that this listener is attached to.
 * @param binding The [BindingHolder] whose panel is closed after a click.
 */
class DestinationPopupClickListener(
    private val destination: Destination?,
    private val activity: MainActivity,
    private val binding: BindingHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val mainActivity = activity
        val dest = destination
        when {
            // Because of the == true checks, a null destination skips both of the first two
            // branches.
            dest?.isHomeOrWorkDestination() == true -> {
                showEditDestinationDialog(mainActivity, mainActivity.mainViewModel, dest)
            }
            dest?.isFavorite() == true -> {
                mainActivity.mainViewModel.toggleFavorite()
            }
            mainActivity.mainViewModel.homeDestination == null || mainActivity.mainViewModel.workDestination == null -> {
                // Only this branch needs the view, so a null view throws only here.
                val anchor = v!!
                val hasHome = mainActivity.mainViewModel.homeDestination != null
                val hasWork = mainActivity.mainViewModel.workDestination != null
                val inflater = LayoutInflater.from(mainActivity)
                val popupView = inflater.inflate(R.layout.view_popup_favorite_destination, null, false)
                // Each popup view is required; a missing one fails with its resource name
                val favoriteButton = ViewBindings.findChildViewById<LinearLayout>(popupView, R.id.favoriteButton)
                    ?: throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.favoriteButton))
                val homeButton = ViewBindings.findChildViewById<LinearLayout>(popupView, R.id.homeButton)
                    ?: throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.homeButton))
                val workButton = ViewBindings.findChildViewById<LinearLayout>(popupView, R.id.workButton)
                    ?: throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(R.id.workButton))
                // The cast assumes the layout's root is a ConstraintLayout; any other root throws
                // ClassCastException.
                val popupRoot = popupView as ConstraintLayout
                val popupBinding = ViewPopupFavoriteDestinationBinding(popupRoot, favoriteButton, homeButton, workButton)
                // The popup stays invisible until the action queued once it has been laid out.
                popupRoot.scaleY = 0f
                popupRoot.scaleX = 0f
                val popupWindow = PopupWindow(popupRoot, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popupWindow.elevation = UiUtils.dpToPx(8).toFloat()

                val binding = mainActivity.binding as MainScreenBinding
                val rootLayout = binding.rootLayout

                val sideMargin = dpToPxInt(16)
                // The popup starts 132 dp above the anchor's screen Y and moves down 43 dp for
                // each slot already set, since that slot's button is hidden. With neither set it
                // sits at Y minus 132 dp, and with home set at Y minus 89 dp.
                val bottomPos = Dimens.screenY(anchor) - dpToPxInt(132) + (if (hasHome) dpNumberToPxInt(43) else 0) + (if (hasWork) dpNumberToPxInt(43) else 0)
                popupWindow.showAtLocation(rootLayout, Gravity.NO_GRAVITY, sideMargin, bottomPos)

                // Only the missing slots are offered.
                homeButton.visibility = if(hasHome) View.GONE else View.VISIBLE
                homeButton.setOnClickListener(HomeDestinationClickListener(mainActivity, popupWindow))
                workButton.visibility = if(hasWork) View.GONE else View.VISIBLE
                workButton.setOnClickListener(WorkDestinationClickListener(mainActivity, popupWindow))
                favoriteButton.setOnClickListener(MultiClickListener(mainActivity, popupWindow, 1))

                runWhenLaidOut(popupRoot, ThunkAction(popupBinding, 4))
            }
            else -> {
                mainActivity.mainViewModel.toggleFavorite()
            }
        }
        // This runs after every branch, including after the popup has been shown.
        binding.panel.close()
    }
}
