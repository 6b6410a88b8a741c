/*
 * Names the audio file behind each sound constant. getFileName returns the name with its
 * extension, which is .m4a for most constants and .mp3 for some, so the extension cannot be
 * assumed from the constant.
 */
package nl.talririx.models.enums;

public enum SoundFiles {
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
    HOPPA_BRABO("hoppa_brabo.mp3"),
    JEBROER_INTRO("jebroer_intro.mp3"),
    BRABO_INTRO("brabo_promotion.mp3"),
    LOWER_SPEED("snelheid_verlagen.m4a"),
    LOWER_SPEED_LOUD("snelheid_verlagen_hard.m4a"),
    DELAY_NOTIFICATION("vertraging_notificatie.m4a"),
    SILENCE_2S("silence_2s.mp3"),
    SILENCE_250MS("silence_250ms.mp3");
    
    /**
     * Every constant has a distinct file name, so a file name matches at most one constant.
     */
    private final String fileName;

    private SoundFiles(String fileName) {
        this.fileName = fileName;
    }

    public final String getFileName() {
        return this.fileName;
    }
}
