package shared.app.util

import android.content.Context
import nl.talririx.R
import nl.talririx.models.data.purchase.Product
import java.time.Period
import java.util.Locale

/**
 * Friend codes and invite rewards as the invite screens show them. A friend code is eight letters
 * or digits, shown in two groups of four ("ABCD-1234"); a reward is a product (the Pro sku) with an
 * optional ISO-8601 duration ("P1M").
 */
object InviteCodeUtils {

    /** Which text a reward goes into. */
    enum class DescriptionType {
        /** The enter-a-code screen's description of what the invitee gets. */
        ENTER_CODE_DESCRIPTION,

        /** The reward screen's title: the reward itself. */
        REWARD_TITLE,
    }

    private const val GROUP = 4
    private const val CODE_LENGTH = 8

    /** Upper case, letters and digits only, with a dash after the first group once more follows. */
    @JvmStatic
    fun formatCode(text: String): String {
        val plain = text.filter { it.isLetterOrDigit() }.uppercase(Locale.ROOT)
        return if (plain.length > GROUP) plain.substring(0, GROUP) + "-" + plain.substring(GROUP) else plain
    }

    /** Whether [code] (formatted or not) is a whole friend code. */
    @JvmStatic
    fun isValidCode(code: String): Boolean {
        val formatted = formatCode(code)
        return formatted.length == CODE_LENGTH + 1 && formatted.replace("-", "").length == CODE_LENGTH
    }

    /** Whether this app version knows the reward [product] (the Pro products). */
    @JvmStatic
    fun isSupported(product: String?): Boolean =
        product == Product.TALRIRIX_PRO.productId || product == Product.TALRIRIX_PRO_SUBSCRIPTION.productId

    /**
     * The reward's text for [type]: "1 month Pro" (the duration, when given and readable, before the
     * product's name); an unknown product gives the unknown-reward text.
     */
    @JvmStatic
    fun buildRewardText(context: Context, type: DescriptionType, product: String?, duration: String?): String {
        val reward = if (!isSupported(product)) {
            context.getString(R.string.reward_unknown)
        } else {
            val period = formatDuration(context, duration)
            if (period != null) context.getString(R.string.invite_reward_pro_period, period) else context.getString(R.string.invite_reward_pro)
        }
        return when (type) {
            DescriptionType.ENTER_CODE_DESCRIPTION -> context.getString(R.string.invitee_reward_description, reward)
            DescriptionType.REWARD_TITLE -> reward
        }
    }

    /** "2 months", "1 year", "14 days" for an ISO-8601 period; null when none is given or it does not parse. */
    private fun formatDuration(context: Context, duration: String?): String? {
        if (duration.isNullOrEmpty()) return null
        val period = runCatching { Period.parse(duration) }.getOrNull() ?: return null
        val resources = context.resources
        return when {
            period.years > 0 && period.months == 0 && period.days == 0 ->
                resources.getQuantityString(R.plurals.invite_reward_years, period.years, period.years)
            period.days == 0 && period.toTotalMonths() > 0 ->
                resources.getQuantityString(R.plurals.invite_reward_months, period.toTotalMonths().toInt(), period.toTotalMonths().toInt())
            period.years == 0 && period.months == 0 && period.days > 0 ->
                resources.getQuantityString(R.plurals.invite_reward_days, period.days, period.days)
            else -> null
        }
    }
}
