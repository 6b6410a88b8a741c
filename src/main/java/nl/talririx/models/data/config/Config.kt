package nl.talririx.models.data.config

import nl.talririx.fmcore.models.data.Gmp

/**
 * The remote app configuration (read with Gson from the config endpoint): the features the server
 * switches on or off and their settings, copied into the preferences when it is downloaded.
 */
data class Config(
    val key: String? = null,
    val currentStoreBuildVersion: Int = 0,
    val automaticRatingsDisabled: Boolean = false,
    val inviteSystemDisabled: Boolean? = null,
    val facebookMigrationPopupIntervalPeriod: String? = null,
    val fmOnePreOrder: Boolean? = null,
    val kpnPayEnabled: Boolean? = null,
    val enzoKnolEnabled: Boolean? = null,
    val fuelPricesEnabled: Boolean? = null,
    val proV4Enabled: Boolean? = null,
    val maxSpeedUpdateIntervalInSeconds: Int? = null,
    val infrabel: Boolean? = null,
    val talveRa: Boolean? = null,
    val pitstop: Boolean? = null,
    val fcd: Map<String, Any?>? = null,
    val fcdRegular: FcdRegular = FcdRegular(),
    val ext: Array<Ext> = emptyArray(),
    val gmp: Gmp? = null,
    val cits: Cits = Cits(),
    val socrates: Socrates = Socrates(),
    val vmRules: VmRules = VmRules(),
    val navigationFeatures: NavigationFeatures? = null,
    val parking: Parking = Parking(),
    val norsavex: Norsavex = Norsavex(),
    val boschWDW: BoschWdw = BoschWdw(),
    val privacy: Privacy = Privacy(),
    val translation: ArrayList<Translation> = ArrayList(),
) {
    /** How often (seconds) location is measured and sent for floating car data. */
    data class FcdRegular(val measure: Int = 10, val send: Int = 49)

    data class Cits(
        val sdk: Boolean = false,
        val matrixSigns: Boolean = false,
        val vri: Boolean = false,
        val timeToGreenEnabled: Boolean = false,
        val pingPongIntervalMs: Long = 0L,
        val geoMessagingReportsCountries: List<String> = emptyList(),
        val betaEmergencyEnabled: Boolean = false,
        val prodEmergencyEnabled: Boolean = false,
        val prodNLGMPTypes: List<String> = emptyList(),
        val betaNLGMPTypes: List<String> = emptyList(),
        val prodBEGMPTypes: List<String> = emptyList(),
        val betaBEGMPTypes: List<String> = emptyList(),
        val prodTrafficJamGMPTypes: List<String> = emptyList(),
        val betaTrafficJamGMPTypes: List<String> = emptyList(),
        val enableS3GMPLogging: Boolean = false,
    )

    data class Socrates(val avoidance: Boolean = false, val parkingGuidance: Boolean = false, val rerouteRewards: String = "")

    data class VmRules(val avoidance: Boolean = false)

    data class NavigationFeatures(
        val routePopupEnabled: Boolean? = null,
        val searchButtonCollapsible: Boolean? = null,
        val fasterRouteEnabled: Boolean? = null,
    )

    /** Parking: whether it is offered and its transaction cost in cents. */
    data class Parking(val enabled: Boolean = false, val transactionCost: Int = 35)

    data class Norsavex(val transactionCost: Int = 35)

    data class BoschWdw(val enabled: Boolean = false, val ui: Boolean = false)

    /** The date of the privacy policy in force and its texts by language. */
    data class Privacy(val date: String = "", val text: Map<String, String> = emptyMap())
}
