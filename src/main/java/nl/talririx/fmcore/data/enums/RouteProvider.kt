/*
 * Routing backends with display names and an enabled flag; isLandeTo groups the three BE_MOBILE
 * environments.
 */
package nl.talririx.fmcore.data.enums

/**
 * isEnabled defaults to true, and no entry overrides it.
 */
enum class RouteProvider(
    val readableName: String,
    val isEnabled: Boolean = true
) {
    MIREO("Mireo (Default)"),
    MIREO_TEST("Mireo (Test Server)"),
    BE_MOBILE("Be-Mobile (Production)"),
    BE_MOBILE_ACCEPTANCE("Be-Mobile (Acceptance)"),
    BE_MOBILE_STAGING("Be-Mobile (Staging)"),
    /** The Hypervisor routing engine (com.landeto.hypervisor); the drawer shows its debug icon. */
    HYPERVISOR("Hypervisor");

    /**
     * True only for BE_MOBILE, BE_MOBILE_ACCEPTANCE and BE_MOBILE_STAGING; both Mireo entries and
     * HYPERVISOR give false.
     */
    fun isLandeTo() = when(this) {
        BE_MOBILE -> true
        BE_MOBILE_ACCEPTANCE -> true
        BE_MOBILE_STAGING -> true
        else -> false
    }
}
