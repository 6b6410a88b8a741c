/*
 * Holds the speech and sound pack settings state: each preference-backed value lives in its own
 * MutableStateFlow, and the flows are combined by position into one SpeechAndSoundPacksUIState
 * exposed as uiState. Pack lists and pack choices are stored in default SharedPreferences as Gson
 * JSON and parsed back on read. refreshSoundState re-reads every source, and runs on resume, on
 * close and from the pack dialog's callback; the two toggle handlers write their preference, then
 * set the matching flow.
 */
package settings.sound

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import app.controls.PanelController
import app.elbenia.ElbeNiaDialogViewModel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.notification.PreferenceKeys
import nl.talririx.models.enums.SoundPacks
import javax.inject.Inject

class SpeechAndSoundPacksViewModel @Inject constructor(
	val app: Application,
) : ViewModel(), PanelController {

	/**
	 * Fields are filled positionally by initialUiState and SpeechPacksCombinedFlow, so reordering
	 * them means updating both.
	 */
	data class SpeechAndSoundPacksUIState(
		val spokenWarningsEnabled: Boolean,
		val spokenNavigationInstructions: Boolean,
		val purchasableSoundPacks: Set<SoundPacks>,
		val soundPacksToDownload: Set<SoundPacks>,
		val purchasedSoundPacks: Set<SoundPacks>,
		val selectedNavigationElbeNia: SoundPacks,
		val selectedWarningsSoundPacks: SoundPacks,
	) {
		/**
		 * Both speech toggles on, all three pack sets empty, DEFAULT for both pack choices.
		 */
		constructor() : this(
			true,
			true,
			emptySet(),
			emptySet(),
			emptySet(),
			SoundPacks.DEFAULT,
			SoundPacks.DEFAULT
		)
	}

	/**
	 * Read from customSpokenWarnings; as combine slot 0 it becomes the state's
	 * spokenWarningsEnabled field.
	 */
	val spokenNavigationEnabled =
		MutableStateFlow(PreferenceKeys.customSpokenWarnings.getBoolean(app))

	/**
	 * Read from customSpokenNavigationInstructions; slot 1 becomes spokenNavigationInstructions.
	 */
	val spokenWarningsEnabled =
		MutableStateFlow(PreferenceKeys.customSpokenNavigationInstructions.getBoolean(app))

	val soundPacksToDownloadFlow =
		MutableStateFlow(computeSoundPacksToDownload())

	val purchasedSoundPacksFlow =
		MutableStateFlow(loadPurchasedSoundPacks())

	val storedPurchasedPacksFlow =
		MutableStateFlow(loadStoredPurchasedPacks().toSet())

	val navigationElbeNiaFlow =
		MutableStateFlow(loadNavigationElbeNia())

	val warningsElbeNiaFlow =
		MutableStateFlow(loadWarningsElbeNia())

	/**
	 * Built from the flows above in the same field order as the combined flow, so uiState's seed
	 * matches its first emission; it is only read afterwards, so as the last combine source it
	 * just has to emit once.
	 */
	private val initialUiState =
		MutableStateFlow(
			SpeechAndSoundPacksUIState(
				spokenNavigationEnabled.value,
				spokenWarningsEnabled.value,
				soundPacksToDownloadFlow.value,
				purchasedSoundPacksFlow.value,
				storedPurchasedPacksFlow.value.toSet(),
				navigationElbeNiaFlow.value,
				warningsElbeNiaFlow.value
			)
		)

	/**
	 * Eagerly starts collecting in viewModelScope at construction, so uiState follows the flows
	 * with or without subscribers.
	 */
	val uiState: StateFlow<SpeechAndSoundPacksUIState> =
		SpeechPacksCombinedFlow(
			arrayOf(
				spokenNavigationEnabled,
				spokenWarningsEnabled,
				navigationElbeNiaFlow,
				warningsElbeNiaFlow,
				soundPacksToDownloadFlow,
				purchasedSoundPacksFlow,
				storedPurchasedPacksFlow,
				initialUiState
			)
		).stateIn(
			viewModelScope,
			SharingStarted.Eagerly,
			initialUiState.value
		)

	/**
	 * Indices follow uiState's arrayOf order, not the field order: slots 2 and 3 fill the last two
	 * fields, slots 4 to 6 the three sets.
	 */
	private class SpeechPacksCombinedFlow(val flows: Array<Flow<Any>>) : Flow<SpeechAndSoundPacksUIState> {

		override suspend fun collect(collector: FlowCollector<SpeechAndSoundPacksUIState>) {
			combine(*flows) { array ->
				// The last flow carries the current state; only its type is checked here
				array.last() as SpeechAndSoundPacksUIState
				SpeechAndSoundPacksUIState(
					array[0] as Boolean,
					array[1] as Boolean,
					array[4] as Set<SoundPacks>,
					array[5] as Set<SoundPacks>,
					array[6] as Set<SoundPacks>,
					array[2] as SoundPacks,
					array[3] as SoundPacks
				)
			}.collect(collector)
		}
	}

	/**
	 * Stored purchased packs minus those in the soundPacksAvailable list: purchased {P, Q} with
	 * available [Q] gives {P}; if that list is unreadable, all purchased packs are returned.
	 */
	fun loadPurchasedSoundPacks(): Set<SoundPacks> {
		val purchasedPacks = loadStoredPurchasedPacks().toSet()
		// A missing key falls back to the default value serialized with Gson, so it parses the
		// same way as the default.
		val storedValue = PreferenceManager.getDefaultSharedPreferences(app)
			.getString(PreferenceKeys.soundPacksAvailable.key, Gson().toJson(PreferenceKeys.soundPacksAvailable.defaultValue))

		val availablePacks = try {
			Gson()
				.fromJson<ArrayList<SoundPacks>>(
					storedValue,
					TypeToken.getParameterized(ArrayList::class.java, SoundPacks::class.java).type
				) ?: arrayListOf()
		} catch (_: Exception) {
			arrayListOf()
		}

		return purchasedPacks - availablePacks.toSet()
	}

	fun computeSoundPacksToDownload(): Set<SoundPacks> {
		// Every enum value not in the stored purchased list; with nothing stored, all packs are
		// listed.
		return SoundPacks.values().toSet() - loadStoredPurchasedPacks().toSet()
	}

	/**
	 * A null parse result, such as for the JSON literal null, or any parse exception gives an
	 * empty list; callers dedupe with toSet.
	 */
	fun loadStoredPurchasedPacks(): ArrayList<SoundPacks> {
		val storedValue = PreferenceManager.getDefaultSharedPreferences(app)
			.getString(PreferenceKeys.soundPacksPurchased.key, Gson().toJson(PreferenceKeys.soundPacksPurchased.defaultValue))

		return try {
			Gson()
				.fromJson(
					storedValue,
					TypeToken.getParameterized(ArrayList::class.java, SoundPacks::class.java).type
				) ?: arrayListOf()
		} catch (_: Exception) {
			arrayListOf()
		}
	}

	/**
	 * Unlike the list loaders there is no catch here: a stored value that is not valid JSON for
	 * SoundPacks makes Gson throw to the caller.
	 */
	fun loadNavigationElbeNia(): SoundPacks {
		return Gson().fromJson(
			PreferenceManager.getDefaultSharedPreferences(app)
				.getString(
					PreferenceKeys.navigationInstructionElbeNia.key, Gson().toJson(PreferenceKeys.navigationInstructionElbeNia.defaultValue)
				),
			SoundPacks::class.java
		)
	}

	fun loadWarningsElbeNia(): SoundPacks {
		return Gson().fromJson(
			PreferenceManager.getDefaultSharedPreferences(app)
				.getString(
					PreferenceKeys.spokenWarningsElbeNia.key, Gson().toJson(PreferenceKeys.spokenWarningsElbeNia.defaultValue)
				),
			SoundPacks::class.java
		)
	}

	/**
	 * A MutableStateFlow ignores a write equal to its value, so only preferences that changed lead
	 * to a new combined state.
	 */
	fun refreshSoundState() {
		spokenNavigationEnabled.value = PreferenceKeys.customSpokenWarnings.getBoolean(app)
		spokenWarningsEnabled.value = PreferenceKeys.customSpokenNavigationInstructions.getBoolean(app)
		navigationElbeNiaFlow.value = loadNavigationElbeNia()
		warningsElbeNiaFlow.value = loadWarningsElbeNia()
		soundPacksToDownloadFlow.value = computeSoundPacksToDownload()
		purchasedSoundPacksFlow.value = loadPurchasedSoundPacks()
		storedPurchasedPacksFlow.value = loadStoredPurchasedPacks().toSet()
	}

	/** The spoken warnings use the chosen sound pack (or the default voice when off). */
	fun onSpokenWarningsEnabled(enabled: Boolean) {
		PreferenceKeys.customSpokenWarnings.putBoolean(app, enabled)
		// This flow was read from customSpokenWarnings, the preference just written, so both stay
		// in step.
		spokenNavigationEnabled.value = enabled
	}

	/** The spoken navigation instructions use the chosen sound pack (or the default voice when off). */
	fun onSpokenNavigationInstructionsChanged(enabled: Boolean) {
		PreferenceKeys.customSpokenNavigationInstructions.putBoolean(app, enabled)
		spokenWarningsEnabled.value = enabled
	}

	/** Packs may have been bought or downloaded elsewhere: read them again on resume. */
	fun onLifecycleEvent(event: Lifecycle.Event) {
		if (event == Lifecycle.Event.ON_RESUME) refreshSoundState()
	}

	/** Opens the system's text-to-speech settings. */
	fun navigateToTextToSpeech(context: Context) {
		// FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as the
		// application context.
		context.startActivity(Intent("com.android.settings.TTS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
	}

	/** The sound pack dialog closed after a pick: read the packs again, as [navigateToSoundProfile]'s callback does. */
	override fun close() = refreshSoundState()

	/** Picks a sound pack: the dialog buys, downloads or selects it, then the screen reads the packs again. */
	fun navigateToSoundProfile(soundPack: SoundPacks, elbeNiaDialogViewModel: ElbeNiaDialogViewModel) {
		elbeNiaDialogViewModel.selectElbeNia(soundPack) { refreshSoundState() }
	}
}
