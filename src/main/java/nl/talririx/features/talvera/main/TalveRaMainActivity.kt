/*
 * Hosts a navigation-host screen whose toolbar icon, title, menu and colour follow the fragment
 * back stack and two view models. onCreate wires the nav host, two back stack listeners, the
 * toolbar click, the live data observers and an event flow collected between ON_START and ON_STOP.
 * The three trip actions stay hidden until setState reports a mode other than NORMAL; picking one
 * clears the selection and changes the trips' type on a background dispatcher. A first-open extra
 * shows a popup one second later, whose night-mode subscription ends on dismiss or when the
 * activity is finishing.
 */
package nl.talririx.features.talvera.main

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import app.binding.ButtonContainerBinding
import app.binding.ToolbarScreenBinding
import app.report.list.ReportClickListener
import app.coroutines.CoroutineLauncher
import dagger.hilt.android.AndroidEntryPoint
import app.preferences.PreferencesRepository
import app.dialog.CustomViewDialog as PopupDialog
import app.dialog.DialogPosition as PopupPosition
import app.eventbus.SubscriptionGroup
import handlers.TripDataHandler
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import lifecycleflow.LifecycleFlowCollector
import app.callbacks6.DispatchingFunction
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.models.enums.Indicator
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.views.CenteredToolbar
import popup.PopupDismissHandler
import app.popup.TalveRaView
import app.notification.PreferenceKeys
import theme.PopupTheme
import app.drararex.main.ActionBarTitleObserver
import app.drararex.main.BackPairingClickListener
import app.drararex.main.BackStackChangeListener
import app.drararex.main.BackStackChangeListenerAlt
import app.drararex.main.StatusBarColorAnimator
import kotlin.jvm.internal.Ref.IntRef
import quaradex.ChangeTripTypeCoroutine
import quaradex.TripDetailViewModel
import app.util.dpToPxInt as dp

@AndroidEntryPoint
class TalveRaMainActivity :
    Hilt_TalveRaMainActivity<ToolbarScreenBinding>() {

    @Inject
    lateinit var viewModelFactory: PreferencesRepository

    /**
     * Created lazily on first access and kept across configuration changes by the activity's
     * ViewModelStore.
     */
    private val talveRaViewModel : TalveRaViewModel by viewModels()

    private val tripListViewModel : TripDetailViewModel by viewModels()

    /**
     * Stays null until onCreateOptionsMenu runs, so setState before that changes nothing.
     */
    var menu : Menu? = null
    lateinit var navController: NavController
    lateinit var navHostFragment: NavHostFragment

    /**
     * Inflates without a parent and checks the two required children in order; missingId tracks
     * the first absent one, so a layout with the nav host but no toolbar reports talveRaToolbar,
     * and one without the nav host reports talveRaNavHostFragment.
     */
    override fun createBinding(): ToolbarScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_trip_logging_main, null, false)
        var missingId = R.id.talveRaNavHostFragment
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.talveRaNavHostFragment) != null) {
            missingId = R.id.talveRaToolbar
            val toolbar = ViewBindings.findChildViewById<CenteredToolbar>(view, R.id.talveRaToolbar)
            if (toolbar != null) {
                // The root must be a NightmodeConstraintLayout, or this cast throws
                // ClassCastException.
                return ToolbarScreenBinding(view as NightmodeConstraintLayout, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Tweens from the toolbar's current ColorDrawable colour to the colour resource endColor,
     * using ValueAnimator's default duration; if the background is not a ColorDrawable, nothing
     * animates. Each frame goes to StatusBarColorAnimator with the binding, the animator and this
     * activity.
     */
    fun animateBackgroundColor(
        endColor: Int
    ) {
        val binding = binding as ToolbarScreenBinding
        val backgroundColor = (binding.toolbar.background as? ColorDrawable)?.color
        if (backgroundColor != null) {
            ValueAnimator.ofObject(
                ArgbEvaluator(), backgroundColor,
                ContextCompat.getColor(
                    this,
                    endColor
                )
            ).apply {
                addUpdateListener(
                    StatusBarColorAnimator(
                        binding,
                        this,
                        this@TalveRaMainActivity
                    )
                )
                start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the container holds no NavHostFragment; every later step relies on
        // navHostFragment being set.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.talveRaNavHostFragment) as NavHostFragment
        navController = navHostFragment.navController
        // Back stack changes in the nav host's child fragment manager are what drive the toolbar's
        // navigation icon.
        navHostFragment.childFragmentManager.addOnBackStackChangedListener(
            BackStackChangeListener(this)
        )
        // Making the toolbar the support action bar is what makes onCreateOptionsMenu inflate its
        // menu into this toolbar.
        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener(
            BackPairingClickListener(this, 0)
        )
        // Listeners fire only on later changes, so the icon for the current stack is set once
        // here; an empty stack, count 0, gives the close icon.
        updateNavigationIcon(navHostFragment.childFragmentManager.backStackEntryCount)

        navHostFragment.childFragmentManager.addOnBackStackChangedListener(BackStackChangeListenerAlt(this))

        setupWindowInsets(this, binding.toolbar)

        // The observer is bound to this activity, so it gets updates only while started and is
        // removed on destroy.
        talveRaViewModel.tripLiveData.observe(this, TripDataHandler(this, 1))

        window.statusBarColor = ContextCompat.getColor(this, R.color.fm_blue)

        // With no extras, neither the popup nor lastMessage is touched; a missing deeplink key
        // sets lastMessage to the empty default.
        intent.extras?.run {
            val firstOpen = getBoolean("trip_logging_main_first_open", false)
            if (firstOpen) showTalveRaBottomSheet()
            talveRaViewModel.lastMessage = getString("trip_logging_deeplink", "")
        }

        talveRaViewModel.messageLiveData.observe(this, ActionBarTitleObserver(this))

        // Called after the observers above are registered.
        talveRaViewModel.openActivated()

        // Collects the view model's events while the activity is started
        LifecycleFlowCollector(
            lifecycle,
            talveRaViewModel.eventFlow,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
            { SetupEventObserverCoroutine(it as TalveRaViewModel.ScreenState, this) }
        )
    }

    /**
     * Keeps the menu for setState and hides the three trip actions until a selection mode begins;
     * returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menu = menu
        menuInflater.inflate(
            R.menu.menu_talvera,
            menu
        )
        menu?.findItem(R.id.menu_private)?.isVisible = false
        menu?.findItem(R.id.menu_business)?.isVisible = false
        menu?.findItem(R.id.menu_remove)?.isVisible = false
        return true
    }

    /**
     * Business and private map to a trip type and any other item passes null. The selection is
     * copied before postValue clears it, so the coroutine works on the trips chosen at tap time
     * even after the list empties. postValue applies the empty set later on the main thread.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        tripListViewModel.run {
            val type = when (item.itemId) {
                R.id.menu_business -> FMTrip.Type.BUSINESS
                R.id.menu_private -> FMTrip.Type.PRIVATE
                else -> null
            }
            val trips = selectedTrips.value ?: listOf()
            val tripList = trips.toList()
            selectedTrips.postValue(LinkedHashSet())
            CoroutineLauncher.launch(
                Dispatchers.Default,
                { ChangeTripTypeCoroutine(ArrayList(tripList), IntRef(), this@run, type)() }
            )
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Closes an open overflow menu when the activity leaves the foreground.
        closeOptionsMenu()
    }

    /** The toolbar's trip actions (type, remove) show while the trip list is selecting trips. */
    fun setState(mode: TripDetailViewModel.Mode) {
        // Every mode other than NORMAL counts as selecting.
        val selecting = mode != TripDetailViewModel.Mode.NORMAL
        menu?.findItem(R.id.menu_private)?.isVisible = selecting
        menu?.findItem(R.id.menu_business)?.isVisible = selecting
        menu?.findItem(R.id.menu_remove)?.isVisible = selecting
    }

    private fun showTalveRaBottomSheet() {
        val talveRaView = TalveRaView(this)
        talveRaView.dismissListener = PopupDismissHandler(0)
        val subscriptions = SubscriptionGroup()
        // The flag is cleared before the popup shows, so it stays cleared even if the activity
        // finishes during the delay.
        PreferenceKeys.SHOW_TRIP_LOGGING_POPUP.set(this, false)
        (talveRaView.binding as ButtonContainerBinding).multiButton.setOnClickListener(ReportClickListener(talveRaView, 1))
        talveRaView.applyTheme(PopupTheme.TRIP_LOGGING)
        subscriptions.add(
            NightmodeBus.getBusNightmodeActive().subscribe { DispatchingFunction(talveRaView, 6)(it) }
        )
        val dialog = PopupDialog(this, talveRaView, PopupPosition.CENTER)
        // The R8 lambda set here (androidx.activity.c kind 1) is not in the tree; closing the popup
        // ends its night-mode subscription, as does the activity finishing before the popup shows.
        dialog.onDismiss = { subscriptions.unsubscribeAll() }
        // Runs on the main dispatcher so show() is on the UI thread; showing a dialog for a
        // finishing or destroyed activity fails with a bad window token, hence the check after the
        // 1000 ms wait.
        CoroutineLauncher.launch(Dispatchers.Main) {
            delay(1000)
            if (this@TalveRaMainActivity.isFinishing || this@TalveRaMainActivity.isDestroyed) {
                subscriptions.unsubscribeAll()
            } else {
                dialog.show()
            }
        }
    }

    /**
     * Changes only the toolbar's iconView; if there is none, nothing changes. A tint of -1 is
     * never applied, and 8 dp of padding is converted to pixels and set on every side.
     */
    fun setNavigationIconWithAction(
        @DrawableRes menuIcon: Int,
        onClick: () -> Unit
    ) {
        val binding = binding as ToolbarScreenBinding

        val imageView = binding.toolbar.iconView
        imageView?.apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    menuIcon
                )
            )
            if (binding.toolbar.iconTint != -1)
                setColorFilter(binding.toolbar.iconTint)

            val padding = 8.dp
            setPadding(
                padding,
                padding,
                padding,
                padding
            )

            setOnClickListener {
                onClick.invoke()
            }
        }
    }

    /**
     * Only CLOSE and BACK come out of the count check: a count of 0 gives the close icon and a
     * count of 2 gives the back arrow. The when still lists every Indicator value because it is
     * used as an expression.
     */
    fun updateNavigationIcon(navHostBackstackCount: Int) {
        val binding = binding as ToolbarScreenBinding
        val indicator = if (navHostBackstackCount == 0) {
            Indicator.CLOSE
        } else {
            Indicator.BACK
        }
        val icon = when (indicator) {
            Indicator.BACK -> R.drawable.ic_arrow_back
            Indicator.CLOSE -> R.drawable.ic_action_close
            Indicator.HOME -> R.drawable.animated_menu_alert
            Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
            Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
            Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
        }
        binding.toolbar.setNavigationIcon(icon)
    }
}
