package nl.talririx.fmx.activities.pro

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.account.AccountManager
import app.compose.wrappers2.AppTheme
import app.coroutines.CoroutineLauncher
import app.feedback.ItemAlreadyOwnedTask
import app.pro.pricing2.ProPricingCallback
import app.pro.pricing2.ProPricingEffect
import app.purchase.InAppPurchaseManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import nl.talririx.controllers.activities.base.BaseComponentActivity
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import nl.talririx.fmcore.utils.exception.PlayBillingDeveloperErrorException
import nl.talririx.fmcore.utils.exception.PlayBillingErrorException
import norsavex.ActionCallback2

/**
 * The pro pricing screen: the plans (start, pro, pro plus), their comparison and the purchase of a
 * plan through the store. The extra "proType" ("start", "pro" or "pro_plus") picks the plan shown
 * first; without it the pricing graph picks one from the user's pro status.
 */
class ProPricingActivity : BaseComponentActivity() {

    /** The plan selected on screen, copied from the screen's state while it is shown. */
    var selectedProType: ProType? = null

    /** The store's response code of a failed purchase; the billing dialog shows it, null hides it. */
    @JvmField
    val purchaseState = MutableStateFlow<Int?>(null)

    /**
     * Back from the login screen that the purchase flow opens for a logged-out user: once logged
     * in, the purchase of the selected plan starts.
     */
    val purchaseHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val proType = selectedProType
        if (proType != null && AccountManager.getInstance(this).user != null) {
            startPurchase(proType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val proTypeKey = intent.getStringExtra("proType")
        val initialProType = listOf(ProType.ProTypeStart, ProType.ProTypePro, ProType.ProTypeProPlus)
            .firstOrNull { it.key == proTypeKey }
        // Connected before a plan can be bought on this screen.
        InAppPurchaseManager.getInstance(this).connectBillingClient()

        setContent {
            val state = remember { mutableStateOf(initialProType ?: ProType.ProTypePro) }
            val holder = remember { Ref.ObjectRef<ProType>() }
            DisposableEffect(Unit, effect = ProPricingEffect(state, this, holder))
            val purchaseCode = purchaseState.collectAsState()

            AppTheme(DarkThemeFlow.darkThemeFlow) {
                ProPricingContent(this, state, purchaseCode, "home/${initialProType?.key}", true)
            }
        }
    }

    /** Buys the plan; the store's response code comes back to [handlePurchaseResult]. */
    fun startPurchase(proType: ProType) {
        startPurchaseFlow(proType, purchaseHandler, ActionCallback2(7, this, proType))
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * The store's answer to a purchase: 0 (OK) leaves for the thank-you screen, 7 (item
         * already owned) asks the account server whether the subscription is active, any other
         * code is shown in the billing dialog.
         */
        @JvmStatic
        fun handlePurchaseResult(code: Int?, activity: ProPricingActivity, proType: ProType) {
            when (code) {
                null -> {}
                0 -> ProPricingCallback(code, activity, proType).invoke(true)
                7 -> CoroutineLauncher.launch(
                    Dispatchers.IO,
                    ItemAlreadyOwnedTask(activity, ProPricingCallback(code, activity, proType), null)
                )
                else -> {
                    activity.purchaseState.value = code
                    when (code) {
                        5 -> FirebaseCrashlytics.getInstance().recordException(PlayBillingDeveloperErrorException())
                        6 -> FirebaseCrashlytics.getInstance().recordException(PlayBillingErrorException("Something critical went wrong during a user's purchase of $proType"))
                    }
                }
            }
        }
    }
}
