/*
 * Hosts the login navigation graph in navHostLoginFragment and keeps the toolbar icons in step
 * with that host's child back stack depth. onCreate reads the intent extras into flags, and
 * onBackPressed and finish act on those flags. onActivityResult sends one request code to
 * AccountManager and passes every other code to ParseFacebookUtils. finish reports RESULT_OK only
 * when AccountManager has a user, and then it may open the pro screen or the invite system.
 */
package nl.talririx.controllers.activities.login

import text.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.ui.NavigationUI
import androidx.navigation.fragment.NavHostFragment
import app.account.AccountManager
import androidx.viewbinding.ViewBinding
import callbacks.NameUpdateCallback
import com.parse.ParseFacebookUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.LoginBinding
import loginresult.LoginResultCallback
import androidx.navigation.NavController
import nl.talririx.R
import nl.talririx.controllers.activities.account.AccountActivity
import nl.talririx.controllers.activities.socrates.SocratesProActivatedFullscreenActivity
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.models.enums.Indicator
import nl.talririx.views.nightmode.NightmodeToolbar
import a1.ViewFinder

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ViewBinding>() {
  /**
   * Read from the "actionFriendCode" extra and forwarded to AccountActivity by finish when it is
   * non-empty.
   */
  var friendCode: String? = null
  private var backToProHome: Boolean = false

  private var redeemRewardsAfterLogin: Boolean = false
  var goToInviteSystem: Boolean = false
  /**
   * onCreate resets this from the intent, again with true as the default.
   */
  var backToMainOnBackPress: Boolean = true

  var showProOnboarding: Boolean = true

  /**
   * Assigned in onCreate, so onBackPressed before that point would throw
   * UninitializedPropertyAccessException.
   */
  private lateinit var navController: NavController

  /**
   * Only toolbarLogin is required. Its absence throws with the resource name, and a root that is
   * not a NightmodeConstraintLayout fails the cast.
   */
  override fun createBinding(): ViewBinding {
    val v = layoutInflater.inflate(R.layout.activity_login, null, false)
    val toolbar = ViewFinder.findChildViewById(v, R.id.toolbarLogin) as NightmodeToolbar?
    if (toolbar == null) {
      val missingId = v.resources.getResourceName(R.id.toolbarLogin)
      throw NullPointerException("Missing required view with ID: $missingId")
    } else {
      return LoginBinding(v as NightmodeConstraintLayout, toolbar)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val hideFacebookButton: Boolean = intent.getBooleanExtra("hideFacebookButton", false)
    backToProHome = intent.getBooleanExtra("backToProHome", false)
    backToMainOnBackPress = intent.getBooleanExtra("backToMainOnBackPress", true)
    intent.getBooleanExtra("skipToLoginEmail", true)
    showProOnboarding = intent.getBooleanExtra("showProOnboarding", true)
    friendCode = intent.getStringExtra("actionFriendCode")

    setSupportActionBar((binding as LoginBinding).toolbar)

    (binding as LoginBinding).toolbar.setNavigationOnClickListener { onBackPressed() }

    val fragment = supportFragmentManager.findFragmentById(R.id.navHostLoginFragment)
    if (fragment != null) {
      // Sets the icons for the current depth at once and again after every back stack change.
      updateToolbarIcons(fragment.childFragmentManager.backStackEntryCount)
      fragment.childFragmentManager.addOnBackStackChangedListener { updateToolbarIcons(fragment.childFragmentManager.backStackEntryCount) }
    }
    // The subscription is handed to addSubscription rather than kept in a local field.
    val subscription = NightmodeBus.busNightmodeActive.subscribe(NameUpdateCallback(this, 1))
    addSubscription(subscription)
    navController = ViewFinder.findNavController(this, R.id.navHostLoginFragment)
    // NavigationUI updates the action bar title and up button as destinations change.
    NavigationUI.setupActionBarWithNavController(this, navController)
    // Missing extras make both flags false.
    redeemRewardsAfterLogin = intent.extras?.getBoolean("redeemRewardsAfterLogin", false) ?: false
    goToInviteSystem = intent.extras?.getBoolean("goToInviteSystem", false) ?: false
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    when (requestCode) {
      // Only this request code goes to AccountManager. Every other code is passed on as a Facebook
      // login result.
      19943 -> {
        AccountManager.getInstance(this).handleActivityResult(this, data, LoginResultCallback(this))
      }
      else -> {
        // Facebook login result
        AccountManager.getInstance(this)
        ParseFacebookUtils.onActivityResult(requestCode, resultCode, data)
      }
    }
  }

  /**
   * At the root of the nested stack, a back press logs two analytics events, may navigate to the
   * main drawer, resets the icons and finishes. Deeper in the stack, the default back handling
   * pops one entry. The cast throws if the host fragment is missing.
   */
  override fun onBackPressed() {
    with(supportFragmentManager.findFragmentById(R.id.navHostLoginFragment) as NavHostFragment) {
      if (childFragmentManager.backStackEntryCount == 0) {
        Analytics.logEvent("login - action - continue button tapped")
        Analytics.logEventWithParam("login - action - login button tapped", StringParam("Button", "close"))
        if (backToMainOnBackPress) {
          this@LoginActivity.navController.navigate(R.id.action_global_mainDrawerActivity)
        }
        updateToolbarIcons(0)
        finish()
      } else {
        super.onBackPressed()
      }
    }
  }

  /**
   * Depth 0 shows close icons (ic_close_black as backIcon, ic_action_close as hamburgerIcon). Any
   * deeper level, such as 2, shows ic_arrow_back_black and ic_arrow_back.
   */
  fun updateToolbarIcons(stack: Int) {
    val toolbar = (binding as LoginBinding).toolbar
    val backIndicator =
      if (stack == 0) {
        Indicator.NIGHTMODE_CLOSE
      } else {
        Indicator.NIGHTMODE_BACK
      }
    toolbar.backIcon =
      when (backIndicator) {
        Indicator.BACK -> R.drawable.ic_arrow_back
        Indicator.CLOSE -> R.drawable.ic_action_close
        Indicator.HOME -> R.drawable.animated_menu_alert
        Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
        Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
        Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
      }
    val hamburgerIndicator =
      if (stack == 0) {
        Indicator.CLOSE
      } else {
        Indicator.BACK
      }
    toolbar.hamburgerIcon =
      when (hamburgerIndicator) {
        Indicator.BACK -> R.drawable.ic_arrow_back
        Indicator.CLOSE -> R.drawable.ic_action_close
        Indicator.HOME -> R.drawable.animated_menu_alert
        Indicator.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
        Indicator.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
        Indicator.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
      }
  }

  /**
   * The result is set before super.finish so the caller receives it. Without a user the result is
   * RESULT_CANCELED and nothing is started. goToInviteSystem takes priority over
   * redeemRewardsAfterLogin, so at most one extra activity opens.
   */
  override fun finish() {
    if (AccountManager.getInstance(this).user != null) {
      setResult(Activity.RESULT_OK)

      if (!goToInviteSystem && redeemRewardsAfterLogin) {
        val intentToNavigateToProDash =
          Intent(this, SocratesProActivatedFullscreenActivity::class.java)
        startActivity(intentToNavigateToProDash)
      }
      if (goToInviteSystem) {
        val friendCode = this.friendCode ?: ""
        val intentToNavigateToInviteSystem = Intent(this, AccountActivity::class.java)
        intentToNavigateToInviteSystem.putExtra("GO_TO_INVITE_SYSTEM", true)
        if (friendCode.isNotEmpty()) {
          intentToNavigateToInviteSystem.putExtra("actionFriendCode", friendCode)
        }
        startActivity(intentToNavigateToInviteSystem)
      }
    } else {
      setResult(Activity.RESULT_CANCELED)
    }
    super.finish()
  }

  companion object {
    const val INITIAL_STATE = 0
  }
}
