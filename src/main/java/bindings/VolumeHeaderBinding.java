/*
 * Binds the view_settings_volume_header layout: nine children under a ConstraintLayout root,
 * mixing plain views with Nightmode views and a SettingsNormalLayout. inflate builds the tree
 * detached, adds it to a parent only when asked, and calls bind. bind looks up every child by id
 * in one fixed order. It returns the binding only when all nine are found, and otherwise throws
 * NullPointerException naming the first gap. Several fields carry shorter names than their ids, so
 * renaming a view in the layout means changing its lookup here, not just its field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeRadioGroup;
import nl.talririx.views.nightmode.NightmodeSliderView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the view_settings_volume_header layout.
 */
public final class VolumeHeaderBinding implements ViewBinding {
  /**
   * This is the only reference to the root, and getRoot() returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView generalDescription;

  @NonNull
  public final TextView loudWarning;

  @NonNull
  public final NightmodeConstraintLayout stateForceVolume;

  @NonNull
  public final NightmodeRadioGroup stateSystemVolume;

  @NonNull
  public final SettingsNormalLayout systemVolume;

  @NonNull
  public final ImageView btLogo;

  @NonNull
  public final TextView emoji;

  @NonNull
  public final NightmodeTextView description;

  @NonNull
  public final NightmodeSliderView slider;

  /**
   * Parameters follow the lookup order in bind, root first. Callers building this by hand must
   * pass views of the exact declared types.
   */
  public VolumeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView generalDescription, @NonNull TextView loudWarning,
      @NonNull NightmodeConstraintLayout stateForceVolume,
      @NonNull NightmodeRadioGroup stateSystemVolume, @NonNull SettingsNormalLayout systemVolume,
      @NonNull ImageView btLogo, @NonNull TextView emoji, @NonNull NightmodeTextView description,
      @NonNull NightmodeSliderView slider) {
    this.rootView = rootView;
    this.generalDescription = generalDescription;
    this.loudWarning = loudWarning;
    this.stateForceVolume = stateForceVolume;
    this.stateSystemVolume = stateSystemVolume;
    this.systemVolume = systemVolume;
    this.btLogo = btLogo;
    this.emoji = emoji;
    this.description = description;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the parent only shapes layout params. addView does the attaching and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_settings_volume_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeHeaderBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the nine lookups. When the labeled block is left, it holds
    // the one that failed.
    int id;
    missingId: {
      // The field generalDescription is filled from the id generalDescriptionTextView.
      id = R.id.generalDescriptionTextView;
      TextView generalDescription = ViewBindings.findChildViewById(rootView, id);
      if (generalDescription == null) {
        break missingId;
      }

      id = R.id.loudWarning;
      TextView loudWarning = ViewBindings.findChildViewById(rootView, id);
      if (loudWarning == null) {
        break missingId;
      }

      // stateForceVolume must be a NightmodeConstraintLayout in the layout. A view of another type
      // under this id would fail the assignment rather than return null.
      id = R.id.stateForceVolume;
      NightmodeConstraintLayout stateForceVolume = ViewBindings.findChildViewById(rootView, id);
      if (stateForceVolume == null) {
        break missingId;
      }

      id = R.id.stateSystemVolume;
      NightmodeRadioGroup stateSystemVolume = ViewBindings.findChildViewById(rootView, id);
      if (stateSystemVolume == null) {
        break missingId;
      }

      // systemVolume is typed as SettingsNormalLayout, so the layout must place that class under
      // this id.
      id = R.id.systemVolume;
      SettingsNormalLayout systemVolume = ViewBindings.findChildViewById(rootView, id);
      if (systemVolume == null) {
        break missingId;
      }

      // btLogo, emoji and description all come from ids prefixed volumeDescription, and slider
      // comes from volumeSlider; the fields drop those prefixes.
      id = R.id.volumeDescriptionBtLogo;
      ImageView btLogo = ViewBindings.findChildViewById(rootView, id);
      if (btLogo == null) {
        break missingId;
      }

      id = R.id.volumeDescriptionEmoji;
      TextView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.volumeDescriptionText;
      NightmodeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.volumeSlider;
      NightmodeSliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the top view is a ConstraintLayout. All
      // nine children are passed in lookup order.
      return new VolumeHeaderBinding((ConstraintLayout) rootView, generalDescription, loudWarning,
          stateForceVolume, stateSystemVolume, systemVolume, btLogo, emoji, description, slider);
    }
    // Because the checks stop at the first failure, a layout missing both loudWarning and
    // volumeSlider reports only loudWarning. Each fix may then reveal the next gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
