/*
 * Connects the fragment_settings_motion_autostart layout to typed view references. inflate builds
 * the view tree from the layout resource, and bind looks up eight required views under the
 * ScrollView root and passes them, with the root, to the constructor. Callers can go through
 * inflate or call bind on a tree they inflated themselves. Either way, every required view must be
 * present, or construction fails with an exception naming the first missing ID. All fields are
 * final, so the references stay fixed once the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_motion_autostart layout.
 */
public final class FragmentSettingsMotionAutostartBinding implements ViewBinding {
  /**
   * Root of the tree; it is private and reachable from outside only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout autoStartBehaviourContainer;

  /**
   * Bound from the ID autoStartBehaviourContainerBottomDivider, not from an ID named
   * bottomDivider, so renaming either side means keeping this pairing in bind.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout autoStartBehaviourParentContainer;

  /**
   * The two radio buttons are exposed as separate fields; nothing in this class groups them or
   * keeps their checked states exclusive.
   */
  @NonNull
  public final AppCompatRadioButton autoStartInBackground;

  @NonNull
  public final AppCompatRadioButton autoStartInForeground;

  @NonNull
  public final View autoStartSensitivityDescriptionDivider;

  @NonNull
  public final TextView newTxtDescription;

  @NonNull
  public final SettingsNormalLayout toggleAutoStart;

  /**
   * Public, so a caller can build a binding from any views directly, skipping the lookups and the
   * root cast that bind performs; the arguments must follow this exact order.
   */
  public FragmentSettingsMotionAutostartBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout autoStartBehaviourContainer, @NonNull View bottomDivider,
      @NonNull LinearLayout autoStartBehaviourParentContainer,
      @NonNull AppCompatRadioButton autoStartInBackground,
      @NonNull AppCompatRadioButton autoStartInForeground,
      @NonNull View autoStartSensitivityDescriptionDivider, @NonNull TextView newTxtDescription,
      @NonNull SettingsNormalLayout toggleAutoStart) {
    this.rootView = rootView;
    this.autoStartBehaviourContainer = autoStartBehaviourContainer;
    this.bottomDivider = bottomDivider;
    this.autoStartBehaviourParentContainer = autoStartBehaviourParentContainer;
    this.autoStartInBackground = autoStartInBackground;
    this.autoStartInForeground = autoStartInForeground;
    this.autoStartSensitivityDescriptionDivider = autoStartSensitivityDescriptionDivider;
    this.newTxtDescription = newTxtDescription;
    this.toggleAutoStart = toggleAutoStart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMotionAutostartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMotionAutostartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater returns the layout's own root rather than
    // the parent; parent is still passed so it can supply layout params for the root.
    View root = inflater.inflate(R.layout.fragment_settings_motion_autostart, parent, false);
    // Attaching is done here by hand instead; parent must be non-null when attachToParent is true,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMotionAutostartBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching, so breaking out leaves id
    // holding the first missing view's ID for the code after the block to report. Lookups run in
    // this order, so when several views are missing only the earliest is named.
    missingId: {
      id = R.id.autoStartBehaviourContainer;
      LinearLayout autoStartBehaviourContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoStartBehaviourContainer == null) {
        break missingId;
      }

      // Example: if the container is found but this divider is not, the block exits with id equal
      // to R.id.autoStartBehaviourContainerBottomDivider and the message names that resource.
      id = R.id.autoStartBehaviourContainerBottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.autoStartBehaviourParentContainer;
      LinearLayout autoStartBehaviourParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoStartBehaviourParentContainer == null) {
        break missingId;
      }

      id = R.id.autoStartInBackground;
      AppCompatRadioButton autoStartInBackground = ViewBindings.findChildViewById(rootView, id);
      if (autoStartInBackground == null) {
        break missingId;
      }

      id = R.id.autoStartInForeground;
      AppCompatRadioButton autoStartInForeground = ViewBindings.findChildViewById(rootView, id);
      if (autoStartInForeground == null) {
        break missingId;
      }

      id = R.id.autoStartSensitivityDescriptionDivider;
      View autoStartSensitivityDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (autoStartSensitivityDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.newTxtDescription;
      TextView newTxtDescription = ViewBindings.findChildViewById(rootView, id);
      if (newTxtDescription == null) {
        break missingId;
      }

      id = R.id.toggleAutoStart;
      SettingsNormalLayout toggleAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (toggleAutoStart == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView; any other root type throws
      // ClassCastException here even when all views were found.
      return new FragmentSettingsMotionAutostartBinding((ScrollView) rootView,
          autoStartBehaviourContainer, bottomDivider, autoStartBehaviourParentContainer,
          autoStartInBackground, autoStartInForeground, autoStartSensitivityDescriptionDivider,
          newTxtDescription, toggleAutoStart);
    }
    // Reached only via a break; getResourceName gives the package:type/entry form, so the message
    // ends in something like id/toggleAutoStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
