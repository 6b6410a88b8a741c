/*
 * Defines the closed set of subscription tiers, each a singleton that supplies localized selling
 * points, title and subtitle resources, a badge state, a themed gradient, a string key and a
 * displayable price. The paid tiers share fetchLowestPhasePrice, which looks up the tier's
 * subscription plan through the purchase manager and formats its cheapest non-free pricing phase.
 * The start tier has no price. Composable members must be called during composition, and price
 * fetching must run in a coroutine.
 */
package nl.talririx.fmx.activities.pro

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.language.stringArrayResourceLocale
import app.pro.InAppPurchaseUtil
import app.purchase.InAppPurchaseManager
import app.theme.ColorResources.LocalColors
import composables.texts.ScreenState
import nl.talririx.R

sealed class ProType {

    @Composable
    abstract fun getSellingPoints(): List<String>

    abstract val badge: ScreenState
    @get:StringRes abstract val titleRes: Int
    @get:StringRes abstract val subtitleRes: Int
    @Composable abstract fun getBackgroundGradient(): List<Color>
    abstract suspend fun fetchFormattedPrice(context: Context, stripLetters: Boolean): String

    /**
     * Skips free phases (zero micros) and picks the lowest remaining one. For example, phases of
     * 0, 2990000 and 9990000 micros yield the formatted price of the 2990000 phase. With
     * stripLetters, every letter is removed from that string before trimming. If every phase is
     * free or the list is empty, it returns an empty string rather than throwing. The paid tiers
     * pass themselves as proType.
     */
    suspend fun fetchLowestPhasePrice(
            context: Context,
            proType: ProType,
            stripLetters: Boolean
    ): String {
        val inAppPurchaseManager = InAppPurchaseManager.getInstance(context)

        val subscriptionPlan = InAppPurchaseUtil.getSubscriptionPlan(
                inAppPurchaseManager,
                proType
        )
        if (subscriptionPlan.isSuccess) {
            return subscriptionPlan.getOrThrow().pricingPhases.pricingPhaseList
                    .filter { it.priceAmountMicros > 0 }
                    .minByOrNull { it.priceAmountMicros }
                    ?.formattedPrice?.let {
                        if (stripLetters) it.filter { char -> !char.isLetter() } else it
                    }?.trim()
                    ?: ""
        }
        // Reached only when the plan lookup failed; rethrows that failure's exception, with an
        // IllegalStateException as the fallback.
        throw(subscriptionPlan.exceptionOrNull() ?: IllegalStateException("How'dya do this?"))
    }

    /**
     * Per-tier identifier: "start", "pro" or "pro_plus".
     */
    abstract val key: String

    /**
     * Tier without a billing product: startPurchaseFlow only finishes the activity for it.
     */
    object ProTypeStart : ProType() {
        @Composable
        override fun getSellingPoints(): List<String> = stringArrayResourceLocale(R.array.subscription_start_selling_points).asList()

        override val badge: ScreenState
            get() = ScreenState.Failed
        override val titleRes: Int get() = R.string.common_tier_start
        override val subtitleRes: Int get() = R.string.pro_type_start_subtitle

        @Composable
        override fun getBackgroundGradient(): List<Color> = LocalColors.current.proColors.startGradient.value

        /**
         * Returns an empty price without contacting billing.
         */
        override suspend fun fetchFormattedPrice(context: Context, stripLetters: Boolean): String = ""

        override val key: String get() = "start"
    }

    object ProTypePro : ProType() {
        @Composable
        override fun getSellingPoints(): List<String> = stringArrayResourceLocale(R.array.subscription_pro_selling_points).asList()

        override val badge: ScreenState
            get() = ScreenState.Empty
        override val titleRes: Int get() = R.string.common_pro
        override val subtitleRes: Int get() = R.string.pro_type_pro_subtitle

        @Composable
        override fun getBackgroundGradient(): List<Color> = LocalColors.current.proColors.proGradient.value

        override suspend fun fetchFormattedPrice(context: Context, stripLetters: Boolean): String = fetchLowestPhasePrice(
                context,
                this,
                stripLetters
        )

        override val key: String get() = "pro"
    }

    object ProTypeProPlus : ProType() {
        @Composable
        override fun getSellingPoints(): List<String> = stringArrayResourceLocale(R.array.subscription_pro_plus_selling_points).asList()

        override val badge: ScreenState
            get() = ScreenState.Loaded
        override val titleRes: Int get() = R.string.common_pro_plus
        override val subtitleRes: Int get() = R.string.pro_type_pro_plus_subtitle

        @Composable
        override fun getBackgroundGradient(): List<Color> = LocalColors.current.proColors.proPlusGradient.value

        override suspend fun fetchFormattedPrice(context: Context, stripLetters: Boolean): String = fetchLowestPhasePrice(
                context,
                this,
                stripLetters
        )

        override val key: String get() = "pro_plus"
    }
}
