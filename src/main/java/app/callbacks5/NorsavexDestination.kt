package app.callbacks5

import kotlinx.serialization.Serializable

/**
 * Route objects for the norsavex navigation graph (NorsavexNavGraph). Kotlin form of the
 * decompiled NorsavexDestination.java: its Kotlin callers use the routes as objects and navigate
 * with them as typed routes, which needs the serializers the serialization plugin generates.
 */
@Serializable
sealed class NorsavexDestination {
    /** Accepting the terms, for a signed-in user who does not have norsavex enabled yet. */
    @Serializable data object OverviewDestination : NorsavexDestination()
    @Serializable data object BankTransferDestination : NorsavexDestination()
    @Serializable data object ConfirmDestination : NorsavexDestination()
    /** Reached after bank transfer is chosen as the payment method. */
    @Serializable data object PaymentSelectedDestination : NorsavexDestination()
    @Serializable data object ErrorDestination : NorsavexDestination()
    @Serializable data object ActivatePhoneNumberDestination : NorsavexDestination()
    @Serializable data object ListDestination : NorsavexDestination()
    @Serializable data object DetailDestination : NorsavexDestination()
    @Serializable data object HistoryDestination : NorsavexDestination()
    @Serializable data object RegisterDestination : NorsavexDestination()
    @Serializable data object ReportDestination : NorsavexDestination()
    /** The home route of a signed-in user who has norsavex enabled. */
    @Serializable data object NorsavexEnabledDestination : NorsavexDestination()
    @Serializable data object SettingsDestination : NorsavexDestination()
    @Serializable data object SuccessDestination : NorsavexDestination()
    @Serializable data object SummaryDestination : NorsavexDestination()
    @Serializable data object SelectionDestination : NorsavexDestination()
    @Serializable data object TutorialDestination : NorsavexDestination()
}
