package nl.talririx.models.enums.deeplink

/**
 * The screens a link, a notification or a shortcut can open through the launcher.
 *
 * [data] is matched as the whole path, as a part of a talririx: URI (talririx://parking) and as the
 * "deeplink" extra; [path] as the path of a web link; [action] as the intent action. The launcher
 * tries them in its own order and a talririx: URI matches by substring, so no entry's data is
 * a part of a later one's.
 */
enum class DeepLink(
    val data: List<String>,
    val path: List<String> = data.map { "/$it" },
    val action: List<String> = emptyList(),
) {
    LINK_DASH(listOf("link-dash")),
    PROFILE(listOf("profile")),
    TOLL(listOf("toll-home")),
    TOLL_HISTORY(listOf("toll-history")),
    TOLL_PAYMENT(listOf("toll-payment")),
    TRIP_LOGGING_HOME(listOf("trip-logging")),
    VERIFIED_IBAN_PARKING_ONBOARDING(listOf("iban-verified-onboarding-parking")),
    VERIFIED_IBAN_PARKING(listOf("iban-verified-parking")),
    VERIFIED_IBAN_NORSAVEX(listOf("iban-verified-toll")),
    VERIFIED_IBAN_NORSAVEX_ONBOARDING(listOf("iban-verified-onboarding-toll")),
    PARKING_HOME(listOf("parking")),
    FUEL_HOME(listOf("fuel")),
    PARKING_PAYMENT(listOf("add-payment-method")),
    PRO_PURCHASE(listOf("pro-purchase")),
    PRO_PLUS_PURCHASE(listOf("pro-plus-purchase")),
    PRO_HOME(listOf("pro")),
    FM_DEVICE(listOf("fm-device"), action = listOf("action_open_fm_device_settings")),
}
