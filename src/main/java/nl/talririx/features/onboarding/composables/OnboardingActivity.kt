/*
 * Hosts the onboarding screens in Compose and the members its action classes call: the Google
 * sign-in and Pro purchase launchers, the loading flag, and completion. Account results from
 * AccountViewModel arrive as two flows, each handed to LifecycleFlowCollector with ON_START and
 * ON_STOP. One carries error codes shown as dialogs, and the other a flag that toggles
 * FLAG_SECURE. A purchase result either completes onboarding and opens a thank-you screen, runs an
 * already-owned check, or is left in onboardingState for the content. Completing onboarding marks
 * the tutorial done, logs, saves in the background, opens MainActivity and finishes this activity.
 */
package nl.talririx.features.onboarding.composables

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.compose.wrappers2.FMXTheme
import app.core.AppPrefs
import app.coroutines.CoroutineLauncher
import solvotix.dialog.InformationDialog
import app.parse.AccountErrorHandler
import app.feedback.ItemAlreadyOwnedTask
import lifecycleflow.LifecycleFlowCollector
import app.navigation3.OnboardingDestination
import app.onboarding.ui.ActivityResultHandler
import app.onboarding.ui.ProResultHandler as ItemAlreadyOwnedCallback
import app.purchase.InAppPurchaseManager
import app.util.navigateToRoute
import dagger.hilt.android.AndroidEntryPoint
import features.onboarding.AccountViewModel
import features.onboarding.OnboardingViewModel
import features.onboarding.SaveOnboardingFinishedContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.models.enums.AccountActionResult
import nl.talririx.fmcore.utils.exception.PlayBillingDeveloperErrorException
import nl.talririx.fmcore.utils.exception.PlayBillingErrorException
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.pro.ProThankYouActivity
import nl.talririx.fmx.activities.pro.ProType
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {
    /**
     * Stays null until the content set in onCreate first composes, so callers outside composition
     * must handle null.
     */
    @JvmField var navController: NavHostController? = null
    val viewModel: OnboardingViewModel by viewModels()
    val loginViewModel: AccountViewModel by viewModels()

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the result API requires. GoogleSignInAction launches it, and results go to
     * ActivityResultHandler.
     */
    val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this)
    )

    val isNavigationEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel // initialize the view model
        // Connects billing before the content can start a Pro purchase flow.
        InAppPurchaseManager.getInstance(this).connectBillingClient()
        enableEdgeToEdge()
        setContent {
            // Kept in a field so code outside composition can navigate.
            val navController = rememberNavController().also { this.navController = it }
            val context = LocalContext.current

            // Holds the last unhandled Play Billing result code, or null; handleProPurchaseResult
            // sets it and OnboardingClearErrorAction resets it.
            val onboardingState = getOnboardingViewModel().onboardingState.collectAsStateWithLifecycle()
            val loading = isLoading.collectAsStateWithLifecycle()

            // The dark-theme value is wrapped in a new MutableStateFlow each time this block
            // composes.
            FMXTheme(MutableStateFlow(isSystemInDarkTheme())) {
                OnboardingComposeContent(this@OnboardingActivity, context, navController, onboardingState, loading).invoke(currentComposer, 0)
            }

            // Read once the content (and with it the navigation graph) has been composed. Extra
            // values other than the two below are ignored.
            LaunchedEffect(navController) {
                // Runs only on a fresh start; after recreation, such as a rotation,
                // savedInstanceState is non-null and the restored back stack is kept. For example,
                // "navigate_to_register" on a first launch opens Register, while after a rotation
                // no navigation happens.
                if (savedInstanceState == null) intent.getStringExtra("extra_navigate_to")?.run {
                    when (this) {
                        "navigate_to_login" -> navController.navigateToRoute(OnboardingDestination.Login)
                        "navigate_to_register" -> navController.navigateToRoute(OnboardingDestination.Register)
                    }
                }
            }
        }

        // Order matters: 923 and 924 get their own dialogs, and 101 is checked before the error >
        // 0 branch, which would otherwise catch it. Any other positive code, such as 7, shows the
        // register-failed error, while zero or negative codes show nothing.
        LifecycleFlowCollector(
            this.lifecycle,
            loginViewModel.errorCodeFlow,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { error: Int ->
            when {
                error == 923 -> InformationDialog(this, R.string.login_failed, R.string.error_parse_login_wrong, R.string.action_back).show()
                error == 924 -> InformationDialog(this, R.string.oops, R.string.error_reset_password, R.string.action_back).show()
                error == 101 -> AccountErrorHandler.showAccountError(this, AccountActionResult.ERROR_EMAIL_IN_USE)
                error > 0 -> AccountErrorHandler.showAccountError(this, AccountActionResult.ERROR_PARSE_REGISTER_FAILED)
            }
        }

        // True sets FLAG_SECURE, which keeps the window out of screenshots and screen recordings;
        // false clears it.
        LifecycleFlowCollector(
            this.lifecycle,
            loginViewModel.flagFlow,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { flag: Boolean ->
            if (flag) this.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            ) else this.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * The tutorial flag is set synchronously. The save runs in GlobalScope and is not awaited,
     * so finish() does not wait for it.
     */
    fun completeOnboarding() {
        // Called by FinishOnboardingAction and by a successful purchase. GlobalScope is not tied
        // to this activity, so the save can keep running after finish() clears the view model.
        getOnboardingViewModel().also { model ->
            AppPrefs.finishedTutorial1.set(this, true)
            model.logOnboarding("onboarding_finished" to "")
            GlobalScope.launch {
                SaveOnboardingFinishedContinuation(model)()
            }
        }
        // Finishing right after the start removes onboarding from the back stack, so Back from
        // MainActivity does not return here.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    // --- Functions (internal/callbacks) ---------------------------------------------------------
    fun getOnboardingViewModel(): OnboardingViewModel {
        return viewModel
    }

    // --- Google/Email Login Results -------------------------------------------------------------

    @JvmField val isLoading = MutableStateFlow(false)

    // --- Google Login Results -------------------------------------------------------------------

    fun showGoogleLoginError() {
        InformationDialog(
            this@OnboardingActivity,
            getString(R.string.oops),
            getString(R.string.error_google_login)
        ).show()
        // Clears the flag that GoogleSignInAction set, so the content stops showing progress.
        isLoading.value = false
    }

    // --- Pro Upgrade Results --------------------------------------------------------------------

    val proPurchaseLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ProLoginResultCallback(this)
    )

    /**
     * Codes follow BillingResponseCode: 0 is OK, 7 is ITEM_ALREADY_OWNED, 5 is DEVELOPER_ERROR and
     * 6 is ERROR.
     */
    fun handleProPurchaseResult(resultCode: Int, currentProType: ProType) {
        // Play Billing response codes
        when (resultCode) {
            0 -> {
                // completeOnboarding starts MainActivity first, so the thank-you screen started
                // next sits on top of it even though this activity is finishing.
                completeOnboarding()
                // start success activity
                val intent = Intent(this, ProThankYouActivity::class.java).apply {
                    putExtra("proType", currentProType.key)
                }
                startActivity(intent)
            }
            // Runs the owned-item check on the IO dispatcher with a callback holding this
            // activity, the Pro type and the code.
            7 -> CoroutineLauncher.launch(
                Dispatchers.IO,
                ItemAlreadyOwnedTask(this, ItemAlreadyOwnedCallback(this, currentProType, resultCode), null)
            )
            else -> {
                // Every other code, for example 1 for a cancel, is only stored for the content to
                // react to; 5 and 6 are also reported to Crashlytics.
                getOnboardingViewModel().onboardingState.value = resultCode
                when (resultCode) {
                    5 -> com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(PlayBillingDeveloperErrorException())
                    6 -> com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(PlayBillingErrorException("Something critical went wrong during a user's purchase of $currentProType"))
                }
            }
        }
    }
}
