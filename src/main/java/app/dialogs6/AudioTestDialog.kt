/*
 * Builds a settings dialog for an audio test. It has on/off and speakerphone switches, pickers for
 * stream type, content type, usage and audio manager mode, and a relative volume slider. Each
 * control is seeded from AudioTestManager in onCreate, and each listener writes its change
 * straight back to AudioTestManager, which is the only state the controls share. The content type
 * and usage listeners call back into the dialog's updateStreamTypeLabel. That method derives the
 * stream the platform would use from those two stored values and shows it where the stream picker
 * would be.
 */
package app.dialogs6

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import achievements.ui2.ActionClickListener
import app.binding.SettingsScrollBinding
import nl.talririx.R
import nl.talririx.fmcore.managers.test.AudioTestManager
import nl.talririx.fmcore.managers.test.AudioTestManager.AudioManagerMode
import nl.talririx.fmcore.managers.test.AudioTestManager.ContentType
import nl.talririx.fmcore.managers.test.AudioTestManager.StreamType
import nl.talririx.fmcore.managers.test.AudioTestManager.Usage
import nl.talririx.views.nightmode.NightmodeSpinner
import ui.dialog.BaseBindingDialog
import achievements.ui2.ActionClickListener as ClickListener
import kotlin.math.max
import kotlin.math.min

class AudioTestDialog(context: Context, binding: SettingsScrollBinding) : BaseBindingDialog<SettingsScrollBinding>(context, binding) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding?.apply audioTest@{

            firstRow.apply {
                setOnClickListener(ActionClickListener(this, 3))
                findViewById<TextView>(R.id.txtPrimary).setTypeface(null, Typeface.BOLD)
                switchOnOff.apply {
                    isChecked = AudioTestManager.isEnabled(firstRow.context)
                    // The checked state is set before the listener is attached, so seeding the
                    // switch from the manager does not write the same value back.
                    setOnCheckedChangeListener(AudioTestToggleListener())
                }
            }

            secondRow.apply {
                setOnClickListener(ClickListener(this, 3))
                findViewById<TextView>(R.id.txtPrimary).setTypeface(null, Typeface.BOLD)
                switchOnOff.apply {
                    isChecked = AudioTestManager.isSpeakerPhoneOn(secondRow.context)
                    setOnCheckedChangeListener(SpeakerPhoneToggleListener())
                }
            }

            thirdSpinner.apply {
                // Each spinner lists every constant of its enum. The stored value's position is
                // selected before the listener is attached.
                val ad = ArrayAdapter(this.context, R.layout.list_item_simple_spinner, com.parse.R.id.text, StreamType.values())
                adapter = ad
                // ArrayAdapter.getPosition returns -1 when the stored value is not among the
                // listed constants.
                setSelection(ad.getPosition(AudioTestManager.getTestStreamType(context)))
                // The dialog is passed in so the listener can refresh the derived stream label
                // after saving.
                onItemSelectedListener = StreamTypeSelectionListener(this, ad, this@AudioTestDialog)
            }

            secondSpinner.apply {
                val ad = ArrayAdapter(this.context, R.layout.list_item_simple_spinner, com.parse.R.id.text, ContentType.values())
                adapter = ad
                setSelection(ad.getPosition(AudioTestManager.getTestContentType(context)))
                onItemSelectedListener = ContentTypeSelectionListener(this, ad, this@AudioTestDialog)
            }

            fourthSpinner.apply {
                val ad = ArrayAdapter(this.context, R.layout.list_item_simple_spinner, com.parse.R.id.text, Usage.values())
                adapter = ad
                setSelection(ad.getPosition(AudioTestManager.getTestUsage(context)))
                onItemSelectedListener = UsageSelectionListener(this, ad, this@AudioTestDialog)
            }

            firstSpinner.apply {
                val ad = ArrayAdapter(this.context, R.layout.list_item_simple_spinner, com.parse.R.id.text, AudioTestManager.AudioManagerMode.values())
                adapter = ad
                setSelection(ad.getPosition(AudioTestManager.getAudioManagerMode(context)))
                // This listener takes no dialog reference, because the audio manager mode does not
                // feed into the derived stream label.
                onItemSelectedListener = AudioModeSelectionListener(this, ad)
            }


            actionButton.apply {
                setOnClickListener(DismissOnClickListener(this@AudioTestDialog))
            }


            seekBar.apply {
                // The stored volume is a fraction, and toInt truncates. For example, 0.457 becomes
                // 45 and is shown as "45%".
                val current = (AudioTestManager.getTestRelativeVolume(context) * 100).toInt()
                thirdLabel.text = "${current}%"
                // max is set before progress because a SeekBar clamps progress to its max. The
                // listener goes on last, so seeding the bar does not trigger a write.
                max = 100
                progress = current

                // The listener gets the whole binding so it can keep thirdLabel in step with the
                // bar.
                setOnSeekBarChangeListener(VolumeSeekBarListener(this@audioTest))

            }

        }

        // The stream type is not picked directly. The picker is hidden, and firstLabel shows the
        // stream derived from the content type and usage instead.
        binding?.let {
            it.fourthLabel.visibility = View.GONE
            it.thirdSpinner.visibility = View.GONE

            it.secondLabel.visibility = View.VISIBLE
            it.firstLabel.visibility = View.VISIBLE
            updateStreamTypeLabel()
        }
    }

    /**
     * Rebuilds AudioAttributes from the stored content type and usage on every call, so the label
     * always reflects what is currently saved in AudioTestManager.
     */
    fun updateStreamTypeLabel() {
        binding?.let {
            val attr = AudioAttributes.Builder()
                    .setContentType(AudioTestManager.getTestContentType(context).contentType)
                    .setUsage(AudioTestManager.getTestUsage(context).usage)
                    .build()

            // The platform maps the attributes to a legacy stream. For example, attributes with
            // USAGE_MEDIA report STREAM_MUSIC.
            val st = attr.volumeControlStream

            it.firstLabel.text = AudioTestManager.StreamType.streamTypeToString(st)
        }
    }

    /**
     * Saves the slider position as a relative volume and mirrors it as a percentage label.
     */
    class VolumeSeekBarListener(private val b: SettingsScrollBinding) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            seekBar.apply {
                // The progress is divided by 100 and clamped to 0..1, so progress 45 stores 0.45.
                // fromUser is ignored, so programmatic changes are saved too.
                AudioTestManager.setTestRelativeVolume(context, (min(100.0f, max(0.0f, progress.toFloat()/100.0f))))
                b.thirdLabel.text = "${progress}%"
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }

    }

    /** Turns the audio test on or off as its switch is flipped. */
    class AudioTestToggleListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            AudioTestManager.setEnabled(buttonView.context, isChecked)
        }
    }

    /** Routes the test audio to the speaker phone or not as its switch is flipped. */
    class SpeakerPhoneToggleListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            AudioTestManager.setSpeakerPhoneOn(buttonView.context, isChecked)
        }
    }

    /**
     * Saves the picked stream type, falling back to MUSIC if the adapter has no item at that
     * position.
     */
    class StreamTypeSelectionListener(private val spinner: NightmodeSpinner, private val adapter: ArrayAdapter<StreamType>, private val audioTestDialog: AudioTestDialog) : SpinnerSelectionListener() {
        override fun onPositionSelected(position: Int) {
            AudioTestManager.setTestStreamType(spinner.context, adapter.getItem(position) ?: AudioTestManager.StreamType.MUSIC)
            audioTestDialog.updateStreamTypeLabel()
        }
    }

    /**
     * Saves the picked content type, with UNKNOWN as the fallback. It then refreshes the label,
     * since the content type changes the derived stream.
     */
    class ContentTypeSelectionListener(private val spinner: NightmodeSpinner, private val adapter: ArrayAdapter<ContentType>, private val audioTestDialog: AudioTestDialog) : SpinnerSelectionListener() {
        override fun onPositionSelected(position: Int) {
            AudioTestManager.setTestContentType(spinner.context, adapter.getItem(position) ?: AudioTestManager.ContentType.UNKNOWN)
            audioTestDialog.updateStreamTypeLabel()
        }
    }

    /**
     * Saves the picked usage, with UNKNOWN as the fallback. It then refreshes the label, since the
     * usage changes the derived stream.
     */
    class UsageSelectionListener(private val spinner: NightmodeSpinner, private val adapter: ArrayAdapter<Usage>, private val audioTestDialog: AudioTestDialog) : SpinnerSelectionListener() {
        override fun onPositionSelected(position: Int) {
            AudioTestManager.setTestUsage(spinner.context, adapter.getItem(position) ?: AudioTestManager.Usage.UNKNOWN)
            audioTestDialog.updateStreamTypeLabel()
        }
    }

    /**
     * Saves the picked audio manager mode, falling back to MODE_NORMAL when the position has no
     * item.
     */
    class AudioModeSelectionListener(private val spinner: NightmodeSpinner, private val adapter: ArrayAdapter<AudioManagerMode>) : SpinnerSelectionListener() {
        override fun onPositionSelected(position: Int) {
            AudioTestManager.setAudioManagerMode(spinner.context, adapter.getItem(position) ?: AudioTestManager.AudioManagerMode.MODE_NORMAL)
        }
    }

    /**
     * Reduces OnItemSelectedListener to a position-only callback for the picker listeners above.
     */
    abstract class SpinnerSelectionListener : AdapterView.OnItemSelectedListener {
        abstract fun onPositionSelected(position: Int)

        override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, id: Long) {
            onPositionSelected(position)
        }

        /**
         * When nothing is selected, nothing is written, so the stored value stays as it was.
         */
        override fun onNothingSelected(p0: AdapterView<*>?) {
        }

    }


}
