/*
 * Runs a reusable no-argument action that casts its three untyped slots by kind and then either
 * starts a pro purchase or passes a sound pack choice to a dialog view model. For kind 0 the slots
 * must be a Context, a (ProType) -> Unit callback and a MutableState holding a ProType. For any
 * other kind they must be the speech and sound packs view model, a SoundPacks value and an
 * ElbeNiaDialogViewModel. A slot of the wrong type makes its cast throw ClassCastException.
 */
package app.pro.pricing

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.account.AccountManager
import app.dialogs.MapActions
import app.notification.CustomTabsHelper
import app.notification.PreferenceKeys
import app.services.ServiceLocator
import app.elbenia.ElbeNiaDialogViewModel
import composables.texts.MultiActionLambda
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.models.enums.SoundPacks
import settings.sound.SpeechAndSoundPacksViewModel

// Shared action whose behaviour is chosen by kind: 0 continues a pro purchase, any other kind selects a sound pack.
class ActionSupplier(
    val first: Any?,
    val second: Any?,
    val kind: Int,
    val third: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val context = first as Context
                val platform = PreferenceKeys.proPurchasePlatform.get(context)
                // Only the exact stored string "Android" takes this branch; any other non-blank
                // value opens a browser tab below instead.
                val isAndroid = platform == "Android"
                val selectedPlan = third as MutableState<*>
                @Suppress("UNCHECKED_CAST")
                val onPlanSelected = second as (ProType) -> Unit
                if (isAndroid) {
                    onPlanSelected(selectedPlan.value as ProType)
                } else {
                    // A null or blank stored platform is handled like Android: the callback gets
                    // the selected plan and no page is opened.
                    if (platform.isNullOrBlank()) {
                        onPlanSelected(selectedPlan.value as ProType)
                        return
                    }
                    ServiceLocator.initialize()
                    val userProfile = AccountManager.getInstance(context).userProfile
                    // The page address is the fixed prefix with the signed-in profile's access
                    // token appended.
                    val url = "https://portal.example/token/" + userProfile?.accessToken
                    val uri = Uri.parse(url)
                    CustomTabsHelper.open(context, uri, MultiActionLambda(1, context, url), null)
                }
            }
            else -> {
                val viewModel = first as SpeechAndSoundPacksViewModel
                val elbeNia = second as SoundPacks
                val elbeNiaDialogViewModel = third as ElbeNiaDialogViewModel
                elbeNiaDialogViewModel.selectElbeNia(elbeNia, MapActions(viewModel, 7))
            }
        }
    }
}
