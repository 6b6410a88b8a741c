/*
 * Builds the maximum-speed signal settings panel: a row that opens the speed dialog, an enable
 * switch saved to shared preferences, loud/normal sound toggles and a customize section shown only
 * when its preference allows. All setup happens in the constructor from the current preference
 * values. After that, the enable switch writes back on each click, while the customize section
 * follows its preference through a listener registered on attach and removed on detach.
 */
package nl.talririx.views.signal

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import animation.setVisibleAnimated
import com.google.gson.Gson
import nl.talririx.R
import nl.talririx.databinding.ViewContentSignalMaximumSpeedBinding
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.enums.SignalScreens
import preferences.BooleanPreference
import app.preferences2.AppPreferences
import signals.alertSignalTypesPref
import signals.enableKey
import signals.logKey
import signals.showCustomizeKey
import signals.speedPref

class SignalMaximumSpeedContent : NightmodeRelativeLayout {

    private val binding:ViewContentSignalMaximumSpeedBinding
    private var descriptionView: NightmodeTextView? = null
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    constructor(context: Context, attrSet: AttributeSet?): super(context, attrSet) {
        val inflater = LayoutInflater.from(context)

        binding = ViewContentSignalMaximumSpeedBinding.inflate(inflater, this, true)

        val type = SignalScreens.MAXIMUM_SPEED

        binding.signalWhen.setOnClickListener {
            val dialog = SignalMaximumSpeedDialogFragment()
            // Requires the view's context to be an AppCompatActivity; the cast throws for any
            // other context.
            val activity = binding.signalWhen.context as AppCompatActivity
            dialog.show(activity.supportFragmentManager, "signals")
        }

        // Build Settings labels
        val context = binding.signalWhen.context
        binding.signalWhen.secondaryText = context.getString(R.string.km_to_hard, "${AppPreferences.read(context, type.speedPref(), null)}")

        descriptionView = binding.soundDescription
        var enableKey: BooleanPreference? = type.enableKey()

        // Applies only when the screen has an enable key. If a sound-type key also exists, the
        // later block resets the switch and replaces this click listener.
        if(enableKey!=null) {
            descriptionView?.visibility = View.VISIBLE

            binding.enableSignals.switchOnOff.isChecked = enableKey.read(binding.enableSignals.context)
            updateSubtext(binding.enableSignals.switchOnOff.isChecked)

            binding.enableSignals.setOnClickListener {
                // The row flips the switch rather than the switch being clicked directly. For
                // example, checked true becomes false, which hides the sound options and stores
                // false.
                val enableSignals = !binding.enableSignals.switchOnOff.isChecked
                binding.enableSignals.switchOnOff.isChecked = enableSignals
                updateSubtext(enableSignals)
                if(!enableSignals) {
                    binding.enableSoundContainer.visibility = View.GONE
                } else {
                    binding.enableSoundContainer.visibility = View.VISIBLE
                }
                enableKey?.let { PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(it.key, enableSignals).apply() }
            }
        }

        val canShowCustomize = type.showCustomizeKey().let { it?.read(this.context) == true }
        // type is fixed to MAXIMUM_SPEED here, so the second test always holds and this equals
        // canShowCustomize.
        val canShowSound = canShowCustomize && type != SignalScreens.WRONG_WAY_DRIVER

        // No animation at construction; the preference listener animates later changes.
        binding.contentContainer.setVisibleAnimated(canShowSound, false)

        val soundTypeKey = type.alertSignalTypesPref()

        if(soundTypeKey!=null) {
            enableKey = type.enableKey()
            // False when the key is missing or stored as false.
            val enableAlerts = enableKey?.read(this.context) == true

            binding.enableSignals.visibility = View.VISIBLE
            binding.enableSoundContainer.visibility = View.VISIBLE

            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // A missing entry falls back to the JSON of the key's default, so fromJson receives
            // either the stored string or the default's JSON.
            val map = preferences.getString(soundTypeKey.key, Gson().toJson(soundTypeKey.defaultValue))
            val soundKeyResolved = Gson().fromJson(map, AlertSignalTypes::class.java) as AlertSignalTypes

            // Only LOUD checks the loud toggle; every other type shows normal.
            val useLoudSound = when (soundKeyResolved) {
                AlertSignalTypes.LOUD -> true
                else -> false
            }
            updateSoundToggles(useLoudSound)

            binding.soundsNormal.setOnClickListener {
                updateSoundToggles(false)
            }

            binding.soundsLoud.setOnClickListener {
                updateSoundToggles(true)
            }

            // Sound options stay visible only while alerts are enabled, overriding the VISIBLE set
            // above.
            binding.enableSoundContainer.visibility = if(enableAlerts) View.VISIBLE else View.GONE
            binding.enableSignals.switchOnOff.isChecked = enableAlerts
            updateSubtext(binding.enableSignals.switchOnOff.isChecked)

            binding.enableSignals.setOnClickListener {
                val newEnabled = !binding.enableSignals.switchOnOff.isChecked
                binding.enableSignals.switchOnOff.isChecked = newEnabled
                updateSubtext(newEnabled)
                binding.enableSoundContainer.visibility = if(newEnabled) View.VISIBLE else View.GONE
                enableKey?.let { preferences.edit().putBoolean(it.key, newEnabled).apply() }
            }
        }

        // Logs this screen's key whenever that key exists.
        val wrongWayKey = type.logKey()
        // Logs once per construction, not once per attach.
        if(wrongWayKey!=null) {
            logging.Logger2.log(wrongWayKey)
        }

    }

    /**
     * Keeps the two toggles mutually exclusive; exactly one is checked after each call.
     */
    private fun updateSoundToggles(loud: Boolean) {
        with(binding) {
            soundsLoud.isChecked = loud
            soundsNormal.isChecked = !loud
        }
    }

    /**
     * Does nothing if descriptionView is null. Otherwise it picks the extended text when on and
     * the short text when off.
     */
    private fun updateSubtext(on: Boolean) {
        @StringRes
        val subText = if(on) R.string.subtextSignalSettingsExtended else R.string.subtextSignalSettingsShort
        descriptionView?.text = context.getString(subText)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val type = SignalScreens.MAXIMUM_SPEED
        val showCustomizeKey = type.showCustomizeKey()

        if(showCustomizeKey!=null) {

            // Reacts only to the customize key, animating the section in or out with the newly
            // read value.
            val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, changedKey: String? ->
                if (changedKey == showCustomizeKey.key) {
                    val canShowCustomize = showCustomizeKey.read(context)
                    val canShowSound = canShowCustomize && type != SignalScreens.WRONG_WAY_DRIVER
                    binding.contentContainer.setVisibleAnimated(canShowSound, true)
                }
            }
            // Keeping the listener in a field holds a strong reference, since SharedPreferences
            // keeps registered listeners only weakly. It also lets onDetachedFromWindow unregister
            // the same instance.
            this.preferenceListener = preferenceListener
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context)
            sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters the listener from the last attach. The field is not cleared, so the next
        // attach overwrites it with a new one.
        preferenceListener?.let {
            PreferenceManager.getDefaultSharedPreferences(this.context).unregisterOnSharedPreferenceChangeListener(it)
        }
    }

}
