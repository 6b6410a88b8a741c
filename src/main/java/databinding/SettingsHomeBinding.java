/*
 * Binds the settings home screen, whose ScrollView root must hold thirteen SettingsNormalLayout
 * rows and one banner view. inflate creates the views and passes the root to bind. bind finds each
 * id in the same order the constructor takes them. It returns a binding only if all fourteen
 * exist, otherwise it throws a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.ElbeNiaBannerView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_home layout.
 */
public final class SettingsHomeBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the view bind was given, never the parent the layout may
   * have been attached to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout advanced;

  @NonNull
  public final SettingsNormalLayout autoStart;

  @NonNull
  public final SettingsNormalLayout nightMode;

  @NonNull
  public final SettingsNormalLayout settingAllProFeatures;

  @NonNull
  public final SettingsNormalLayout settingsAdvertisement;

  @NonNull
  public final SettingsNormalLayout settingsAppIcon;

  @NonNull
  public final SettingsNormalLayout settingsFocusMode;

  @NonNull
  public final SettingsNormalLayout settingsHomeMapview;

  @NonNull
  public final SettingsNormalLayout settingsHomeSoundPacks;

  @NonNull
  public final SettingsNormalLayout settingsHomeVehicle;

  @NonNull
  public final SettingsNormalLayout settingsWarnings;

  @NonNull
  public final SettingsNormalLayout soundChannel;

  /**
   * This is the only field not typed SettingsNormalLayout. It sits between soundChannel and
   * staticMode in field, parameter and lookup order, and those three orders must stay in step when
   * a row is added.
   */
  @NonNull
  public final ElbeNiaBannerView elbeNiaBanner;

  @NonNull
  public final SettingsNormalLayout staticMode;

  /**
   * Thirteen parameters share the SettingsNormalLayout type and are positional, so swapping any
   * two compiles and silently binds the wrong rows. No checks run here.
   */
  public SettingsHomeBinding(@NonNull ScrollView rootView, @NonNull SettingsNormalLayout advanced,
      @NonNull SettingsNormalLayout autoStart, @NonNull SettingsNormalLayout nightMode,
      @NonNull SettingsNormalLayout settingAllProFeatures,
      @NonNull SettingsNormalLayout settingsAdvertisement,
      @NonNull SettingsNormalLayout settingsAppIcon,
      @NonNull SettingsNormalLayout settingsFocusMode,
      @NonNull SettingsNormalLayout settingsHomeMapview,
      @NonNull SettingsNormalLayout settingsHomeSoundPacks,
      @NonNull SettingsNormalLayout settingsHomeVehicle,
      @NonNull SettingsNormalLayout settingsWarnings, @NonNull SettingsNormalLayout soundChannel,
      @NonNull ElbeNiaBannerView elbeNiaBanner, @NonNull SettingsNormalLayout staticMode) {
    this.rootView = rootView;
    this.advanced = advanced;
    this.autoStart = autoStart;
    this.nightMode = nightMode;
    this.settingAllProFeatures = settingAllProFeatures;
    this.settingsAdvertisement = settingsAdvertisement;
    this.settingsAppIcon = settingsAppIcon;
    this.settingsFocusMode = settingsFocusMode;
    this.settingsHomeMapview = settingsHomeMapview;
    this.settingsHomeSoundPacks = settingsHomeSoundPacks;
    this.settingsHomeVehicle = settingsHomeVehicle;
    this.settingsWarnings = settingsWarnings;
    this.soundChannel = soundChannel;
    this.elbeNiaBanner = elbeNiaBanner;
    this.staticMode = staticMode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false gives the root matching params and still
    // returns the root for bind. addView below requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_settings_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed. For example, if staticMode is missing, the
    // thirteen views found before it are discarded and the message names staticMode.
    missingId: {
      id = R.id.advanced;
      SettingsNormalLayout advanced = ViewBindings.findChildViewById(rootView, id);
      if (advanced == null) {
        break missingId;
      }

      id = R.id.autoStart;
      SettingsNormalLayout autoStart = ViewBindings.findChildViewById(rootView, id);
      if (autoStart == null) {
        break missingId;
      }

      id = R.id.nightMode;
      SettingsNormalLayout nightMode = ViewBindings.findChildViewById(rootView, id);
      if (nightMode == null) {
        break missingId;
      }

      id = R.id.settingAllProFeatures;
      SettingsNormalLayout settingAllProFeatures = ViewBindings.findChildViewById(rootView, id);
      if (settingAllProFeatures == null) {
        break missingId;
      }

      id = R.id.settingsAdvertisement;
      SettingsNormalLayout settingsAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvertisement == null) {
        break missingId;
      }

      id = R.id.settingsAppIcon;
      SettingsNormalLayout settingsAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppIcon == null) {
        break missingId;
      }

      id = R.id.settingsFocusMode;
      SettingsNormalLayout settingsFocusMode = ViewBindings.findChildViewById(rootView, id);
      if (settingsFocusMode == null) {
        break missingId;
      }

      id = R.id.settingsHomeMapview;
      SettingsNormalLayout settingsHomeMapview = ViewBindings.findChildViewById(rootView, id);
      if (settingsHomeMapview == null) {
        break missingId;
      }

      id = R.id.settingsHomeSoundPacks;
      SettingsNormalLayout settingsHomeSoundPacks = ViewBindings.findChildViewById(rootView, id);
      if (settingsHomeSoundPacks == null) {
        break missingId;
      }

      id = R.id.settingsHomeVehicle;
      SettingsNormalLayout settingsHomeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (settingsHomeVehicle == null) {
        break missingId;
      }

      id = R.id.settingsWarnings;
      SettingsNormalLayout settingsWarnings = ViewBindings.findChildViewById(rootView, id);
      if (settingsWarnings == null) {
        break missingId;
      }

      id = R.id.soundChannel;
      SettingsNormalLayout soundChannel = ViewBindings.findChildViewById(rootView, id);
      if (soundChannel == null) {
        break missingId;
      }

      id = R.id.elbeNiaBanner;
      // Because the lookup casts on assignment, a view with this id that is not an
      // ElbeNiaBannerView throws ClassCastException here rather than the missing-view error.
      ElbeNiaBannerView elbeNiaBanner = ViewBindings.findChildViewById(rootView, id);
      if (elbeNiaBanner == null) {
        break missingId;
      }

      id = R.id.staticMode;
      SettingsNormalLayout staticMode = ViewBindings.findChildViewById(rootView, id);
      if (staticMode == null) {
        break missingId;
      }

      // This return is the only way out of the block without an exception. The ScrollView cast
      // runs only after all fourteen lookups succeed.
      return new SettingsHomeBinding((ScrollView) rootView, advanced, autoStart, nightMode,
          settingAllProFeatures, settingsAdvertisement, settingsAppIcon, settingsFocusMode,
          settingsHomeMapview, settingsHomeSoundPacks, settingsHomeVehicle, settingsWarnings,
          soundChannel, elbeNiaBanner, staticMode);
    }
    // Turns the numeric id of the failed lookup into its resource name so the exception text names
    // the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
