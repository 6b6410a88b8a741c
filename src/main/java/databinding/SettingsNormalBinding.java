/*
 * Maps the view_settings_normal layout, a linear-layout root for one settings row, onto 21 typed
 * fields: primary, alternate and secondary texts, a description, badge and labels, several status
 * icons, a switch, an arrow, a button-like text, a volume area and a two-item radio group. The
 * constructor is private, so bind is the only way to get an instance, reached directly or through
 * one of three inflate overloads. bind requires every one of the 21 children to be present and
 * throws on the first one it does not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the view_settings_normal layout.
 */
public final class SettingsNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView iconBeforeText;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final TextView txtPrimary;

  @NonNull
  public final TextView txtAltTitle;

  @NonNull
  public final TextView txtSecondary;

  @NonNull
  public final TextView txtSecondaryLabel;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final ImageView proLabel;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final SwitchCompat switchOnOff;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView settingsNormalLayoutButton;

  @NonNull
  public final LinearLayout layoutVolume;

  @NonNull
  public final RadioGroup radioButtonGroup;

  @NonNull
  public final RadioButton radioGroupItem1;

  @NonNull
  public final RadioButton radioGroupItem2;

  /**
   * Private so that every instance comes from bind, which has already found each child; other code
   * cannot assemble one from arbitrary views.
   */
  private SettingsNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView iconBeforeText,
      @NonNull LinearLayout layoutDescription, @NonNull TextView txtPrimary,
      @NonNull TextView txtAltTitle, @NonNull TextView txtSecondary,
      @NonNull TextView txtSecondaryLabel, @NonNull TextView txtDescription,
      @NonNull TextView badge, @NonNull TextView newLabel, @NonNull ImageView proLabel,
      @NonNull ImageView lockIcon, @NonNull ImageView muteIcon, @NonNull ImageView checked,
      @NonNull SwitchCompat switchOnOff, @NonNull ImageView arrow,
      @NonNull TextView settingsNormalLayoutButton, @NonNull LinearLayout layoutVolume,
      @NonNull RadioGroup radioButtonGroup, @NonNull RadioButton radioGroupItem1,
      @NonNull RadioButton radioGroupItem2) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.iconBeforeText = iconBeforeText;
    this.layoutDescription = layoutDescription;
    this.txtPrimary = txtPrimary;
    this.txtAltTitle = txtAltTitle;
    this.txtSecondary = txtSecondary;
    this.txtSecondaryLabel = txtSecondaryLabel;
    this.txtDescription = txtDescription;
    this.badge = badge;
    this.newLabel = newLabel;
    this.proLabel = proLabel;
    this.lockIcon = lockIcon;
    this.muteIcon = muteIcon;
    this.checked = checked;
    this.switchOnOff = switchOnOff;
    this.arrow = arrow;
    this.settingsNormalLayoutButton = settingsNormalLayoutButton;
    this.layoutVolume = layoutVolume;
    this.radioButtonGroup = radioButtonGroup;
    this.radioGroupItem1 = radioGroupItem1;
    this.radioGroupItem2 = radioGroupItem2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; the attach happens in
    // the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_settings_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This form always attaches, so parent must be non-null; inflate(inflater) is the variant that
   * leaves the tree detached.
   */
  @NonNull
  public static SettingsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static SettingsNormalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after a break knows which of the 21
    // ids was missing.
    int id;
    // The 21 lookups run in field order and the first null ends them all; for example, if only
    // muteIcon is missing, the twelve lookups before it succeed, the thirteenth breaks out, and
    // the last eight are never searched.
    missingId: {
      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.iconBeforeText;
      ImageView iconBeforeText = ViewBindings.findChildViewById(rootView, id);
      if (iconBeforeText == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      // layoutDescription is required in addition to the texts inside it, so a layout that keeps
      // the texts but drops this container still fails here.
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.txtPrimary;
      TextView txtPrimary = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimary == null) {
        break missingId;
      }

      id = R.id.txtAltTitle;
      TextView txtAltTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAltTitle == null) {
        break missingId;
      }

      id = R.id.txtSecondary;
      TextView txtSecondary = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondary == null) {
        break missingId;
      }

      id = R.id.txtSecondaryLabel;
      TextView txtSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.newLabel;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.proLabel;
      ImageView proLabel = ViewBindings.findChildViewById(rootView, id);
      if (proLabel == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.muteIcon;
      ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.switchOnOff;
      // findChildViewById is generic, so the cast to SwitchCompat happens at this assignment, and
      // a view of another class under this id throws ClassCastException instead of reaching the
      // null check.
      SwitchCompat switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.settingsNormalLayoutButton;
      TextView settingsNormalLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsNormalLayoutButton == null) {
        break missingId;
      }

      id = R.id.layoutVolume;
      LinearLayout layoutVolume = ViewBindings.findChildViewById(rootView, id);
      if (layoutVolume == null) {
        break missingId;
      }

      id = R.id.radioButtonGroup;
      // The group and its two items are looked up separately, each below the root, and nothing
      // here checks that the items are children of the group.
      RadioGroup radioButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonGroup == null) {
        break missingId;
      }

      id = R.id.radioGroupItem1;
      RadioButton radioGroupItem1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupItem1 == null) {
        break missingId;
      }

      id = R.id.radioGroupItem2;
      RadioButton radioGroupItem2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupItem2 == null) {
        break missingId;
      }

      // The root is cast only after all 21 children are found, so a missing child is reported
      // before a root that is not a LinearLayout could fail the cast.
      return new SettingsNormalBinding((LinearLayout) rootView, mainLayout, iconBeforeText,
          layoutDescription, txtPrimary, txtAltTitle, txtSecondary, txtSecondaryLabel,
          txtDescription, badge, newLabel, proLabel, lockIcon, muteIcon, checked, switchOnOff,
          arrow, settingsNormalLayoutButton, layoutVolume, radioButtonGroup, radioGroupItem1,
          radioGroupItem2);
    }
    // Reached only through a break; the message names the first missing id in field order, for
    // instance package:id/muteIcon in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
