/*
 * Serves as one function object for two settings callbacks chosen by kind, casting the bound
 * receiver to the view model each one needs. Kind 0 persists the auto-start detail flag and
 * republishes the stored value. Any other kind converts a string to a RelativeVolumeType, stores
 * its index and publishes the type.
 */
package app.autostart

import app.core.AppPrefs
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.talririx.fmcore.models.enums.RelativeVolumeType
import nl.talririx.models.data.preferences.AppPreference
import app.preferences2.PreferenceStore
import settings.sound.SoundViewModel

class PreferenceUpdateHandler(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        val enabled = value as Boolean
        val viewModel = boundReceiver as AutoStartViewModel
        val preference: AppPreference<Boolean> = PreferenceStore.AUTO_START_DETAIL
        val application = viewModel.application
        PreferenceStore.set(application, preference, enabled)
        // The flag is read back from the store rather than using enabled, so the flow reflects the
        // persisted value.
        viewModel.autoStartDetail.value = PreferenceStore.get(application, preference)
        return Unit
      }
      else -> {
        val text = value as String
        val viewModel = boundReceiver as SoundViewModel
        val application = viewModel.application

        // The type is stored by its index, while the flow receives the full type for the UI.
        val type = RelativeVolumeType.fromText(application, text)
        AppPrefs.SOUND_VOLUME_TYPE.store(type.index, application)

        viewModel.relativeVolumeFlow.value = type
        return Unit
      }
    }
  }
}
