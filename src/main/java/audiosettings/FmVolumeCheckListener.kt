package audiosettings

import android.content.Context
import android.view.View
import android.widget.RadioGroup
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import databinding.SettingVolumeAndVibrateBinding
import kotlin.jvm.internal.Ref
import nl.talririx.R
import nl.talririx.models.enums.TalririxDeviceVolume
import settings.AppSettings

/**
 * The device volume row of the audio settings page: the checked volume is stored (JSON, as
 * SettingsAudioFragment.onStart and the Compose sound screen read it) and kept in the shared
 * reference, and the silent description is shown only for SILENT.
 */
class FmVolumeCheckListener(
    private val binding: SettingVolumeAndVibrateBinding,
    private val volume: Ref.ObjectRef<TalririxDeviceVolume?>,
    private val context: Context
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val selected = when (checkedId) {
            R.id.settingFMOneVolumeSilent -> TalririxDeviceVolume.SILENT
            R.id.settingFMOneVolumeLow -> TalririxDeviceVolume.LOW
            R.id.settingFMOneVolumeNormal -> TalririxDeviceVolume.NORMAL
            R.id.settingFMOneVolumeHard -> TalririxDeviceVolume.HARD
            else -> return
        }
        volume.element = selected
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(AppSettings.deviceVolume.key, Gson().toJson(selected)).apply()
        binding.settingsFMDeviceVolumeSubtext.visibility = if (selected == TalririxDeviceVolume.SILENT) View.VISIBLE else View.GONE
    }
}
