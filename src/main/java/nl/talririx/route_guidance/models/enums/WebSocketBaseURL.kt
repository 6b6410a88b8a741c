package nl.talririx.route_guidance.models.enums

/**
 * The route guidance socket of each environment. The servers have no fixed address here: each
 * entry's address is the setting [baseUrlSetting] when one is set (RouteServiceImpl reads it from
 * the preference "route_guidance_base_url"), else the placeholder host of the environment.
 */
enum class WebSocketBaseURL(private val defaultUrl: String) {
    STAGING("wss://route-guidance.staging.example/ws"),
    ACCEPTANCE("wss://route-guidance.acceptance.example/ws"),
    PROD("wss://route-guidance.example/ws");

    val url: String
        get() = baseUrlSetting?.takeIf { it.isNotEmpty() } ?: defaultUrl

    companion object {
        /** The address that replaces every environment's, when set. */
        @Volatile
        var baseUrlSetting: String? = null
    }
}
