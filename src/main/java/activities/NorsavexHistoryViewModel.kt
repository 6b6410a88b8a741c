package activities

import app.account.AccountManager
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.ui.components.Banner
import app.callbacks5.NorsavexDestination
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope
import nl.talririx.parking.domain.model.session.NorsavexHistoryItem
import nl.talririx.parking.domain.repository.session.DefaultNorsavexSessionRepository
import org.joda.time.DateTime

public class NorsavexHistoryViewModel @Inject public constructor(
    private val application: Application,
    loadingSource: Banner,
    sessionRepository: DefaultNorsavexSessionRepository,
) : ViewModel() {
    /** The application, for the callbacks that open this screen's links. */
    public val context: Application get() = application

    /**
     * Exposes the banner's flow as it is, so values come straight from it.
     */
    public val sessionSource: StateFlow<Banner.Message?> = loadingSource.message

    private val infoDialogState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * This is the same instance as infoDialogState, so callers can also write to it.
     */
    public val infoDialogVisible: MutableStateFlow<Boolean> = infoDialogState

    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * This aliases loadingState, so setLoading and direct writes change the same flow.
     */
    public val isLoading: MutableStateFlow<Boolean> = loadingState

    /** The loading flag as the screen reads it. */
    public val loadingFlow: StateFlow<Boolean> get() = loadingState

    /** Whether the flow opened on the norsavex onboarding; set once, by the screen's first destination. */
    public val norsavexEnabled: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    public val norsavexEnabledFlow: StateFlow<Boolean> = norsavexEnabled.map { it == true }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    public var norsavexState: NorsavexDestination

    @JvmField
    public val sessionHistory: Flow<PagingData<NorsavexHistoryItem>>

    init {
        // The user is read once at construction, so later account changes do not update
        // norsavexState.
        val user = AccountManager.getInstance(application).user
        // With no user, or norsavex turned off, this falls back to DetailDestination.
        norsavexState = if (user != null && user.isNorsavexEnabled) {
            NorsavexDestination.NorsavexEnabledDestination
        } else {
            NorsavexDestination.DetailDestination
        }
        // The value is two years before the moment this view model is created.
        val currentTime = DateTime.now().minusYears(2)
        // History is fetched once, so its start time stays fixed for the lifetime of this view
        // model.
        sessionHistory = sessionRepository.fetchSessionHistory(currentTime, 1, 20)
    }

    public fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }
}
