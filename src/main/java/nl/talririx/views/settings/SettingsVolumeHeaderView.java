/*
 * Builds the header of the volume settings screen: a relative-volume radio group, a force-volume
 * slider, a switch row and descriptive texts, all driven by NightModePrefs. The constructor
 * inflates and checks the layout and shows one of two panels through applyVolumeMode. It then
 * restores the switch, the radio choice and the slider from stored values and attaches listeners
 * that write them back. updateVolumeState rebuilds texts, emoji and slider state from prefs and
 * the current audio output. It runs from applyVolumeMode, from the slider listener, and every 100
 * ms from a Timer that runs between attach and detach.
 */
package nl.talririx.views.settings;

import a1.ViewFinder;

import alerts.AlertUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.car.app.CarContext;
import androidx.constraintlayout.widget.ConstraintLayout;

import android.media.AudioManager;

import prefs.NightModePrefs;

import clickhandlers.SoundPackSwitchListener;

import listeners.VolumeCheckedChangeListener;

import java.util.Timer;
import java.util.TimerTask;

import bindings.VolumeHeaderBinding;

import kotlin.NoWhenBranchMatchedException;

import nl.talririx.R;
import nl.talririx.fmcore.models.enums.RelativeVolumeType;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.services.car.BaseCarAppService;
import nl.talririx.views.nightmode.NightmodeFrameLayout;
import nl.talririx.views.nightmode.NightmodeRadioGroup;
import nl.talririx.views.nightmode.NightmodeSliderView;

import androidx.core.content.ContextCompat;

import app.prefs.PreferenceValue;

public final class SettingsVolumeHeaderView extends ConstraintLayout {
    /**
     * Set once by the constructor; applyVolumeMode and updateVolumeState reach every view through
     * it.
     */
    public VolumeHeaderBinding binding;
    /**
     * Non-null only while attached: onAttachedToWindow replaces it and onDetachedFromWindow
     * cancels and clears it.
     */
    public Timer refreshTimer;

    public SettingsVolumeHeaderView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0.
        this(context, attrs, 0);
    }

    @Override
    public final void onAttachedToWindow() {
        TimerTask timerTask;
        super.onAttachedToWindow();
        // Cancels any earlier timer first, so a repeated attach does not leave two timers
        // refreshing at once.
        Timer timer = this.refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
        Timer timer2 = new Timer();
        timerTask = new TimerTask() {
            @Override
            public final void run() {
                // TimerTask runs on the Timer's own thread; the refresh is handed to
                // AlertUtils.launch as a VolumeRefreshCoroutine rather than calling
                // updateVolumeState directly from this thread.
                AlertUtils.launch(new VolumeRefreshCoroutine(SettingsVolumeHeaderView.this, null));
            }
        };
        // First run after 100 ms, then every 100 ms, so output changes such as plugging in a
        // headset are picked up without any user action.
        timer2.scheduleAtFixedRate(timerTask, 100, 100);
        this.refreshTimer = timer2;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Timer timer = this.refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Cleared so the field holds no cancelled timer and the next attach starts a fresh one.
        this.refreshTimer = null;
    }

    public SettingsVolumeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context context2 = context;
        // With this view as root, View.inflate attaches the layout here and returns this view, so
        // the lookups search this view's tree and the binding's root cast is this view.
        View inflate = View.inflate(context2, R.layout.view_settings_volume_header, this);
        // i holds the ID being looked up, so the exception at the end names the first missing
        // view; after a successful bind it is reused for the stored radio choice.
        int i = R.id.audioLouder;
        RadioButton radioButton = (RadioButton) ViewFinder.findView(inflate, R.id.audioLouder);
        if (radioButton != null) {
            i = R.id.audioLower;
            RadioButton radioButton2 = (RadioButton) ViewFinder.findView(inflate, R.id.audioLower);
            if (radioButton2 != null) {
                i = R.id.audioNormal;
                RadioButton radioButton3 = (RadioButton) ViewFinder.findView(inflate, R.id.audioNormal);
                if (radioButton3 != null) {
                    i = R.id.generalDescriptionTextView;
                    TextView textView = (TextView) ViewFinder.findView(inflate, R.id.generalDescriptionTextView);
                    if (textView != null) {
                        i = R.id.loudWarning;
                        TextView textView2 = (TextView) ViewFinder.findView(inflate, R.id.loudWarning);
                        if (textView2 != null) {
                            i = R.id.stateForceVolume;
                            NightmodeConstraintLayout nightmodeConstraintLayout = (NightmodeConstraintLayout) ViewFinder.findView(inflate, R.id.stateForceVolume);
                            if (nightmodeConstraintLayout != null) {
                                i = R.id.stateSystemVolume;
                                NightmodeRadioGroup nightmodeRadioGroup = (NightmodeRadioGroup) ViewFinder.findView(inflate, R.id.stateSystemVolume);
                                if (nightmodeRadioGroup != null) {
                                    i = R.id.systemVolume;
                                    SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewFinder.findView(inflate, R.id.systemVolume);
                                    if (settingsNormalLayout != null) {
                                        i = R.id.volumeContainer;
                                        NightmodeFrameLayout nightmodeFrameLayout = (NightmodeFrameLayout) ViewFinder.findView(inflate, R.id.volumeContainer);
                                        if (nightmodeFrameLayout != null) {
                                            i = R.id.volumeDescriptionBtLogo;
                                            ImageView imageView = (ImageView) ViewFinder.findView(inflate, R.id.volumeDescriptionBtLogo);
                                            if (imageView != null) {
                                                i = R.id.volumeDescriptionEmoji;
                                                TextView textView3 = (TextView) ViewFinder.findView(inflate, R.id.volumeDescriptionEmoji);
                                                if (textView3 != null) {
                                                    i = R.id.volumeDescriptionText;
                                                    NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findView(inflate, R.id.volumeDescriptionText);
                                                    if (nightmodeTextView != null) {
                                                        i = R.id.volumeSlider;
                                                        NightmodeSliderView nightmodeSliderView = (NightmodeSliderView) ViewFinder.findView(inflate, R.id.volumeSlider);
                                                        if (nightmodeSliderView != null) {
                                                            // The three radio buttons and the volume container
                                                            // are only checked for existence; they are not
                                                            // passed to the binding.
                                                            this.binding = new VolumeHeaderBinding((ConstraintLayout) inflate, textView, textView2, nightmodeConstraintLayout, nightmodeRadioGroup, settingsNormalLayout, imageView, textView3, nightmodeTextView, nightmodeSliderView);
                                                            PreferenceValue preferenceKey = NightModePrefs.nightModeEnabled;
                                                            // An enabled preference selects mode 1, which shows
                                                            // the relative-volume radio group; otherwise mode 2
                                                            // shows the force-volume panel.
                                                            applyVolumeMode(preferenceKey.getBoolean(context2) ? 1 : 2);
                                                            // The switch mirrors the same preference and is set
                                                            // before its click listener exists.
                                                            settingsNormalLayout.switchOnOff.setChecked(preferenceKey.getBoolean(context2));
                                                            settingsNormalLayout.setOnClickListener(new SoundPackSwitchListener(13, context2, settingsNormalLayout, this));
                                                            // Maps the stored index to an enum and then to the
                                                            // matching radio ID; an enum value outside the three
                                                            // cases throws.
                                                            RelativeVolumeType fromIndex = RelativeVolumeType.Companion.fromIndex(NightModePrefs.volumeType.getInt(context2));
                                                            if (fromIndex == RelativeVolumeType.NORMAL) {
                                                                i = R.id.audioNormal;
                                                            } else if (fromIndex == RelativeVolumeType.LOWER) {
                                                                i = R.id.audioLower;
                                                            } else if (fromIndex == RelativeVolumeType.LOUDER) {
                                                                i = R.id.audioLouder;
                                                            } else {
                                                                throw new NoWhenBranchMatchedException();
                                                            }
                                                            // check runs before setOnCheckedChangeListener, so
                                                            // restoring the stored choice does not go through
                                                            // VolumeCheckedChangeListener.
                                                            nightmodeRadioGroup.check(i);
                                                            nightmodeRadioGroup.setOnCheckedChangeListener(new VolumeCheckedChangeListener(context2, this));
                                                            // The stored level is the fraction
                                                            // VolumeSeekBarListener writes (progress / 100),
                                                            // scaled back to 0..100 and truncated: 0.42 gives
                                                            // 42.
                                                            int intValue = (int) (NightModePrefs.volumeLevel.getFloat(context2, null) * 100.0f);
                                                            nightmodeSliderView.setMax(100);
                                                            nightmodeSliderView.setProgress(intValue);
                                                            // The slider listener is attached only after
                                                            // setProgress, and it also ignores changes the user
                                                            // did not make, so restoring the value does not
                                                            // write it back.
                                                            nightmodeSliderView.setOnSeekBarChangeListener(new VolumeSeekBarListener(context2, this));
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Mode 2 shows only the force-volume panel, mode 1 only the relative radio group, and any
     * other value hides both (visibility 0 is VISIBLE, 8 is GONE). The texts are then recomputed
     * for the new mode.
     */
    public final void applyVolumeMode(int mode) {
        VolumeHeaderBinding volumeHeaderBinding = this.binding;
        volumeHeaderBinding.stateForceVolume.setVisibility(mode == 2 ? 0 : 8);
        volumeHeaderBinding.stateSystemVolume.setVisibility(mode == 1 ? 0 : 8);
        updateVolumeState();
    }

    /**
     * The first six calls reset state that only some branches change. Branches are tried in
     * order: relative mode, car app connected, wired headset (aux, at the end), Bluetooth A2DP,
     * then the forced level.
     */
    public final void updateVolumeState() {
        // Set to whether the output scan below finds a Bluetooth A2DP device.
        boolean z2;
        String string;
        VolumeHeaderBinding volumeHeaderBinding2 = this.binding;
        volumeHeaderBinding2.btLogo.setVisibility(8);
        volumeHeaderBinding2.emoji.setVisibility(0);
        volumeHeaderBinding2.loudWarning.setVisibility(8);
        volumeHeaderBinding2.description.setTypeface((Typeface) null, 0);
        volumeHeaderBinding2.description.setTextColorOverride((Integer) null);
        volumeHeaderBinding2.generalDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.fm_gray_2));
        PreferenceValue preferenceKey = NightModePrefs.nightModeEnabled;
        Context context = getContext();
        // In relative mode only the general description changes, chosen from the stored volume
        // type. The slider's enabled state is not touched here, so it keeps whatever the last
        // refresh set.
        if (preferenceKey.getBoolean(context)) {
            VolumeHeaderBinding volumeHeaderBinding3 = this.binding;
            RelativeVolumeType.Companion companion = RelativeVolumeType.Companion;
            PreferenceValue preferenceKey2 = NightModePrefs.volumeType;
            Context context2 = getContext();
            RelativeVolumeType fromIndex = companion.fromIndex(preferenceKey2.getInt(context2));
            TextView textView = volumeHeaderBinding3.generalDescription;
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.fm_gray_2));
            if (fromIndex == RelativeVolumeType.NORMAL) {
                string = textView.getContext().getString(R.string.relative_volume_description_normal);
            } else if (fromIndex == RelativeVolumeType.LOWER) {
                string = textView.getContext().getString(R.string.relative_volume_description_lower);
            } else if (fromIndex == RelativeVolumeType.LOUDER) {
                string = textView.getContext().getString(R.string.relative_volume_description_louder);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            textView.setText(string);
            return;
        }
        CarContext aa = BaseCarAppService.session;
        // The car app check comes before any audio device check. While connected, the slider is
        // disabled and the texts explain why.
        if (BaseCarAppService.isCarAppConnected) {
            VolumeHeaderBinding volumeHeaderBinding4 = this.binding;
            volumeHeaderBinding4.slider.setEnabled(false);
            volumeHeaderBinding4.description.setText(getContext().getString(R.string.connected_with_aa));
            volumeHeaderBinding4.emoji.setText("🚗");
            volumeHeaderBinding4.generalDescription.setText(getContext().getString(R.string.connected_with_aa_description));
            return;
        }
        Context context3 = getContext();
        // The wired check is negated: the Bluetooth and forced-level branches sit inside this if,
        // and the aux texts after it run only when a wired headset is on.
        if (!((AudioManager) context3.getSystemService("audio")).isWiredHeadsetOn()) {
            Context context4 = getContext();
            // 2 = output devices; type 8 = Bluetooth A2DP
            AudioDeviceInfo[] devices = ((AudioManager) context4.getSystemService("audio")).getDevices(2);
            // A linear scan that stops at the first A2DP output; an empty device array leaves z2
            // false.
            int length = devices.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    z2 = false;
                    break;
                } else if (devices[i].getType() == 8) {
                    z2 = true;
                    break;
                } else {
                    i++;
                }
            }
            if (z2) {
                VolumeHeaderBinding volumeHeaderBinding5 = this.binding;
                // Bluetooth enables the slider again and replaces the emoji with the Bluetooth
                // logo.
                volumeHeaderBinding5.slider.setEnabled(true);
                volumeHeaderBinding5.description.setText(getContext().getString(R.string.connected_with_bluetooth));
                volumeHeaderBinding5.emoji.setVisibility(8);
                volumeHeaderBinding5.btLogo.setVisibility(0);
                volumeHeaderBinding5.generalDescription.setText(getContext().getString(R.string.connected_with_bluetooth_description));
                return;
            }
            VolumeHeaderBinding volumeHeaderBinding6 = this.binding;
            PreferenceValue preferenceKey3 = NightModePrefs.volumeLevel;
            Context context5 = getContext();
            // Uses the same truncating 0..100 scale as the constructor, so the texts match the
            // slider position.
            int volumePercent = (int) (preferenceKey3.getFloat(context5, null) * 100.0f);
            volumeHeaderBinding6.slider.setEnabled(true);
            // Emoji by percent band: 0, 1 to 10, 11 to 40, 41 to 68, exactly 69, 70 to 90. Any
            // value outside these bands, such as 91 or more, gets the last one.
            volumeHeaderBinding6.emoji.setText(volumePercent == 0 ? "🤐" : (1 <= volumePercent && volumePercent < 11) ? "🤫" : (11 <= volumePercent && volumePercent < 41) ? "🙂" : (41 <= volumePercent && volumePercent < 69) ? "😄" : volumePercent == 69 ? "😏" : (70 <= volumePercent && volumePercent < 91) ? "😮" : "👴");
            // Zero gets red and bold texts and returns before the loud-warning line, so the
            // warning stays hidden from the reset at the top.
            if (volumePercent == 0) {
                TextView textView2 = volumeHeaderBinding6.generalDescription;
                textView2.setTextColor(ContextCompat.getColor(textView2.getContext(), R.color.fm_red));
                textView2.setText(textView2.getContext().getString(R.string.volume_zero_description));
                NightmodeTextView nightmodeTextView = volumeHeaderBinding6.description;
                nightmodeTextView.setTextColorOverride(ContextCompat.getColor(nightmodeTextView.getContext(), R.color.fm_red));
                nightmodeTextView.setTypeface((Typeface) null, 1);
                nightmodeTextView.setText(nightmodeTextView.getContext().getString(R.string.screen_settings_volume_fm_one_silent));
                return;
            }
            TextView textView3 = volumeHeaderBinding6.generalDescription;
            textView3.setTextColor(ContextCompat.getColor(textView3.getContext(), R.color.fm_gray_2));
            // The percent is passed to the format resources as a string; for example a level of
            // 0.42 becomes "42".
            textView3.setText(textView3.getContext().getString(R.string.volume_force_app_description, new Object[]{String.valueOf(volumePercent)}));
            NightmodeTextView nightmodeTextView2 = volumeHeaderBinding6.description;
            nightmodeTextView2.setTextColorOverride((Integer) null);
            nightmodeTextView2.setText(nightmodeTextView2.getContext().getString(R.string.force_volume_to_x, new Object[]{String.valueOf(volumePercent)}));
            // The warning shows from 90 percent up, one below the start of the last emoji band at
            // 91.
            volumeHeaderBinding6.loudWarning.setVisibility(volumePercent >= 90 ? 0 : 8);
            return;
        }
        VolumeHeaderBinding volumeHeaderBinding7 = this.binding;
        // With a wired headset the slider is disabled and the aux texts are shown.
        volumeHeaderBinding7.slider.setEnabled(false);
        volumeHeaderBinding7.description.setText(getContext().getString(R.string.connected_with_aux));
        volumeHeaderBinding7.emoji.setText("🚗");
        volumeHeaderBinding7.generalDescription.setText(getContext().getString(R.string.connected_with_aux_description));
    }
}
