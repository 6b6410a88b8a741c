/*
 * Maps each named sound to the file name of its audio clip. Code passes the enum constant around
 * and uses fileName as the string to find the clip. Extensions differ between entries (.m4a, .mp3
 * and .wav), so fileName must be used whole.
 */
package nl.talririx.fmcore.data.enums

/**
 * fileName already includes the extension, so nothing should append one. Every entry has a
 * distinct file name.
 */
enum class SoundFiles(val fileName: String) {
    REWARD("beloning.m4a"),
    CONFIRM("bevestigen.m4a"),
    ERROR("error.m4a"),
    COMPLETED("voltooid.m4a"),
    GALBEZO("flitser.m4a"),
    GALBEZO_HARD("flitser_hard.m4a"),
    START("sound_logo_kort_app.m4a"),
    START_CHRISTMAS("sound_logo_app_christmas.m4a"),
    STOP("fm_afsluiten.m4a"),
    HELP_VEHICLE("hulpvoertuigen.m4a"),
    INFORMATION_NOTIFICATION("informatie_notificatie.m4a"),
    ALERT_NOTIFICATION("let_op_notificatie.m4a"),
    POPULAR_SPEED_TRAP_LOCATION("populaire_flitslocatie.m4a"),
    SAFETY_NOTIFICATION("veiligheid_notificatie_1.m4a"),
    SAFETY_NOTIFICATION_2("veiligheid_notificatie_2.m4a"),
    START_TRAJECTORY_CONTROL("trajectcontrole_start.m4a"),
    STOP_TRAJECTORY_CONTROL("trajectcontrole_stop.m4a"),
    HOP_HOP_GAS_EROP("hop_hop_gas_erop.mp3"),
    WRONG_WAY_DRIVER("spookrijder.m4a"),
    WRONG_WAY_DRIVING("verkeerde_richting.m4a"),
    TAKE_EXIT("neem_afslag.m4a"),
    RECALCULATE_ROUTE("route_herberekenen.m4a"),
    HOPPA("hoppa.mp3"),
    HOPPA_OLAV_MOL("hoppa_olav_mol.wav"),
    HOPPA_BRABO("hoppa_brabo.mp3"),
    LOWER_SPEED_LOUD("snelheid_verlagen_hard.m4a"),
    DELAY_NOTIFICATION("vertraging_notificatie.m4a"),
    SILENCE_250MS("silence_250ms.mp3"),
    AMBULANCE("ambulance.mp3"),
    FLIRT("flirt.mp3"),
    MULTI_TONE("multi_tone.mp3"),
    STILSTAAND_VOERTUIG("stilstaand_voertuig.mp3"),
    SUBTLE_BEEP("subtle_beep.mp3"),
    TRAJECT_EINDE("traject_einde.mp3"),
    TRAJECT_START("traject_start.mp3"),
    HOPPA_ENZO_KNOL("hoppa_enzo_knol.wav"),
    JEBROER_INTRO("jebroer_intro.mp3"),
    BRABO_INTRO("brabo_promotion.mp3"),
    ENZO_KNOL_INTRO("enzo_knol_promotion.wav"),
    OLAV_MOL_INTRO("dialog_olav.wav"),
    /**
     * Constant names do not always match file names: LOW_BATTERY_SOUND plays inspreken_stop.m4a.
     */
    LOW_BATTERY_SOUND("inspreken_stop.m4a"),
    LOWER_SPEED("snelheid_verlagen.m4a")
}
