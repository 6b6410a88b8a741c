package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cv.InviteRepository
import nl.talririx.models.data.invite.InviteDetails
import shared.app.features.invite.state.InviteLoadState

/**
 * The invite screens' view model, shared through the account activity: the user's invite details
 * (code, invite count, reward tiers), read from the stored copy when it is made; null while none
 * is stored.
 */
class InviteViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val inviteDetails = MutableLiveData<InviteDetails?>(InviteRepository.getInviteDetails(application))

    /** [inviteDetails] under the name the rewards screen reads. */
    @JvmField
    val details: MutableLiveData<InviteDetails?> = inviteDetails

    /** How far loading the details has come: the rewards screen shows its loader, offline view or list by it. */
    @JvmField
    val state = MutableLiveData(if (inviteDetails.value != null) InviteLoadState.LOADED else InviteLoadState.IDLE)

    /**
     * The invite count and the count of the upcoming reward tier (the friend-code tab's progress bar);
     * null without details or tiers.
     */
    @JvmField
    val progress = MutableLiveData(progressOf(inviteDetails.value))

    private fun progressOf(details: InviteDetails?): Pair<Float, Float>? =
        if (details == null || details.tiers.isEmpty()) null
        else details.count.toFloat() to details.upcomingRewardTier.count.toFloat()

    /** Reads the stored invite details again (InviteViewModelLoader runs it when the invite screen opens). */
    fun reload() {
        state.value = InviteLoadState.LOADING
        inviteDetails.value = InviteRepository.getInviteDetails(getApplication())
        progress.value = progressOf(inviteDetails.value)
        state.value = if (inviteDetails.value != null) InviteLoadState.LOADED else InviteLoadState.NO_INTERNET
    }
}
