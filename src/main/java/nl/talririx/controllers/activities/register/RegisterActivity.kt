/*
 * Hosts the registration flow in a navigation host fragment and keeps the toolbar's close and back
 * icons in step with that host's back stack. It also decides where the user goes when the screen
 * closes. onCreate reads launch flags from the intent extras, sets up the toolbar and
 * NavController, and builds a confetti emitter once its view is laid out. finish consumes those
 * flags: it navigates to the main or pro screens, may open reward or invite screens when a user is
 * signed in, and sets the result to OK or CANCELED before closing. Activity results are routed
 * either to AccountManager or to the Facebook login callback.
 */
package nl.talririx.controllers.activities.register

import app.account.AccountManager
import text.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.util.createConfettiEmitter
import viewutils.Confetti
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavHostController
import app.util.hasText
import com.parse.ParseFacebookUtils
import com.github.jinatonic.confetti.ConfettiManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityRegisterBinding
import javax.inject.Inject
import listeners.DestinationListener
import androidx.navigation.NavController
import nl.talririx.R
import nl.talririx.controllers.activities.account.AccountActivity
import nl.talririx.controllers.activities.socrates.SocratesProActivatedFullscreenActivity
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.enums.ConfettiTypes
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.models.enums.Indicator
import prostatus.ProStatus
import app.util.runWhenLaidOut
import androidx.viewbinding.ViewBinding
import a1.ViewFinder
import androidx.navigation.ui.NavigationUI

@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity<ViewBinding>() {
    /**
     * Assigned in onCreate; finish navigates through it, so finish depends on onCreate having run.
     */
    private lateinit var navController: NavController
    /**
     * Set from the intent in onCreate; when true, finish skips the navigation to the main drawer
     * screen.
     */
    private var backToDeviceRegistrationSearch = false
    private var skipToRegEmail = false
    /**
     * onBackPressed clears this before closing from the root, so closing that way never opens the
     * pro screens.
     */
    private var backToProHome = false
    @JvmField
    var confettiHandle: ConfettiManager? = null
    /**
     * stopConfetti terminates the emitter only while this public flag is true, and then clears it.
     */
    var confettiActive = false
    private var nightmodeIsOn = false
    /**
     * This and the next three fields are filled from the intent extras at the end of onCreate;
     * finish uses them to choose the reward and invite screens and the analytics source.
     */
    private var redeemRewardsAfterRegister = false
    private var goToInviteSystem = false
    private var rewardSource: String? = null
    private var inviteSource: String? = null
    @Inject lateinit var proStatusProvider: ProStatus

    /**
     * Defaults to true when the extra is absent; together with backToDeviceRegistrationSearch
     * being false it makes finish navigate to the main drawer screen.
     */
    private var backToMainOnBackPress = true

    /**
     * Every navigation, follow-up activity and result is issued before super.finish closes this
     * screen. When both backToMainOnBackPress and backToProHome hold, finish navigates to the main
     * screen first and then to a pro screen.
     */
    override fun finish() {
        if (!backToDeviceRegistrationSearch && backToMainOnBackPress) navController.navigate(R.id.action_global_mainDrawerActivity)
        if (backToProHome) {
            // An active pro status goes to pro home; otherwise the purchase screen is shown.
            if (proStatusProvider.isProActive(this)) navController.navigate(R.id.action_global_proHomeActivity)
            else navController.navigate(R.id.action_global_proPurchaseActivity)
        }

        // This covers the no-invite case; the invite branch below starts the reward screen itself,
        // so with a signed-in user it is started at most once per finish.
        if (redeemRewardsAfterRegister && !goToInviteSystem && AccountManager.getInstance(this).user != null) {
            startActivity(Intent(this, SocratesProActivatedFullscreenActivity::class.java))
            Analytics.logEventWithParams("avoidance account created", StringParam("source", rewardSource.orEmpty()))
        }

        // Records that an invite-system AccountActivity was started, so the pending-invite step
        // below does not start a second one.
        var inviteStarted = false
        if (goToInviteSystem && AccountManager.getInstance(this).user != null) {
            // With goToInviteSystem and a signed-in user the result is OK; otherwise it is OK only
            // when a user is signed in, and CANCELED when none is.
            setResult(Activity.RESULT_OK)
            if (redeemRewardsAfterRegister) {
                startActivity(Intent(this, SocratesProActivatedFullscreenActivity::class.java))
                Analytics.logEventWithParams("avoidance account created", StringParam("source", rewardSource.orEmpty()))
            }
            if (goToInviteSystem) intent.extras?.run {
                // Runs only when the friend-code extra exists; an empty code still opens the
                // invite system, but without passing the code along.
                getString(ACTION_FRIEND_CODE)?.let { code ->
                    Intent(this@RegisterActivity, AccountActivity::class.java).also {
                        it.putExtra("GO_TO_INVITE_SYSTEM", true)
                        if (code.isNotEmpty()) it.putExtra(ACTION_FRIEND_CODE, code)
                        startActivity(it)
                        inviteStarted = true
                        Analytics.logEventWithParams("invite system dialog account created", StringParam("source", inviteSource.orEmpty()))
                    }
                }
            }
        } else if (AccountManager.getInstance(this).user != null) setResult(Activity.RESULT_OK)
        else setResult(Activity.RESULT_CANCELED)

        // pendingInviteSource lives in the companion object, so it is shared by all instances and
        // outlives this activity. Skipped when the step above already started an AccountActivity.
        if (!inviteStarted && hasText(pendingInviteSource)) {
            pendingInviteSource?.let { source ->
                Intent(this, AccountActivity::class.java).also {
                    it.putExtra("GO_TO_INVITE_SYSTEM", true)
                    if ("".isNotEmpty()) it.putExtra(ACTION_FRIEND_CODE, "")
                    startActivity(it)
                    Analytics.logEventWithParams("invite system dialog account created", StringParam("source", source))
                }
            }
        }

        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 19943 goes to AccountManager, which finishes this screen when done; every
        // other code goes to the Facebook login callback.
        if (requestCode == 19943) {
            AccountManager.getInstance(this).handleActivityResult(this, data) { finish() }
        } else {
            AccountManager.getInstance(this)
            // Parse's Facebook helper receives the result so it can complete a Facebook login.
            ParseFacebookUtils.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // A back stack count of zero means the nav host is on its start destination, so back
        // closes the whole screen instead of popping a fragment.
        if ((supportFragmentManager.findFragmentById(R.id.navHostRegisterFragment) as NavHostFragment).childFragmentManager.backStackEntryCount == 0) {
            Analytics.logEvent("login - action - continue button tapped")
            Analytics.logEventWithParams("login - action - login button tapped", StringParam("Button", "close"))
            backToProHome = false
            // Switches the icons to the close state before finishing.
            updateToolbarIcons(0)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        backToMainOnBackPress = intent.getBooleanExtra(BACK_TO_MAIN_ON_BACK_PRESS, true)
        backToDeviceRegistrationSearch = intent.getBooleanExtra(BACK_TO_DEVICE_REGISTRATION_SEARCH, false)
        // This extra is read with a literal key rather than a companion constant.
        backToProHome = intent.getBooleanExtra("backToProHome", false)
        skipToRegEmail = intent.getBooleanExtra(SKIP_TO_REG_EMAIL, false)

        setSupportActionBar((binding as ActivityRegisterBinding).toolbarRegister)
        (binding as ActivityRegisterBinding).toolbarRegister.setNavigationOnClickListener { onBackPressed() }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostRegisterFragment) as NavHostFragment
        // Sets the icons for the starting stack depth; the listener below updates them whenever
        // fragments are pushed or popped.
        updateToolbarIcons(navHostFragment.childFragmentManager.backStackEntryCount)

        navHostFragment.childFragmentManager.addOnBackStackChangedListener {
            updateToolbarIcons(navHostFragment.childFragmentManager.backStackEntryCount)
        }

        this.navController = ViewFinder.findNavController(this, R.id.navHostRegisterFragment)
        NavigationUI.setupActionBarWithNavController(this, this.navController)

        (navController as NavHostController).enableOnBackPressed(true)

        // Jumps straight to the email registration step when the launcher asks for it.
        if (skipToRegEmail) navController.navigate(R.id.action_global_registerFragment)

        (binding as ActivityRegisterBinding).confetti.runWhenLaidOut {
            confettiHandle =
                (binding as ActivityRegisterBinding).confetti.createConfettiEmitter(
                    arrayOf(
                        ConfettiTypes.RED,
                        ConfettiTypes.ORANGE,
                        ConfettiTypes.YELLOW,
                        ConfettiTypes.GREEN,
                        ConfettiTypes.BLUE,
                        ConfettiTypes.PURPLE
                    )
                )
        }

        // Missing extras leave the defaults: false flags and null sources, which finish turns into
        // empty strings through orEmpty.
        intent.extras?.run {
            redeemRewardsAfterRegister = getBoolean(REDEEM_REWARDS_AFTER_REGISTER, false)
            goToInviteSystem = getBoolean(GO_TO_INVITE_SYSTEM, false)
            rewardSource = getString(REWARD_SOURCE, null)
            inviteSource = getString(INVITE_SOURCE, null)
        }
        navController.addOnDestinationChangedListener(DestinationListener(this))
        addSubscription(
            NightmodeBus.getBusNightmodeActive().subscribe {
                // The value carried by each event is ignored; every emission flips the local flag.
                nightmodeIsOn = !nightmodeIsOn
            }
        )
    }

    /**
     * A count of 0 shows close icons. Any deeper count, for example 2, shows back arrows:
     * ic_arrow_back_black for backIcon and ic_arrow_back for hamburgerIcon.
     */
    fun updateToolbarIcons(count: Int) {

        (binding as ActivityRegisterBinding).toolbarRegister.backIcon = (
            if (count == 0) indicatorIcon(Indicator.NIGHTMODE_CLOSE)
            else indicatorIcon(Indicator.NIGHTMODE_BACK)
        )

        (binding as ActivityRegisterBinding).toolbarRegister.hamburgerIcon = (
            if (count == 0) indicatorIcon(Indicator.CLOSE)
            else indicatorIcon(Indicator.BACK)
        )
    }

    // Drawable shown in the toolbar for each indicator type
    private fun indicatorIcon(indicator: Indicator): Int = when (indicator) {
        Indicator.BACK -> R.drawable.ic_arrow_back
        Indicator.CLOSE -> R.drawable.ic_action_close
        // HOME and HAMBURGER_EASTER_EGG are not used by updateToolbarIcons; they are mapped
        // because a when used as an expression must cover every Indicator value.
        Indicator.HOME -> R.drawable.animated_menu_alert
        Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
        Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
        Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
    }

    /** The confetti that a super-secure password starts (RegisterPasswordFragment); null until laid out. */
    val confettiController: Confetti?
        get() = confettiHandle?.let { Confetti((binding as ActivityRegisterBinding).confetti, it) }

    /**
     * Does nothing when the flag is false or when the emitter has not been built yet.
     */
    fun stopConfetti() {
        if (confettiActive) {
            confettiHandle?.let {
                it.terminate()
                confettiActive = false
            }
        }
    }

    override fun createBinding(): ViewBinding = ActivityRegisterBinding.inflate(layoutInflater)

    /**
     * Intent-extra keys read in onCreate and finish; the friend-code key is also written into the
     * AccountActivity intent.
     */
    companion object {

        const val BACK_TO_DEVICE_REGISTRATION_SEARCH = "backToDeviceRegistrationSearch"
        const val BACK_TO_MAIN_ON_BACK_PRESS = "backToMainOnBackPress"
        const val SKIP_TO_REG_EMAIL = "skipToRegEmail"
        const val REDEEM_REWARDS_AFTER_REGISTER = "redeemRewardsAfterRegister"
        const val GO_TO_INVITE_SYSTEM = "goToInviteSystem"
        const val REWARD_SOURCE = "rewardSource"
        const val INVITE_SOURCE = "inviteSource"
        const val ACTION_FRIEND_CODE = "actionFriendCode"
        var pendingInviteSource: String? = null
    }
}
