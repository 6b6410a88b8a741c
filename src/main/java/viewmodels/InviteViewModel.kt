package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cv.InviteRepository
import nl.talririx.models.data.invite.InviteDetails

/**
 * The invite screens' view model, shared through the account activity: the user's invite details
 * (code, invite count, reward tiers), read from the stored copy when it is made; null while none
 * is stored.
 */
class InviteViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val inviteDetails = MutableLiveData<InviteDetails?>(InviteRepository.getInviteDetails(application))
}
