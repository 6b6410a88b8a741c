/*
 * Merges an array of flows into a stream of SoundViewModel.SoundUIState: on every emission from
 * any source, the latest values are cast by position into the UI state's constructor arguments.
 */
package settings.sound

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import nl.talririx.fmcore.models.enums.RelativeVolumeType
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState
import nl.talririx.models.enums.TalririxDeviceVolume
import nl.talririx.models.enums.TalririxDevicesConnected

class CombinedSoundStateFlow(val flows: Array<out Flow<Any>>) : Flow<SoundViewModel.SoundUIState> {

	override suspend fun collect(collector: FlowCollector<SoundViewModel.SoundUIState>) {
		// combine emits only after every flow has produced a value; flows must be passed in
		// constructor order, because a wrong type at any index throws ClassCastException during
		// collection.
		combine(*flows) { array ->
			// The last flow carries the current state; only its type is checked here
			array.last() as SoundViewModel.SoundUIState
			SoundViewModel.SoundUIState(
				array[0] as Boolean,
				array[1] as Boolean,
				array[2] as Boolean,
				array[3] as RelativeVolumeType,
				array[4] as TalririxDevicesConnected,
				array[5] as TalririxDeviceVolume,
				array[6] as SoundViewModel.VolumeItem,
				array[7] as SpeechCommandsState,
				array[8] as SoundViewModel.AdditionalSoundOptions,
				array[9] as Boolean,
				array[10] as SoundViewModel.AudioStreamChannel,
				array[11] as SoundViewModel.VibrationStrength,
				array[12] as Boolean,
				array[13] as SoundViewModel.AudioDelay,
				array[14] as Boolean)
		}.collect(collector)
	}
}
