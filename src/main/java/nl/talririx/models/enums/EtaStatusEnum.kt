package nl.talririx.models.enums

/** The state of a shared trip, as sent to the ETA socket. */
enum class EtaStatusEnum(val description: String) {
    DRIVING("driving"),
    ABORTED("aborted"),
}
