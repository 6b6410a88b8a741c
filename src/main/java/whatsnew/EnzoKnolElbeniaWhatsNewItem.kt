/*
 * Decides whether a what's-new screen for the ENZO_KNOL sound pack may appear. When shown, it
 * marks the screen seen and opens ElbeNiaBuyBackgroundDialog for that pack. Availability combines
 * a local shown flag, the purchased packs stored as JSON in default preferences, and a backend
 * flag that is read synchronously.
 */
package whatsnew

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import app.datasource.SourceProvider
import app.dialogs4.ElbeNiaBuyBackgroundDialog
import app.notification.PreferenceKeys
import dagger.hilt.android.EntryPointAccessors
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.EmptyCoroutineContext
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.models.enums.SoundPacks
import kotlinx.coroutines.runBlocking

class EnzoKnolElbeniaWhatsNewItem : WhatsNewScreenBase() {
    override fun isAvailable(context: Application): Boolean {
        // When the key is absent, the fallback is the key's default value serialized with Gson, so
        // the parse below sees the same format either way.
        val soundPacksJson = PreferenceManager.getDefaultSharedPreferences(context).getString(PreferenceKeys.soundPacksPurchased.key, Gson().toJson(PreferenceKeys.soundPacksPurchased.defaultValue))
        // A null parse result or any parsing exception both yield an empty list, which counts as
        // the pack not owned.
        val elbeNiaList = try {
            Gson().fromJson<java.util.ArrayList<SoundPacks>?>(
                soundPacksJson,
                TypeToken.getParameterized(java.util.ArrayList::class.java, SoundPacks::class.java).type
            ) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList<SoundPacks>()
        }

        // runBlocking holds the calling thread until the backend flag has been read.
        val enzoKnolEnabledOnBackend = runBlocking(EmptyCoroutineContext) {
            EntryPointAccessors.fromApplication(context, SourceProvider::class.java).getSource().enzoKnolEnabled.read()
        }

        // True only when the screen is unseen, the backend flag is on and ENZO_KNOL is not in the
        // purchased list.
        return !PreferenceKeys.enzoKnolWhatsNewShown.getBoolean(context) &&
               enzoKnolEnabledOnBackend &&
               !elbeNiaList.contains(SoundPacks.ENZO_KNOL)
    }

    override fun getId(): String = "EnzoKnolElbenia"

    override fun attachToMain(activity: MainActivity) {
        // Mark the enzoknol pack as shown
        PreferenceKeys.enzoKnolWhatsNewShown.putBoolean(activity, true)
    }

    override fun attachToActivity(activity: Activity, fragmentManager: FragmentManager) {
        super.attachToActivity(activity, fragmentManager)
        // The flag is set before the dialog is shown, so isAvailable returns false from then on,
        // even if the dialog is dismissed.
        PreferenceKeys.enzoKnolWhatsNewShown.putBoolean(activity, true)

        ElbeNiaBuyBackgroundDialog().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_ELBENIA", SoundPacks.ENZO_KNOL)
                putBoolean("ARGS_PLAY_SOUND", true)
                putBoolean("ARGS_RESET_ORIENTATION", true)
            }
        }.show(fragmentManager, "EnzoKnolElbenia")
    }
}
