/*
 * Picks a voice sound pack from stored preferences and plays its files for country changes,
 * reports and early warnings. On every call, selectPack reads the purchased packs, the chosen
 * navigation and warning packs and the speech command state as Gson JSON from default shared
 * preferences. It then returns one of the lazily built pack fields or null. The play methods
 * resolve a file name through that pack and hand it to AppSettingsProvider, and the companion
 * reaches the shared manager through FACTORY.
 */
package elbenia

import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import android.content.Context
import androidx.preference.PreferenceManager
import app.audio.Analytics
import app.audio.AppSettingsProvider
import app.core.AppPrefs
import app.notification.PreferenceKeys
import app.singleton.SingletonHolder
import alerts.sound.SoundAlertManager
import hud.HudDeviceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState
import nl.talririx.models.data.elbenia.ElbeNia
import nl.talririx.models.data.elbenia.ElbeNiaFiles
import nl.talririx.models.enums.SoundPacks

class ElbeNiaManager(val context: Context) {

    /**
     * Each pack is built on first access, so its granted flag is read once at that point, and
     * later preference changes do not reach a pack that is already built.
     */
    val jeBroerPack by lazy { JeBroerElbeNia(context, PreferenceKeys.jeBroerGranted.getBoolean(context)) }
    val braboPack by lazy { BraboElbeNia(context, PreferenceKeys.braboGranted.getBoolean(context)) }
    val olavMolPack by lazy { OlavMolElbeNia(context, PreferenceKeys.olavMolGranted.getBoolean(context)) }
    val enzoKnolPack by lazy { EnzoKnolElbeNia(context, PreferenceKeys.enzoKnolGranted.getBoolean(context)) }

    fun selectPack(isNavigationInstructionBeep: Boolean): ElbeNia? {
        /**
         * If the user has speech commands disabled all packs are disabled.
         */
        val purchasedKey = PreferenceKeys.soundPacksPurchased
        val purchasedJson = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(purchasedKey.key, Gson().toJson(purchasedKey.defaultValue))
        // Unreadable or null JSON gives an empty list, so every later containment check fails and
        // selectPack returns null.
        val packs: ArrayList<SoundPacks> = try {
            val type = TypeToken.getParameterized(ArrayList::class.java, SoundPacks::class.java).type
            Gson().fromJson<ArrayList<SoundPacks>>(purchasedJson, type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
        val navigationKey = PreferenceKeys.navigationInstructionElbeNia
        // Unlike the purchased list, these reads are not wrapped in a try block, so a Gson failure
        // propagates to the caller.
        val navigation = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(navigationKey.key, Gson().toJson(navigationKey.defaultValue)), SoundPacks::class.java) as SoundPacks
        val warningsKey = PreferenceKeys.spokenWarningsElbeNia
        val warnings = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(warningsKey.key, Gson().toJson(warningsKey.defaultValue)), SoundPacks::class.java) as SoundPacks
        val speechCommandStateKey = AppPrefs.speechCommandState
        val speechCommandState = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(speechCommandStateKey.key, Gson().toJson(speechCommandStateKey.defaultValue)), SpeechCommandsState::class.java)

        if (speechCommandState == SpeechCommandsState.OFF)
            return null

        /**
         * If no spoken navigation or spoken warning is available for the desired
         * selection we simply use what's available by default
         */
        if (isNavigationInstructionBeep && !packs.contains(navigation))
            return null

        else if (!isNavigationInstructionBeep && !packs.contains(warnings))
            return null

        // The custom toggle for the requested kind decides whether the chosen pack is used.
        // DEFAULT maps to null, the same result as a switched-off toggle.
        if (isNavigationInstructionBeep && PreferenceKeys.customSpokenNavigationInstructions.isEnabled(context)) {
            when (navigation) {
                SoundPacks.DEFAULT -> return null
                SoundPacks.JE_BROER -> return jeBroerPack
                SoundPacks.OLAV_MOL -> return olavMolPack
                SoundPacks.ENZO_KNOL -> return enzoKnolPack
                SoundPacks.BRABO -> return braboPack
            }
        }

        if (!isNavigationInstructionBeep && PreferenceKeys.customSpokenWarnings.isEnabled(context)) {
            when (warnings) {
                SoundPacks.DEFAULT -> return null
                SoundPacks.JE_BROER -> return jeBroerPack
                SoundPacks.OLAV_MOL -> return olavMolPack
                SoundPacks.ENZO_KNOL -> return enzoKnolPack
                SoundPacks.BRABO -> return braboPack
            }
        }

        return null
    }

    /**
     * SILENT is a separate state from OFF. OFF already makes selectPack return null, while SILENT
     * leaves a pack selectable and is checked only where this method is called.
     */
    fun isSilent(): Boolean {
        val speechCommandStateKey = AppPrefs.speechCommandState
        return Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(speechCommandStateKey.key, Gson().toJson(speechCommandStateKey.defaultValue)), SpeechCommandsState::class.java) == SpeechCommandsState.SILENT
    }

    fun playCountrySound(id: Int): Boolean {
        // selectPack runs again on the next line, so the preferences are read twice. The result is
        // false when there is no pack, the state is SILENT, the country id has no file or the pack
        // gives no file name.
        if (selectPack(isNavigationInstructionBeep = false) == null || isSilent()) return false
        val uri = selectPack(isNavigationInstructionBeep = false)?.getElbeNiaFileName(ElbeNiaFiles.getFileForCountry(id) ?: return false)
        if (uri != null) {
            AppSettingsProvider.getInstance(context).speak(uri)
            return true
        }
        return false
    }

    /**
     * Returns false without playing when no pack is selected or the report has no pack file. The
     * SILENT state is not checked here.
     */
    fun playReportSound(text: String?, report: BaseReport, hasSafeAlert: Boolean, onComplete: (() -> Unit)?): Boolean {
        if (selectPack(false) == null) return false
        val uri = selectPack(false)?.getElbeNiaFileName(ElbeNiaFiles.getFileForReport(report, hasSafeAlert) ?: return false)
        uri ?: return false
        // Without alarm text only the pack file plays; with text, the same onComplete is given to
        // both listeners.
        if (text.isNullOrEmpty()) {
            AppSettingsProvider.getInstance(context).playSounds(Analytics.TtsCompletionListener(uri, callback = onComplete))
        } else {
            // text is the file name of the alarm sound: it plays first, then the sound pack file
            AppSettingsProvider.getInstance(context).playSounds(
                Analytics.TtsCompletionListener(text, callback = onComplete),
                Analytics.TtsCompletionListener(uri, callback = onComplete)
            )
        }
        return true
    }

    companion object {
        val FACTORY = ElbeNiaManagerFactory(ElbeNiaManagerConstructor)

        /**
         * Plays the selected sound pack's file for an early warning of [type] when the normal alarm
         * is held back: with the FmTwo ([fmTwoConnected]) or the HUD showing. A connected device other
         * than the FmTwo ([deviceConnected]) sounds the alarm itself, and with nothing connected the
         * normal alarm plays the file, so nothing plays here then. False when nothing played.
         */
        @JvmStatic
        fun play(context: Context, deviceConnected: Boolean, fmTwoConnected: Boolean, type: () -> EarlyWarningTypeEnum): Boolean {
            // For example, with deviceConnected false, fmTwoConnected false and the HUD inactive,
            // this returns false; with fmTwoConnected true and deviceConnected false, it goes on.
            if (deviceConnected || !(fmTwoConnected || HudDeviceManager.getInstance(context).active)) return false
            // type is a function that is called here and again for the file lookup, so each call
            // sees whatever it returns at that moment.
            if (!SoundAlertManager.getInstance(context).isWarningEnabled(type())) return false
            val manager = FACTORY.getInstance(context)
            if (manager.isSilent()) return false
            val file = ElbeNiaFiles.getFileForEarlyWarning(type()) ?: return false
            // A null pack, caused by an OFF state, an unpurchased warnings pack or a disabled
            // custom warnings toggle, ends in false.
            val uri = manager.selectPack(isNavigationInstructionBeep = false)?.getElbeNiaFileName(file) ?: return false
            AppSettingsProvider.getInstance(context).speak(uri)
            return true
        }

        /**
         * True when selectPack for warnings yields a pack. Every access reads all the preferences
         * again.
         */
        val ElbeNiaManager.hasElbeNia get() = selectPack(isNavigationInstructionBeep = false) != null
    }

    /**
     * The instance is created through ElbeNiaManagerConstructor.
     */
    class ElbeNiaManagerFactory(creator: (Context) -> ElbeNiaManager) : SingletonHolder<ElbeNiaManager>(creator)
}
