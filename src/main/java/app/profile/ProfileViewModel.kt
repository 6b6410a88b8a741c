/*
 * Holds profile state as a ProfileState snapshot built from the signed-in account and subscription
 * flags, plus a separate bitmap flow for a newly picked picture. The init block loads the snapshot
 * once, and loadProfile can be called again to rebuild it, while updatePicture touches only the
 * picture flow. The nullable repository is exposed for other actions such as LogoutAction.
 */
package app.profile

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import app.account.AccountManager
import app.menu.IconData
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.pro.DashModeActiveState
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.data.enums.UserCountries

class ProfileViewModel @Inject constructor(
    val application: Application,
    val database: DefaultDestinationRepository?
) : ViewModel() {

    /**
     * The defaults describe an empty profile: no picture, START tier and gender 0 stay until
     * loadProfile finds a user.
     */
    data class ProfileState(
        val picture: Bitmap? = null,
        val proType: IconData = IconData.START,
        val email: String? = null,
        val username: String? = null,
        val birthday: Date? = null,
        val gender: Int = 0,
        val country: Int? = null
    )

    // Private mutable StateFlow
    private val _uiState = MutableStateFlow(ProfileState())
    // Public immutable StateFlow
    val uiState: StateFlow<ProfileState> = _uiState.asStateFlow()

    // Private mutable StateFlow
    val picture = MutableStateFlow<Bitmap?>(null)
    // Public immutable StateFlow
    @JvmField val picture2: StateFlow<Bitmap?> = picture

    init {
        // This runs during construction, so uiState already holds account data when the screen
        // first collects it.
        loadProfile()
    }

    // Updates the mutable profile picture StateFlow
    fun updatePicture(newPicture: Bitmap?) {
        // This writes only picture, which picture2 also exposes, and uiState.picture keeps the
        // account's picture until loadProfile runs again.
        picture.value = newPicture
    }

    fun loadProfile() {
        // When AccountManager has no user, the state is left as it was. Otherwise the fields are
        // copied from the account, and country stays null when the account has no country code.
        AccountManager.getInstance(application).user?.let { client ->
            _uiState.value = _uiState.value.copy(
                picture = client.profilePicture,
                proType = if (runBlocking(EmptyCoroutineContext) {
                        // runBlocking holds the calling thread until isDashModeActive returns.
                        DashModeActiveState(
                            application
                        ).isDashModeActive()
                    }) {
                    // The first match wins: dash mode, then a "plus" tier, then any pro flag, else
                    // START. For example, with dash mode off and the tier "plus", the result is
                    // PRO_PLUS even when the pro flags are set.
                    IconData.DASH
                } else if (PreferenceKeys.proSubscriptionTier.getString(application) == "plus") {
                    IconData.PRO_PLUS
                } else if (AppPrefs.getBooleanPref(
                        application,
                        AppPrefs.fmSuperheroActive
                    ) || PreferenceKeys.proSubscriptionActive.getBoolean(application) || AppPrefs.getBooleanPref(
                        application,
                        AppPrefs.fmProActive
                    )
                ) {
                    // Any one true flag among fmSuperheroActive, proSubscriptionActive and
                    // fmProActive is enough.
                    IconData.PRO
                } else {
                    IconData.START
                },
                email = client.email,
                username = client.firstName,
                birthday = client.birthday,
                gender = client.gender,
                country = client.countryCode?.let { UserCountries.fromCountryCode(it) }
            )
        }
    }
}
