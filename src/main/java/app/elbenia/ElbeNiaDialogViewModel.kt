/*
 * Drives a sound-pack dialog through DownloadStatus steps held in a StateFlow: selectElbeNia picks
 * a pack and enters Starting, downloadElbeNia reports Downloading progress, and resetState returns
 * to Idle and stops the timer. The download's lastFetchTime comes from a JSON map in default
 * SharedPreferences, and its result goes to ResultHandler together with this view model. A
 * six-second CountDownTimer refreshes the seconds shown in Completed, then sets Expired and
 * resets.
 */
package app.elbenia

import android.app.Activity
import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import app.notification.PreferenceKeys
import app.notification.SoundPacksUtil
import app.callbacks5.ResultHandler
import app.pro.InAppPurchaseUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.enums.SoundPacks
import text.Analytics

class ElbeNiaDialogViewModel  @Inject constructor(val application: Application): ViewModel() {

    data class ElbeNiaDialogState(
        val elbeNia: SoundPacks = SoundPacks.DEFAULT,
        val state: DownloadStatus = DownloadStatus.Idle
    )

    sealed class DownloadStatus {
        object Idle : DownloadStatus()
        object Starting : DownloadStatus()
        object Expired : DownloadStatus()
        data class Completed(val timer: Int = 5) : DownloadStatus()
        data class Downloading(val progress: Float) : DownloadStatus()
        data class DownloadFailed(val errorText: String) : DownloadStatus()
    }

    /**
     * Every transition writes a copy, so the chosen pack survives status changes.
     */
    val uiState  = MutableStateFlow(ElbeNiaDialogState())
    val uiStateFlow: StateFlow<ElbeNiaDialogState> = uiState.asStateFlow()

    var onElbeNiaSelected: (()->Unit)? = null
    var completed = false
    var dismissed = false
    var countdownSeconds = 0

    val countDownTimer = object : CountDownTimer(6000, 1000) {
        override fun onTick(p0: Long) {
            // Whole seconds left, e.g. 4980 ms gives 4; only a Completed status is rewritten.
            val secondsLeft = p0.div(1000).toInt()
            if(uiState.value.state is DownloadStatus.Completed) {
                uiState.value = uiState.value.copy(state = DownloadStatus.Completed(secondsLeft))
            }
        }
        override fun onFinish() {
            // Expired is immediately followed by Idle from resetState.
            uiState.value = uiState.value.copy(state = DownloadStatus.Expired)
            resetState()
        }
    }

    /**
     * Must stay below countDownTimer: initialisers and init blocks run in declaration order, and
     * resetState cancels the timer.
     */
    init {
        resetState()
    }

    fun purchaseElbeNia(activity: Activity?) {
        Analytics.logEvent(application, "elbenia_banner_shown")
        // Without an iapIdentifier or an activity, only the analytics event happens; the purchase
        // callback resets the dialog.
        uiState.value.elbeNia.iapIdentifier?.let { packId ->
            if(activity != null) {
                InAppPurchaseUtil.purchaseByProductId(activity, packId) {
                    resetState()
                }
            }
        }
    }

    fun resetState() {
        uiState.value = uiState.value.copy(state = DownloadStatus.Idle)
        completed = false
        dismissed = false
        countDownTimer.cancel()
    }

    /** The dialog's close button and a tap outside it: the dialog hides (Idle). */
    fun closeView() = resetState()

    /**
     * Same effect as closeView; both only reset state.
     */
    fun dismiss() = resetState()

    fun selectElbeNia(soundPacks: SoundPacks, onElbeNiaSelected: (() -> Unit)?) {
        uiState.value = uiState.value.copy(elbeNia = soundPacks)
        uiState.value = uiState.value.copy(state = DownloadStatus.Starting)
        this.onElbeNiaSelected = onElbeNiaSelected
    }


    fun downloadElbeNia() {
        uiState.value = uiState.value.copy(state = DownloadStatus.Downloading(0.0f))

        val pack = uiState.value.elbeNia
        // Up-to-date packs look up their timestamp under short name plus "_modified_since"; a null
        // parse, an absent key or a pack that isn't up to date gives 0L.
        val lastChecked = if(SoundPacksUtil.isUpToDate(application, uiState.value.elbeNia)) {
            // Stored as a JSON map of "<shortName>_modified_since" to a timestamp
            val preferenceKey = PreferenceKeys.elbeNiaLastCheckedIfModified
            val json = PreferenceManager.getDefaultSharedPreferences(application)
                .getString(preferenceKey.key, Gson().toJson(preferenceKey.defaultValue))
            // Boxed Long keeps Gson from reading the numbers as its default Double.
            val type: Type = TypeToken.getParameterized(HashMap::class.java, String::class.java, Long::class.javaObjectType).type
            val lastModified: HashMap<String, Long>? = Gson().fromJson(json, type)
            (lastModified ?: HashMap())[uiState.value.elbeNia.getShortName(application) + "_modified_since"] ?: 0L
        } else {
            0L
        }

        SoundPacksUtil.downloadElbeNia(
            packs = pack,
            context = application,
            lastFetchTime = lastChecked,
            callback = { success -> ResultHandler(this, 14).invoke(success) },
            progress = { read, totalSize ->
                    val progress = if (totalSize > 0f) read / totalSize else 0f
                    uiState.value = uiState.value.copy(state = DownloadStatus.Downloading(progress))
            }
        )
    }

    fun trackDownloadResult(success: Boolean) {
        // A pack with no iapIdentifier is logged as the text "null".
        Analytics.logEventWithParams(application, "elbenia_download",  StringParam("status", if(success) "success" else "failed"), StringParam("elbenia", uiState.value.elbeNia.iapIdentifier.toString()))
    }

}
