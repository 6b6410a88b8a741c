/*
 * Shows a scrolling subscription sales page and runs the purchase flow behind its start buttons.
 * onCreate builds the section list, gives alternate sections different gradients and wires the
 * section listener and buttonStartTrial to startPurchaseFlow. Each of these first stores itself in
 * startTrialButton so that later callbacks can stop that button's loading state. startPurchaseFlow
 * sends a user without an account to login through loginLauncher, which re-enters the flow on
 * success; otherwise it checks existing products, then buys and branches on the integer result
 * code. Launcher.start stores the origin flow before opening the screen, and the completion
 * analytics event reads it back.
 */
package nl.talririx.features.pro.purchase

import app.account.AccountManager as AppComponent
import adapters.DeviceListAdapter
import text.Analytics
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.pro.InAppPurchaseUtil
import crashlytics.CrashlyticsLogger as CrashReporter
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityProPurchaseBinding
import decoration.ProPurchaseItemDecoration
import app.util.runWhenLaidOut as afterLayout
import nl.talririx.controllers.activities.pro.ProLoginActivity
import nl.talririx.controllers.activities.pro.ProOnboardingActivity
import nl.talririx.features.pro.purchase.views.ProPurchaseViewModel
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.data.purchase.Product
import nl.talririx.views.BlueGradientButton
import purchaseitems.EighthSectionItem
import purchaseitems.FifthSectionItem
import purchaseitems.FourthSectionItem
import purchaseitems.ProPurchaseFooterItem
import purchaseitems.ProPurchaseHeaderItem
import purchaseitems.ProPurchaseItem
import purchaseitems.SecondSectionItem
import purchaseitems.SeventhSectionItem
import purchaseitems.SixthSectionItem
import purchaseitems.ThirdSectionItem
import settings.AppSettings
import subscription.registerActiveSubscriptionWithBackend
import util.DimensionUtils

/**
 * Purchase activity that lets the user start a subscription.
 */
@AndroidEntryPoint
class ProPurchaseActivity : Hilt_ProPurchaseActivity<ActivityProPurchaseBinding>() {

  private val viewModel: ProPurchaseViewModel by viewModels()

  private var pendingCount: Int = 0

  private var selectedPosition = 0

  /**
   * The button that started the current flow; the purchase and login callbacks hide its loading
   * indicator, and a null value turns those calls into no-ops.
   */
  private var startTrialButton: BlueGradientButton? = null

  /**
   * [DeviceListAdapter] for the recycler view with the purchase sections.
   */
  private val adapter: DeviceListAdapter = DeviceListAdapter().apply {
    hasCheckbox = false
    setHasStableIds(true)
  }

  var isBusy: Boolean = false

  override fun createBinding() = ActivityProPurchaseBinding.inflate(layoutInflater)

  // region Overriding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setTransparentStatusBar()
    setStatusBarDarkMode(false)

    window.navigationBarColor = Color.BLACK

    setStatusBarDarkMode(false)

    // The top and bottom sections share the same purchase action
    val startTrialClickListener: (BlueGradientButton) -> Unit = {
      Analytics.logEvent("pro - purchase", StringParam("button", "top"))

      startTrialButton = it
      startPurchaseFlow()
    }

    // The header item takes two callbacks: the first stores the position it reports in
    // selectedPosition, and the second starts the purchase.
    val items: MutableList<ProPurchaseItem> = mutableListOf(
      ProPurchaseHeaderItem(
        { position -> selectedPosition = position },
        startTrialClickListener
      ),
      SecondSectionItem()
    )
    items.add(ThirdSectionItem())
    items.add(FourthSectionItem())
    items.add(FifthSectionItem())
    items.add(SixthSectionItem())
    items.add(SeventhSectionItem())
    items.add(EighthSectionItem())
    items.add(ProPurchaseFooterItem(startTrialClickListener))

    // Sections alternate between the normal and the accent gradient
    viewModel.let { vm ->
      adapter.setItems(
        items.mapIndexed { index, item ->
          if (index % 2 != 0) {
            // Odd indices take the accent gradient: the header (0) gets the normal one,
            // SecondSectionItem (1) the accent, ThirdSectionItem (2) the normal, and so on up to
            // the footer at index 8, which gets the normal one.
            item.apply {
              this.gradientColors = vm.accentGradientColors
              this.gradientPositions = vm.accentGradientPositions
            }
          } else {
            item.apply {
              this.gradientColors = vm.gradientColors
              this.gradientPositions = vm.gradientPositions
            }
          }
        }
      )
    }

    // The cast gives typed access to the views; the list uses the activity's adapter and a
    // decoration that receives the same layout manager.
    with(binding as ActivityProPurchaseBinding) {
      recyclerView.apply {
        val manager = LinearLayoutManager(context)
        layoutManager = manager
        adapter = this@ProPurchaseActivity.adapter
        addItemDecoration(
          ProPurchaseItemDecoration(
            this@ProPurchaseActivity,
            manager
          )
        )
      }

      // The header's height is known only after layout, so the top padding is set then, moving the
      // first list item down by exactly that height.
      trialHeader.afterLayout {
        recyclerView.setPadding(
          recyclerView.paddingLeft,
          trialHeader.height,
          recyclerView.paddingRight,
          recyclerView.paddingBottom
        )
      }

      buttonStartTrial.setOnClickListener {
        // Recording this button makes the purchase callback hide its loading state rather than
        // that of a section item's button.
        startTrialButton = buttonStartTrial
        startPurchaseFlow()
      }

      closeButtonBackground.apply {
        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
          val horizontalMargin = DimensionUtils.dpToPx(16)
          // The top margin is 14dp plus the status-bar height, and the left margin is 16dp.
          val topMargin = DimensionUtils.dpToPx(14) + common.SystemBarInsets.statusBarHeight
          // Right and bottom margins stay zero; for example, at density 2 with a 48 px status bar
          // the top margin is 28 + 48 = 76 px.
          setMargins(horizontalMargin, topMargin, 0, 0)
        }

        setOnClickListener {
          // Closing goes through the normal back handling, so it behaves like the system back
          // action.
          onBackPressed()
        }
      }
    }
  }

  // endregion

  /**
   * Starts the entire purchase flow from creating an account to buying the subscription.
   *
   */
  fun startPurchaseFlow() {
    // Posting through runOnUiThread lets this method run from any thread, including the login
    // result callback.
    runOnUiThread {
      startTrialButton?.showLoading()
    }

    // Without a user the login screen opens; loginLauncher calls this method again on RESULT_OK,
    // so the purchase branch runs on that second pass.
    if (AppComponent.getInstance(this).user == null) { // create user
      loginLauncher.launch(Intent(this, ProLoginActivity::class.java))
    } else { // buy a subscription and store in backend
      // A true result from loadProducts skips buying: the screen closes and Pro onboarding opens,
      // and the loading indicator is left as is because the activity finishes.
      if (viewModel.billing.loadProducts(this)) { // product has already been purchased
        finish()
        startActivity(
          /* Show the onboarding for Pro */
          Intent(this, ProOnboardingActivity::class.java)
        )
      } else { // product needs to be purchased
        // The callback receives an integer result code and picks one of four branches; it first
        // hides the loading indicator on the UI thread, whatever the code.
        InAppPurchaseUtil.purchaseProduct(
          this,
          Product.TALRIRIX_PRO_SUBSCRIPTION,
        ) {
          runOnUiThread {
            startTrialButton?.hideLoading()
          }
          when {
            // Code 0 is handled as a completed purchase: it is logged and reported with the stored
            // origin flow (empty when none was set), and onboarding replaces this screen.
            it == 0 -> {
              DimensionUtils.getLogger()?.info("[Pro Subscription] Activate successful")
              try {
                // An IllegalStateException from the crash reporter is caught and logged locally,
                // so reporting never stops the branch; the other branches do the same.
                CrashReporter.getInstance().log("[Pro Subscription] Activate successful")
              } catch (e: IllegalStateException) {
                DimensionUtils.logError("Exception logging to firebase crashlytics")
              }

              Analytics.logEvent(
                "pro - purchase - complete",
                StringParam("source", AppSettings.getOriginFlow(this@ProPurchaseActivity).orEmpty())
              )

              this@ProPurchaseActivity.apply {
                finish()
                startActivity(
                  /* Show the onboarding for Pro */
                  Intent(this, ProOnboardingActivity::class.java)
                )
              }
            }
            // Code 7 does not buy again; it asks the backend to register the active subscription
            // and opens onboarding only in that call's completion callback.
            it == 7 -> {
              DimensionUtils.getLogger()?.info("[Pro Subscription] IAP already owned, trying to synchronize with backend")
              try {
                CrashReporter.getInstance().log("[Pro Subscription] IAP already owned, trying to synchronize with backend")
              } catch (e: IllegalStateException) {
                DimensionUtils.logError("Exception logging to firebase crashlytics")
              }

              val activity = this@ProPurchaseActivity
              registerActiveSubscriptionWithBackend(activity) {
                activity.finish()
                activity.startActivity(Intent(activity, ProOnboardingActivity::class.java))
              }
            }
            // Any code other than 0, 7, 1 and 9 logs a failure and closes the screen; for example,
            // code 3 reaches here and finishes the activity.
            it != 1 && it != 9 -> {
              DimensionUtils.getLogger()?.info("[Pro Subscription] Purchase was not successful!")
              try {
                CrashReporter.getInstance().log("[Pro Subscription] Purchase was not successful!")
              } catch (e: IllegalStateException) {
                DimensionUtils.logError("Exception logging to firebase crashlytics")
              }

              runOnUiThread {
                finish()
              }
            }
            else -> {
              // Codes 1 and 9 log the same failure message but leave the screen open, so the user
              // can press a start button again.
              DimensionUtils.getLogger()?.info("[Pro Subscription] Purchase was not successful!")
              try {
                CrashReporter.getInstance().log("[Pro Subscription] Purchase was not successful!")
              } catch (e: IllegalStateException) {
                DimensionUtils.logError("Exception logging to firebase crashlytics")
              }
            }
          }
        }
      }
    }
  }

  // region Launcher
  companion object Launcher {
    fun start(context: Context, originFlow: String?) {
      // The origin flow is saved before the activity starts and read back when a purchase
      // completes, where a null result becomes an empty string.
      AppSettings.setOriginFlow(context, originFlow)
      context.startActivity(Intent(context, ProPurchaseActivity::class.java))
    }
  }
  // endregion

  private val loginLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      when (result.resultCode) {
        // Registered in a field initializer, so it exists before the activity starts; a successful
        // login restarts the flow, and any other result only stops the loading indicator.
        RESULT_OK -> startPurchaseFlow()
        else -> runOnUiThread {
          startTrialButton?.hideLoading()
        }
      }
    }
}
