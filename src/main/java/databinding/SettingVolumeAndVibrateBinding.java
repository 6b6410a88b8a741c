/*
 * Binds the volume and vibrate settings screen, whose ScrollView root holds sixteen required
 * views: eight SettingsNormalLayout rows, a header, a delay slider, three radio groups, two
 * subtext labels and a container. inflate turns the layout into views and hands the root to bind.
 * bind looks up each id in the order the constructor takes them and builds the binding only when
 * all sixteen are found. Dropping or renaming any of these ids in the layout makes every inflate
 * of this binding throw.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;
import nl.talririx.views.settings.SettingsSoundDelaySlider;

/**
 * View binding for the setting_volume_and_vibrate layout.
 */
public final class SettingVolumeAndVibrateBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView only at the final return, after all sixteen lookups have
   * succeeded, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout bluetoothProfile;

  @NonNull
  public final SettingsNormalLayout checkTTS;

  @NonNull
  public final SettingsHeaderLayout fmDeviceVolumeHeader;

  @NonNull
  public final SettingsNormalLayout forceAudioStream;

  @NonNull
  public final SettingsNormalLayout forceSpeaker;

  /**
   * Field names copy the layout ids letter for letter, including the setting versus settings
   * prefix that differs between this group and settingsAudioGroup, so a search for either must use
   * its exact spelling.
   */
  @NonNull
  public final RadioGroup settingFMOneVolumeGroup;

  @NonNull
  public final RadioGroup settingVibrateGroup;

  @NonNull
  public final RadioGroup settingsAudioGroup;

  @NonNull
  public final TextView settingsAudioSubtext;

  @NonNull
  public final TextView settingsFMDeviceVolumeSubtext;

  @NonNull
  public final LinearLayout settingsFMOneVolumeContainer;

  @NonNull
  public final SettingsNormalLayout shutDownSound;

  @NonNull
  public final SettingsNormalLayout soundDelay;

  /**
   * The slider is looked up separately from the soundDelay row and both are required. A view set
   * to GONE is still found by id, so hiding one at runtime does not break binding, but removing it
   * from the layout does.
   */
  @NonNull
  public final SettingsSoundDelaySlider soundDelaySlider;

  @NonNull
  public final SettingsNormalLayout soundsWhileCalling;

  @NonNull
  public final SettingsNormalLayout startupSound;

  /**
   * Arguments are positional, and eight of them share the SettingsNormalLayout type, so swapping
   * two of those compiles and silently binds the wrong rows. The constructor itself checks
   * nothing.
   */
  public SettingVolumeAndVibrateBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout bluetoothProfile, @NonNull SettingsNormalLayout checkTTS,
      @NonNull SettingsHeaderLayout fmDeviceVolumeHeader,
      @NonNull SettingsNormalLayout forceAudioStream, @NonNull SettingsNormalLayout forceSpeaker,
      @NonNull RadioGroup settingFMOneVolumeGroup, @NonNull RadioGroup settingVibrateGroup,
      @NonNull RadioGroup settingsAudioGroup, @NonNull TextView settingsAudioSubtext,
      @NonNull TextView settingsFMDeviceVolumeSubtext,
      @NonNull LinearLayout settingsFMOneVolumeContainer,
      @NonNull SettingsNormalLayout shutDownSound, @NonNull SettingsNormalLayout soundDelay,
      @NonNull SettingsSoundDelaySlider soundDelaySlider,
      @NonNull SettingsNormalLayout soundsWhileCalling,
      @NonNull SettingsNormalLayout startupSound) {
    this.rootView = rootView;
    this.bluetoothProfile = bluetoothProfile;
    this.checkTTS = checkTTS;
    this.fmDeviceVolumeHeader = fmDeviceVolumeHeader;
    this.forceAudioStream = forceAudioStream;
    this.forceSpeaker = forceSpeaker;
    this.settingFMOneVolumeGroup = settingFMOneVolumeGroup;
    this.settingVibrateGroup = settingVibrateGroup;
    this.settingsAudioGroup = settingsAudioGroup;
    this.settingsAudioSubtext = settingsAudioSubtext;
    this.settingsFMDeviceVolumeSubtext = settingsFMDeviceVolumeSubtext;
    this.settingsFMOneVolumeContainer = settingsFMOneVolumeContainer;
    this.shutDownSound = shutDownSound;
    this.soundDelay = soundDelay;
    this.soundDelaySlider = soundDelaySlider;
    this.soundsWhileCalling = soundsWhileCalling;
    this.startupSound = startupSound;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVolumeAndVibrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingVolumeAndVibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and attach stays false so
    // that inflate returns the layout's root for bind. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.setting_volume_and_vibrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVolumeAndVibrateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id still set to the id just tried. The block's only normal
    // exit is the return, so falling past it always means a view was missing. For example, if
    // forceSpeaker is absent, the four views found before it are discarded and the message names
    // forceSpeaker.
    missingId: {
      id = R.id.bluetoothProfile;
      SettingsNormalLayout bluetoothProfile = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothProfile == null) {
        break missingId;
      }

      id = R.id.checkTTS;
      SettingsNormalLayout checkTTS = ViewBindings.findChildViewById(rootView, id);
      if (checkTTS == null) {
        break missingId;
      }

      id = R.id.fmDeviceVolumeHeader;
      SettingsHeaderLayout fmDeviceVolumeHeader = ViewBindings.findChildViewById(rootView, id);
      if (fmDeviceVolumeHeader == null) {
        break missingId;
      }

      id = R.id.forceAudioStream;
      SettingsNormalLayout forceAudioStream = ViewBindings.findChildViewById(rootView, id);
      if (forceAudioStream == null) {
        break missingId;
      }

      id = R.id.forceSpeaker;
      SettingsNormalLayout forceSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (forceSpeaker == null) {
        break missingId;
      }

      id = R.id.settingFMOneVolumeGroup;
      RadioGroup settingFMOneVolumeGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingFMOneVolumeGroup == null) {
        break missingId;
      }

      id = R.id.settingVibrateGroup;
      RadioGroup settingVibrateGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingVibrateGroup == null) {
        break missingId;
      }

      id = R.id.settingsAudioGroup;
      RadioGroup settingsAudioGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsAudioGroup == null) {
        break missingId;
      }

      id = R.id.settingsAudioSubtext;
      TextView settingsAudioSubtext = ViewBindings.findChildViewById(rootView, id);
      if (settingsAudioSubtext == null) {
        break missingId;
      }

      id = R.id.settingsFMDeviceVolumeSubtext;
      TextView settingsFMDeviceVolumeSubtext = ViewBindings.findChildViewById(rootView, id);
      if (settingsFMDeviceVolumeSubtext == null) {
        break missingId;
      }

      id = R.id.settingsFMOneVolumeContainer;
      LinearLayout settingsFMOneVolumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsFMOneVolumeContainer == null) {
        break missingId;
      }

      id = R.id.shutDownSound;
      SettingsNormalLayout shutDownSound = ViewBindings.findChildViewById(rootView, id);
      if (shutDownSound == null) {
        break missingId;
      }

      id = R.id.soundDelay;
      SettingsNormalLayout soundDelay = ViewBindings.findChildViewById(rootView, id);
      if (soundDelay == null) {
        break missingId;
      }

      id = R.id.soundDelaySlider;
      // The generic lookup casts on assignment, so a view carrying this id but not a
      // SettingsSoundDelaySlider throws ClassCastException here rather than reaching the
      // missing-view path.
      SettingsSoundDelaySlider soundDelaySlider = ViewBindings.findChildViewById(rootView, id);
      if (soundDelaySlider == null) {
        break missingId;
      }

      id = R.id.soundsWhileCalling;
      SettingsNormalLayout soundsWhileCalling = ViewBindings.findChildViewById(rootView, id);
      if (soundsWhileCalling == null) {
        break missingId;
      }

      id = R.id.startupSound;
      SettingsNormalLayout startupSound = ViewBindings.findChildViewById(rootView, id);
      if (startupSound == null) {
        break missingId;
      }

      return new SettingVolumeAndVibrateBinding((ScrollView) rootView, bluetoothProfile, checkTTS,
          fmDeviceVolumeHeader, forceAudioStream, forceSpeaker, settingFMOneVolumeGroup,
          settingVibrateGroup, settingsAudioGroup, settingsAudioSubtext,
          settingsFMDeviceVolumeSubtext, settingsFMOneVolumeContainer, shutDownSound, soundDelay,
          soundDelaySlider, soundsWhileCalling, startupSound);
    }
    // Rebuilds the readable resource name from the numeric id left by the failed lookup, so the
    // exception names the layout id and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
