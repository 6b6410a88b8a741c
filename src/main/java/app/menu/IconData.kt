package app.menu

/**
 * The user's plan as the menu header, the profile and the pricing screens show it: its badge,
 * header colour and subscription base plan.
 */
enum class IconData {
    START,
    PRO,
    PRO_PLUS,
    DASH;

    /** A paid plan or dash mode (FeatureAccessChecker.hasPremiumAccess grants access for each). */
    fun isActive(): Boolean = this != START

    fun isProActive(): Boolean = isActive()

    /** Pro features are granted to every plan but START. */
    fun isGranted(): Boolean = isActive()

    /** Plus features: the plus plan, or dash mode (FeatureAccessChecker.isPlusUser). */
    fun hasProPlus(): Boolean = this == PRO_PLUS || this == DASH

    /** Dash mode unlocks every feature without a subscription. */
    fun isUnlocked(): Boolean = this == DASH

    /** The plan carries no trial of its own: a trial shows as the plan it tries. */
    fun isTrial(): Boolean = false

    fun isTrialActive(): Boolean = isTrial()
}
