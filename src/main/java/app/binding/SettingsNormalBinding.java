/*
 * Builds a settings row from its layout and checks that every view the row needs is present.
 * inflate expands the layout, adds it to the given SettingsNormalLayout when one is passed, then
 * looks up twenty-seven children by id in a fixed order. The first absent view stops the lookup
 * and becomes the NullPointerException's message. When all are found, the root is cast to
 * LinearLayout and most of the found views go to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import nl.talririx.views.settings.SettingsNormalLayout;

public final class SettingsNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBeforeText;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final LinearLayout layoutVolume;

  @NonNull
  public final ImageView lock;

  /**
   * mainLayout is typed as ConstraintLayout while the root is a LinearLayout; the layout must keep
   * both types for the casts in inflate to succeed.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ImageView proLabel;

  /**
   * radioGroupItem1 and radioGroupItem2 are found by their own ids anywhere under the root; the
   * lookup does not require them to be children of radioButtonGroup.
   */
  @NonNull
  public final RadioGroup radioButtonGroup;

  @NonNull
  public final RadioButton radioGroupItem1;

  @NonNull
  public final RadioButton radioGroupItem2;

  @NonNull
  public final TextView settingsNormalLayoutButton;

  /**
   * The view at switchOnOff must be a SwitchCompat or a subclass, not a platform Switch, or the
   * assignment in inflate throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchOnOff;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtPrimary;

  @NonNull
  public final TextView txtPrimaryDescription;

  @NonNull
  public final TextView txtPrimaryMultiline;

  @NonNull
  public final TextView txtSecondary;

  public SettingsNormalBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView audioStreamBluetoothTv, @NonNull TextView audioStreamTv,
      @NonNull View bottomSeparator, @NonNull ImageView checked, @NonNull ImageView icon,
      @NonNull ImageView iconBeforeText, @NonNull LinearLayout layoutDescription,
      @NonNull LinearLayout layoutVolume, @NonNull ImageView lock,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView muteIcon,
      @NonNull ImageView proLabel, @NonNull RadioGroup radioButtonGroup,
      @NonNull RadioButton radioGroupItem1, @NonNull RadioButton radioGroupItem2,
      @NonNull TextView settingsNormalLayoutButton, @NonNull SwitchCompat switchOnOff,
      @NonNull TextView txtDescription, @NonNull TextView txtPrimary,
      @NonNull TextView txtPrimaryDescription, @NonNull TextView txtPrimaryMultiline,
      @NonNull TextView txtSecondary) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomSeparator = bottomSeparator;
    this.checked = checked;
    this.icon = icon;
    this.iconBeforeText = iconBeforeText;
    this.layoutDescription = layoutDescription;
    this.layoutVolume = layoutVolume;
    this.lock = lock;
    this.mainLayout = mainLayout;
    this.muteIcon = muteIcon;
    this.proLabel = proLabel;
    this.radioButtonGroup = radioButtonGroup;
    this.radioGroupItem1 = radioGroupItem1;
    this.radioGroupItem2 = radioGroupItem2;
    this.settingsNormalLayoutButton = settingsNormalLayoutButton;
    this.switchOnOff = switchOnOff;
    this.txtDescription = txtDescription;
    this.txtPrimary = txtPrimary;
    this.txtPrimaryDescription = txtPrimaryDescription;
    this.txtPrimaryMultiline = txtPrimaryMultiline;
    this.txtSecondary = txtSecondary;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout created by inflate, whether or not it was added to a parent.
    return rootView;
  }

  @NonNull
  public static SettingsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable SettingsNormalLayout parent) {
    // The parent doubles as the attach switch: null means no LayoutParams source and no
    // attachment, while non-null means the root takes LayoutParams from it and is added at once.
    View root = inflater.inflate(R.layout.view_settings_normal, parent, false);
    // addView runs before any lookup, so if a required view is missing, the exception is thrown
    // with the new root already in parent.
    if (parent != null) {
      parent.addView(root);
    }
    int id;
    // The order below decides which id is reported. id is set before each lookup, so with arrow
    // present and audioStreamBluetoothTv absent, the message names audioStreamBluetoothTv even if
    // later views are missing too.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(root, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.audioStreamBluetoothTv;
      TextView audioStreamBluetoothTv = ViewBindings.findChildViewById(root, id);
      if (audioStreamBluetoothTv == null) {
        break missingId;
      }

      id = R.id.audioStreamTv;
      TextView audioStreamTv = ViewBindings.findChildViewById(root, id);
      if (audioStreamTv == null) {
        break missingId;
      }

      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(root, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(root, id);
      if (checked == null) {
        break missingId;
      }

      // icon is looked up by an id from com.parse.R rather than the app's R, and the view at that
      // id must still be an ImageView.
      id = com.parse.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBeforeText;
      ImageView iconBeforeText = ViewBindings.findChildViewById(root, id);
      if (iconBeforeText == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(root, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutVolume;
      LinearLayout layoutVolume = ViewBindings.findChildViewById(root, id);
      if (layoutVolume == null) {
        break missingId;
      }

      // loader is required like every view above: a layout lacking it makes inflate throw here.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(root, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(root, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(root, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.muteIcon;
      ImageView muteIcon = ViewBindings.findChildViewById(root, id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.newLabel;
      TextView newLabel = ViewBindings.findChildViewById(root, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.proLabel;
      ImageView proLabel = ViewBindings.findChildViewById(root, id);
      if (proLabel == null) {
        break missingId;
      }

      id = R.id.radioButtonGroup;
      RadioGroup radioButtonGroup = ViewBindings.findChildViewById(root, id);
      if (radioButtonGroup == null) {
        break missingId;
      }

      id = R.id.radioGroupItem1;
      RadioButton radioGroupItem1 = ViewBindings.findChildViewById(root, id);
      if (radioGroupItem1 == null) {
        break missingId;
      }

      id = R.id.radioGroupItem2;
      RadioButton radioGroupItem2 = ViewBindings.findChildViewById(root, id);
      if (radioGroupItem2 == null) {
        break missingId;
      }

      id = R.id.settingsNormalLayoutButton;
      TextView settingsNormalLayoutButton = ViewBindings.findChildViewById(root, id);
      if (settingsNormalLayoutButton == null) {
        break missingId;
      }

      id = R.id.switchOnOff;
      SwitchCompat switchOnOff = ViewBindings.findChildViewById(root, id);
      if (switchOnOff == null) {
        break missingId;
      }

      // text also comes from com.parse.R and must be a LinearLayout in this layout.
      id = com.parse.R.id.text;
      LinearLayout text = ViewBindings.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(root, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtPrimary;
      TextView txtPrimary = ViewBindings.findChildViewById(root, id);
      if (txtPrimary == null) {
        break missingId;
      }

      id = R.id.txtPrimaryDescription;
      TextView txtPrimaryDescription = ViewBindings.findChildViewById(root, id);
      if (txtPrimaryDescription == null) {
        break missingId;
      }

      id = R.id.txtPrimaryMultiline;
      TextView txtPrimaryMultiline = ViewBindings.findChildViewById(root, id);
      if (txtPrimaryMultiline == null) {
        break missingId;
      }

      id = R.id.txtSecondary;
      TextView txtSecondary = ViewBindings.findChildViewById(root, id);
      if (txtSecondary == null) {
        break missingId;
      }

      // wrapper is the last check; reaching the return means all twenty-seven ids resolved.
      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(root, id);
      if (wrapper == null) {
        break missingId;
      }

      // root must be a LinearLayout. The arguments follow the constructor's order, where two
      // TextView slots sit between arrow and bottomSeparator, so adding a view means changing both
      // lists in step.
      return new SettingsNormalBinding((LinearLayout) root, arrow, audioStreamBluetoothTv,
          audioStreamTv, bottomSeparator, checked, icon, iconBeforeText, layoutDescription,
          layoutVolume, lock, mainLayout, muteIcon, proLabel, radioButtonGroup, radioGroupItem1,
          radioGroupItem2, settingsNormalLayoutButton, switchOnOff, txtDescription, txtPrimary,
          txtPrimaryDescription, txtPrimaryMultiline, txtSecondary);
    }
    // getResourceName gives the full package:type/entry name for id, so the message identifies the
    // missing view exactly; it throws Resources.NotFoundException if id has no resource.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
