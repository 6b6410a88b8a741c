/*
 * Shows a what's-new dialog with two buttons in a transparent bottom-sheet style. onCreateView
 * inflates the layout, checks that six required child views exist, and wraps the root and both
 * buttons in a binding. onViewCreated depends on that binding: it locks the activity to portrait,
 * makes the dialog window draw edge-to-edge with a transparent status bar, and attaches the two
 * click listeners. onDestroy hands orientation back to the user, restores the activity's bar
 * colors, and clears the subscription group. The repository is left public so
 * ReportOnTwoWhatsNewCoroutine can save through it.
 */
package app.dialogs4

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.TwoButtonBinding2
import app.callbacks6.MultiActionClickListener2
import app.eventbus.SubscriptionGroup
import app.preferences.PreferencesRepository
import javax.inject.Inject
import nl.talririx.R
import nl.talririx.fmcore.views.button.MultiButton

class ReportOnTwoWhatsNewDialog : BaseHiltDialogFragment() {
    /**
     * Set by injection, and lateinit, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    /**
     * Assigned in onCreateView and read in onViewCreated, so onCreateView must run first.
     */
    private lateinit var binding: TwoButtonBinding2

    /**
     * Holds this dialog's subscriptions, and onDestroy unsubscribes them all.
     */
    private val disposables = SubscriptionGroup()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(
            DialogFragment.STYLE_NORMAL, R.style.TransparentCustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and without attaching. The fragment attaches the returned view.
        val inflater = layoutInflater.inflate(
            R.layout.dialog_whats_new_report_on_two, null, false
        )
        // Each lookup throws NullPointerException naming the missing ID, so a layout that lacks
        // any of these views fails here. Only the two buttons are kept.
        val closeButton = ViewBindings.findChildViewById<MultiButton>(inflater, R.id.closeButton)
            ?: throw NullPointerException(
                "Missing required view with ID: ${inflater.resources.getResourceName(
                    R.id.closeButton
                )}")
        val continueBottom = ViewBindings.findChildViewById<MultiButton>(inflater, R.id.continueBottom)
            ?: throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(
                R.id.continueBottom)}")
        ViewBindings.findChildViewById<TextView>(inflater, R.id.description)
            ?: throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(R.id.description)}")
        // The icon and title IDs come from the com.parse R class, so the layout must use those
        // IDs.
        ViewBindings.findChildViewById<ImageView>(inflater, com.parse.R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(com.parse.R.id.icon
            )}")
        ViewBindings.findChildViewById<TextView>(inflater, R.id.renewText)
            ?: throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(
                R.id.renewText)}")
        ViewBindings.findChildViewById<TextView>(inflater, com.parse.R.id.title)
            ?: throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(com.parse.R.id.title)}")
        // The layout's root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val rootView = inflater as ConstraintLayout
        binding = TwoButtonBinding2(rootView, closeButton, continueBottom)
        return rootView
    }

    override fun onDestroy() {
        activity?.let { activity ->
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            // After the two assignments the final request is USER, which replaces the portrait
            // lock set in onViewCreated.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            val window = activity.window
            // The bar colors are restored only when the activity has a window.
            if (window != null) {
                window.navigationBarColor = ContextCompat.getColor(activity, R.color.fm_black)
                window.statusBarColor = ContextCompat.getColor(activity, R.color.fm_blue)
            }
        }
        // Subscriptions are released before super.onDestroy finishes tearing down the fragment.
        disposables.unsubscribeAll()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // If the fragment is no longer attached to an activity when it resumes, the dialog
        // dismisses itself.
        if (activity == null) {
            dismiss()
        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Portrait stays locked until onDestroy releases it.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Skipped entirely when the dialog or its window is null, so the bars keep their defaults.
        this.dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            @Suppress("DEPRECATION")
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.BLACK
            val insetsController = WindowInsetsControllerCompat(window, binding.rootView)
            // false requests light-colored status bar icons.
            insetsController.isAppearanceLightStatusBars = false
        }

        val context = view.context
        @Suppress("LeakingThis")
        binding.firstButton.setOnClickListener(MultiActionClickListener2(this, 1))
        binding.secondButton.setOnClickListener(StartDeviceClickListener(this, context))
    }
}
