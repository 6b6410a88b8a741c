/*
 * Works as a one-argument callback whose action is chosen by kind: 0 handles a tap on a sound
 * pack, and any other value handles a purchase result. For a pack, the first of the download,
 * purchased and stored-purchased lists that contains it decides whether it is selected, selected
 * and downloaded, or saved as the spoken-warnings choice and previewed. For a purchase result of
 * true, it sets fmOneState and navigates to payment activation.
 */
package settings.sound

import text.Analytics.logEvent
import android.content.Context
import androidx.navigation.NavHostController
import androidx.preference.PreferenceManager
import app.audio.Analytics as SoundPlayer
import app.ble.service.UiActionBlock
import app.ble.service.UiCallbackBlock
import com.google.gson.Gson
import app.util.navigateToRoute
import nl.talririx.R
import nl.talririx.models.enums.SoundPacks
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import app.notification.PreferenceKeys
import app.elbenia.ElbeNiaDialogViewModel

/**
 * Behaviour depends on kind. For 0: a SoundPacks value, a SpeechAndSoundPacksViewModel target and
 * a ElbeNiaDialogViewModel extra. Otherwise: a Boolean value, a Context target and a
 * NavHostController extra. Mismatched types throw ClassCastException.
 */
class ElbeNiaOrPaymentHandler(
    private val kind: Int,
    private val target: Any,
    private val extra: Any,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val softpackToCheck = value as SoundPacks
                val viewModel = target as SpeechAndSoundPacksViewModel
                val dialogViewModel = extra as ElbeNiaDialogViewModel

                // The lists are tried in this order, so a pack found in the download list is
                // handled there even if it is also in a purchased list.
                if(viewModel.computeSoundPacksToDownload().contains(softpackToCheck)){
                    dialogViewModel.selectElbeNia(softpackToCheck) { UiActionBlock(viewModel, 9)() }
                } else if(viewModel.loadPurchasedSoundPacks().contains(softpackToCheck)){
                    dialogViewModel.selectElbeNia(softpackToCheck) { UiCallbackBlock(viewModel, 4)() }
                    // downloadElbeNia comes right after selectElbeNia, so it runs once the pack
                    // has been handed to the dialog view model.
                    dialogViewModel.downloadElbeNia()
                } else if(viewModel.loadStoredPurchasedPacks().contains(softpackToCheck)){
                    // Values are compared as Gson JSON. With no saved entry, the default value's
                    // JSON is used, so choosing the default pack then writes nothing and plays
                    // nothing.
                    PreferenceKeys.spokenWarningsElbeNia.let { warnings ->
                        if (PreferenceManager.getDefaultSharedPreferences(viewModel.app)
                                .getString(
                                    warnings.key,
                                    Gson().toJson(warnings.defaultValue)
                                ) != Gson().toJson(softpackToCheck)
                        ) {
                            // Logging and the preview sound happen only when putString reports
                            // success.
                            if (warnings.putString(viewModel.app, Gson().toJson(softpackToCheck))) {
                                logEvent(
                                    viewModel.app,
                                    name = "elbenia_selected",
                                    "spoken warnings" to softpackToCheck.value
                                )
                                // The pack's own spoken-warnings file is played if it has one.
                                // Otherwise a default TTS text is spoken with interruptPrevious
                                // set to false.
                                SoundPlayer.AppSettingsProvider.getInstance(viewModel.app).playSounds(
                                    softpackToCheck.getSpokenWarningsSound()?.let {
                                        SoundPlayer.TtsCompletionListener(
                                            fileName = it.fileName,
                                        )
                                    } ?: SoundPlayer.TtsCompletionListener(
                                        text = viewModel.app.getString(R.string.default_elbenia_spoken_warnings_tts),
                                        interruptPrevious = false
                                    )
                                )
                            }
                        }
                    }
                }
                // The refresh runs after every pack case, including when the pack is in none of
                // the three lists.
                viewModel.refreshSoundState()
            }
            else -> {
                val hasPurchased = value as Boolean
                // A false result does nothing: no flag is written and no navigation happens.
                if (hasPurchased) {
                    PreferenceKeys.fmOneState.putBoolean(target as Context, true)
                    (extra as NavHostController).navigateToRoute(ParkingSubDestinations.ActivateSelectedPaymentMethod)
                }
            }
        }
    }
}
