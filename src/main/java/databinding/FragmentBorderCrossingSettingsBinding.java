/*
 * Binds the fragment_valmelix_settings layout, which has a ScrollView root, to seven child views.
 * These are two dividers, two SettingsNormalLayout rows, a RoundedView, a SwitchCompat and a
 * TextView. The inflate overloads inflate that layout and pass its root to bind, which checks each
 * child by id in declaration order and throws on the first one absent. A binding exists only when
 * every child was found, and its views never change after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.RoundedView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_valmelix_settings layout.
 */
public final class FragmentBorderCrossingSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View divider;

  /**
   * divider and divider2 are separate ids and both are required, so a layout with only one of them
   * fails to bind.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final SettingsNormalLayout mutedCounties;

  @NonNull
  public final RoundedView playSound;

  @NonNull
  public final SettingsNormalLayout playSoundSetting;

  /**
   * Typed as the AppCompat SwitchCompat. A platform Switch under this id would fail the assignment
   * with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final SwitchCompat showWarningSwitch;

  @NonNull
  public final TextView signalDescriptionText;

  /**
   * bind passes the root first and then the views in lookup order. Several parameters share a
   * type, so an ordering slip at a call site would still compile.
   */
  public FragmentBorderCrossingSettingsBinding(@NonNull ScrollView rootView, @NonNull View divider,
      @NonNull View divider2, @NonNull SettingsNormalLayout mutedCounties,
      @NonNull RoundedView playSound, @NonNull SettingsNormalLayout playSoundSetting,
      @NonNull SwitchCompat showWarningSwitch, @NonNull TextView signalDescriptionText) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.mutedCounties = mutedCounties;
    this.playSound = playSound;
    this.playSoundSetting = playSoundSetting;
    this.showWarningSwitch = showWarningSwitch;
    this.signalDescriptionText = signalDescriptionText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBorderCrossingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBorderCrossingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // and that root is what bind must receive. Attaching is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_valmelix_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBorderCrossingSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.mutedCounties;
      SettingsNormalLayout mutedCounties = ViewBindings.findChildViewById(rootView, id);
      if (mutedCounties == null) {
        break missingId;
      }

      id = R.id.playSound;
      RoundedView playSound = ViewBindings.findChildViewById(rootView, id);
      if (playSound == null) {
        break missingId;
      }

      id = R.id.playSoundSetting;
      SettingsNormalLayout playSoundSetting = ViewBindings.findChildViewById(rootView, id);
      if (playSoundSetting == null) {
        break missingId;
      }

      id = R.id.showWarningSwitch;
      SwitchCompat showWarningSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showWarningSwitch == null) {
        break missingId;
      }

      id = R.id.signalDescriptionText;
      TextView signalDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (signalDescriptionText == null) {
        break missingId;
      }

      return new FragmentBorderCrossingSettingsBinding((ScrollView) rootView, divider, divider2,
          mutedCounties, playSound, playSoundSetting, showWarningSwitch, signalDescriptionText);
    }
    // Uses the last id assigned before the break. For example, a layout that holds all earlier
    // views but lacks showWarningSwitch reports showWarningSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
