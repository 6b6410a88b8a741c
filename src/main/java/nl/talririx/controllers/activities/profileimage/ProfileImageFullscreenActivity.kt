/*
 * Hosts the profile image crop screen full screen, with a toolbar as the action bar and a single
 * fragment container. createBinding inflates the layout and checks that the app bar, toolbar and
 * container exist. onCreate installs the toolbar and keeps its navigation icon in step with the
 * fragment back stack. On first creation it hands the picture from the companion's profileImageUri
 * to a ProfileImageCropFragment. One Handler carries the delayed runnables: onPostCreate posts
 * delayedShowRunnable after 100 ms, and onDestroy removes both runnables.
 */
package nl.talririx.controllers.activities.profileimage

import nl.talririx.controllers.activities.base.ActionBarCallback
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import app.binding.ToolbarLayoutBinding
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.controllers.fragments.profileimage.ProfileImageCropFragment
import nl.talririx.models.enums.Indicator
import profileimage.DelayedHideRunnable
import profileimage.ShowActionBarRunnable
import app.purchase.PurchaseRunnable

@StabilityInferred(parameters = 0)
class ProfileImageFullscreenActivity : BaseViewBindingActivity<ViewBinding>() {

    /**
     * Bound to the looper of the thread that builds the activity. Runnables can only be removed
     * through the same instance that posted them, so all posting and removal goes through this
     * field.
     */
    @JvmField val handler = Handler()

    /**
     * Exposed as a field so other code can post it on handler; onDestroy cancels any pending
     * posting.
     */
    @JvmField val delayedHideRunnable = PurchaseRunnable(this, 1)

    @JvmField val navigationClickHandler = ShowActionBarRunnable(this)

    private val delayedShowRunnable = DelayedHideRunnable(this)

    /**
     * Checks the required children in order: app bar, toolbar, fragment container. missingId
     * always holds the view being checked, so the exception names the first one absent. For
     * example, with the app bar present but no toolbar, it reports activityFullscreenToolbar.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_fullscreen, null, false)
        // Id of the view that is checked next; reported when it is missing
        var missingId = R.id.activityFullscreenAppBarLayout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.activityFullscreenAppBarLayout) != null) {
            val layout = view as ConstraintLayout
            missingId = R.id.activityFullscreenToolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.activityFullscreenToolbar)
            if (toolbar != null) {
                missingId = R.id.fragmentContainer
                if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentContainer) != null) {
                    // The root ConstraintLayout is passed as both of the first two arguments.
                    return ToolbarLayoutBinding(layout, layout, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar((binding as ToolbarLayoutBinding).toolbar)
        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            // An empty back stack gives the close icon, and one or more entries give the back
            // arrow. type is a fixed constant, so each when picks only its BACK or CLOSE branch.
            val nofStacks = supportFragmentManager.backStackEntryCount
            val iconResId = if (nofStacks > 0) {
                val type = Indicator.BACK

                when (type) {
                    Indicator.BACK -> R.drawable.ic_arrow_back
                    Indicator.CLOSE -> R.drawable.ic_action_close
                    Indicator.HOME -> R.drawable.animated_menu_alert
                    Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
                    Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
                    Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
                }
            } else {
                val type = Indicator.CLOSE
                when (type) {
                    Indicator.BACK -> R.drawable.ic_arrow_back
                    Indicator.CLOSE -> R.drawable.ic_action_close
                    Indicator.HOME -> R.drawable.animated_menu_alert
                    Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
                    Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
                    Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
                }
            }
            setHomeAsUpIndicator(iconResId)
        }

        (binding as ToolbarLayoutBinding).toolbar.setNavigationOnClickListener(ActionBarCallback(this, 2))

        // Keeps the icon in step after the first setup. One entry pushed shows ic_arrow_back, and
        // popping back to zero shows ic_action_close again.
        supportFragmentManager.addOnBackStackChangedListener { supportActionBar?.setHomeAsUpIndicator(if (supportFragmentManager.backStackEntryCount > 0) R.drawable.ic_arrow_back else R.drawable.ic_action_close) }

        // The picture the profile steps stored is cropped (and uploaded) by the crop fragment
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the crop fragment itself, so this is
            // skipped. If profileImageUri is null on first creation, the activity throws here.
            val imageUri = profileImageUri
                ?: throw IllegalArgumentException("You must provide an image to ProfileImageFullscreenActivity")
            val cropFragment = ProfileImageCropFragment()
            cropFragment.arguments = Bundle().apply { putParcelable("CROP_BITMAP", imageUri) }
            // replace leaves the crop fragment as the only fragment in the container.
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, cropFragment).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(delayedHideRunnable)
        handler.removeCallbacks(delayedShowRunnable)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Removing before posting leaves at most one pending delayedShowRunnable.
        handler.removeCallbacks(delayedShowRunnable)
        handler.postDelayed(delayedShowRunnable, 100)
    }

    /**
     * Static state is shared by every instance and outlives recreation of the activity. It is read
     * only on first creation and is not cleared here.
     */
    companion object {
        /** The picture the profile steps chose last (CompleteProfileImageFragment stores it before opening this screen). */
        @JvmField
        var profileImageUri: Uri? = null
    }
}
