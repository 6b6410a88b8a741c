package shared.app.features.invite

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cv.InviteRepository
import nl.talririx.models.data.invite.InviteDetails
import shared.app.features.invite.state.InviteLoadState

/**
 * The enter-a-friend-code screen's view model: the user's invite details (their invitee reward
 * fills the screen's description), read from the stored copy when it is made. Without stored
 * details the load counts as failed, so the screen shows its offline view.
 */
class InviteEnterCodeViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val inviteDetails = MutableLiveData<InviteDetails?>(InviteRepository.getInviteDetails(application))

    @JvmField
    val loadState = MutableLiveData(
        if (inviteDetails.value != null) InviteLoadState.LOADED else InviteLoadState.NO_INTERNET
    )
}
