/*
 * Handles one UI event, chosen by [kind], using a target and an extra value captured at
 * construction. The branches select, download or announce a sound pack; open the privacy policy
 * when a link annotation is tapped; apply a picked country and close its sheet; or place two drag
 * anchors from measured sizes. The sound-pack branch checks three pack sets in a fixed order and
 * ends by refreshing the view model's sound state. Each branch returns Unit, and casts throw if
 * the kind does not match the captured types.
 */
package app.callbacks6

import quaradex.DispatchingAction
import text.Analytics
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.AnnotatedString
import app.notification.PreferenceKeys
import nl.talririx.R
import nl.talririx.models.enums.SoundPacks
import nl.talririx.views.SelectCountryWithEditTextView
import settings.advanced.PrivacyViewModel
import app.elbenia.ElbeNiaDialogViewModel
import settings.sound.SpeechAndSoundPacksViewModel

/**
 * Single-argument callback with two captured values, behaviour selected by [kind].
 */
class UiCallback(val kind: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Checks are ordered. Packs still to download are selected with a DispatchingAction
            // callback. Otherwise purchased packs are selected with a kind-9 ViewModelCallback and
            // downloaded. Otherwise packs found in the stored purchases are saved and announced. A
            // pack in none of the three sets leads only to the final refresh.
            2 -> {
                val pack = p1 as SoundPacks
                val viewModel = target as SpeechAndSoundPacksViewModel
                val dialogVm = extra as ElbeNiaDialogViewModel
                val toDownload = viewModel.computeSoundPacksToDownload()
                if (toDownload.contains(pack)) {
                    dialogVm.selectElbeNia(pack, DispatchingAction(viewModel, 6) as () -> Unit)
                } else {
                    val purchased = viewModel.loadPurchasedSoundPacks()
                    if (purchased.contains(pack)) {
                        dialogVm.selectElbeNia(pack, ViewModelCallback(viewModel, 9))
                        dialogVm.downloadElbeNia()
                    } else {
                        val storedPacks = viewModel.loadStoredPurchasedPacks()
                        if (storedPacks.contains(pack)) {
                            val context = viewModel.app
                            var changed = false
                            val key = PreferenceKeys.navigationInstructionElbeNia
                            // The preference holds the pack as Gson JSON, and its default is also
                            // JSON-encoded, so the check below compares JSON text with JSON text.
                            val current = androidx.preference.PreferenceManager
                                .getDefaultSharedPreferences(context)
                                .getString(key.key, com.google.gson.Gson().toJson(key.defaultValue))
                            // Only store and announce the pack when it differs from the saved one
                            if (!com.google.gson.Gson().toJson(pack).equals(current)) {
                                // changed takes putString2's return value, so the analytics event
                                // and the sound depend on that write reporting success.
                                changed =
                                    key.putString2(context, com.google.gson.Gson().toJson(pack))
                            }
                            if (changed) {
                                Analytics.trackEvent(
                                    context,
                                    "elbenia_selected",
                                    Pair("navigation instructions", pack.value)
                                )
                                val navSound = pack.getNavigationInstructionSound()
                                // A pack that has its own instruction sound plays that file and
                                // interrupts earlier audio. Otherwise the default instruction text
                                // is spoken without interrupting.
                                if (navSound != null) {
                                    app.audio.Analytics.AppSettingsProvider
                                        .getInstance(context)
                                        .playSounds(
                                            app.audio.Analytics.TtsCompletionListener(
                                                navSound.fileName,
                                                null,
                                                interruptPrevious = true
                                            )
                                        )
                                } else {
                                    app.audio.Analytics.AppSettingsProvider
                                        .getInstance(context)
                                        .playSounds(
                                            app.audio.Analytics.TtsCompletionListener(
                                                "",
                                                context.getString(R.string.default_elbenia_navigation_instuction_tts),
                                                interruptPrevious = false
                                            )
                                        )
                                }
                            }
                        }
                    }
                }
                // Runs on every path through this branch, including when no pack set matched.
                viewModel.refreshSoundState()
                return Unit
            }
            1 -> {
                val annotated = target as AnnotatedString
                val offset = p1 as Int
                // The offset is both the start and end of the query range, so only a "link_tag"
                // annotation covering the tapped character opens the policy. For example, a tap at
                // offset 42 inside a link spanning 30 to 50 matches.
                if (annotated.getStringAnnotations("link_tag", offset, offset).firstOrNull() != null) {
                    (extra as PrivacyViewModel).openPrivacyPolicy()
                }
                return Unit
            }
            0 -> {
                val countryCode = p1 as Int
                val dialog = extra as com.google.android.material.bottomsheet.BottomSheetDialog
                val view = target as SelectCountryWithEditTextView
                // The selection is applied before the sheet is cancelled.
                view.selectedCountry = countryCode
                dialog.cancel()
                return Unit
            }
            else -> {
                // Anchor 0 sits at the first size's height, and anchor 1 at the sum of both
                // heights. For example, heights 300 and 120 place anchors at 300 and 420.
                val value = p1 as DraggableAnchorsConfig<Int>
                val boundsState = target as MutableState<Size>
                with(value) { 0 at boundsState.value.height }
                val quickBoundsState = extra as MutableState<Size>
                with(value) { 1 at boundsState.value.height + quickBoundsState.value.height }
                return Unit
            }
        }
    }
}
