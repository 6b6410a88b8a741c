/*
 * Holds typed references to the eleven views of the fragment_setting_autostart_bluetooth layout:
 * containers, radio buttons, description texts, a button and three switches. Instances come from
 * bind, either directly with an existing root or through the inflate overloads. bind checks every
 * view and only then calls the constructor, so a binding it returns has no null field. The
 * constructor is public and checks nothing itself; the @NonNull marks are not enforced at run
 * time, so direct callers must supply non-null views.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the fragment_setting_autostart_bluetooth layout.
 */
public final class FragmentSettingsAutostartBluetoothBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout autoStartAndCloseContainer;

  @NonNull
  public final LinearLayout autoStartBehaviourContainer;

  @NonNull
  public final AppCompatRadioButton autoStartInBackground;

  @NonNull
  public final AppCompatRadioButton autoStartInForeground;

  @NonNull
  public final RelativeLayout autoStartInForegroundView;

  @NonNull
  public final TextView autostartDescription;

  @NonNull
  public final AppCompatButton linkBluetoothDevicesButton;

  @NonNull
  public final TextView linkedBluetoothDevicesDescription;

  @NonNull
  public final SwitchCompat toggleActiveService;

  @NonNull
  public final SwitchCompat toggleAutoClose;

  @NonNull
  public final SwitchCompat toggleAutoStart;

  public FragmentSettingsAutostartBluetoothBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout autoStartAndCloseContainer,
      @NonNull LinearLayout autoStartBehaviourContainer,
      @NonNull AppCompatRadioButton autoStartInBackground,
      @NonNull AppCompatRadioButton autoStartInForeground,
      @NonNull RelativeLayout autoStartInForegroundView, @NonNull TextView autostartDescription,
      @NonNull AppCompatButton linkBluetoothDevicesButton,
      @NonNull TextView linkedBluetoothDevicesDescription,
      @NonNull SwitchCompat toggleActiveService, @NonNull SwitchCompat toggleAutoClose,
      @NonNull SwitchCompat toggleAutoStart) {
    this.rootView = rootView;
    this.autoStartAndCloseContainer = autoStartAndCloseContainer;
    this.autoStartBehaviourContainer = autoStartBehaviourContainer;
    this.autoStartInBackground = autoStartInBackground;
    this.autoStartInForeground = autoStartInForeground;
    this.autoStartInForegroundView = autoStartInForegroundView;
    this.autostartDescription = autostartDescription;
    this.linkBluetoothDevicesButton = linkBluetoothDevicesButton;
    this.linkedBluetoothDevicesDescription = linkedBluetoothDevicesDescription;
    this.toggleActiveService = toggleActiveService;
    this.toggleAutoClose = toggleAutoClose;
    this.toggleAutoStart = toggleAutoStart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAutostartBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAutostartBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is named fragment_setting_autostart_bluetooth, with singular setting. That is
    // the layout to edit when changing these views.
    View root = inflater.inflate(R.layout.fragment_setting_autostart_bluetooth, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAutostartBluetoothBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the exception names only the first missing view. For
    // example, if both autoStartBehaviourContainer and toggleAutoClose are absent, only
    // autoStartBehaviourContainer is reported.
    missingId: {
      id = R.id.autoStartAndCloseContainer;
      // ViewBindings.findChildViewById searches the children of rootView. An id set on rootView
      // itself therefore does not match here.
      LinearLayout autoStartAndCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoStartAndCloseContainer == null) {
        break missingId;
      }

      id = R.id.autoStartBehaviourContainer;
      LinearLayout autoStartBehaviourContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoStartBehaviourContainer == null) {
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

      id = R.id.autoStartInForegroundView;
      RelativeLayout autoStartInForegroundView = ViewBindings.findChildViewById(rootView, id);
      if (autoStartInForegroundView == null) {
        break missingId;
      }

      id = R.id.autostartDescription;
      TextView autostartDescription = ViewBindings.findChildViewById(rootView, id);
      if (autostartDescription == null) {
        break missingId;
      }

      id = R.id.linkBluetoothDevicesButton;
      AppCompatButton linkBluetoothDevicesButton = ViewBindings.findChildViewById(rootView, id);
      if (linkBluetoothDevicesButton == null) {
        break missingId;
      }

      id = R.id.linkedBluetoothDevicesDescription;
      TextView linkedBluetoothDevicesDescription = ViewBindings.findChildViewById(rootView, id);
      if (linkedBluetoothDevicesDescription == null) {
        break missingId;
      }

      id = R.id.toggleActiveService;
      SwitchCompat toggleActiveService = ViewBindings.findChildViewById(rootView, id);
      if (toggleActiveService == null) {
        break missingId;
      }

      id = R.id.toggleAutoClose;
      SwitchCompat toggleAutoClose = ViewBindings.findChildViewById(rootView, id);
      if (toggleAutoClose == null) {
        break missingId;
      }

      id = R.id.toggleAutoStart;
      SwitchCompat toggleAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (toggleAutoStart == null) {
        break missingId;
      }

      // Every field has passed its null check by this point. Only the cast of the root to
      // ScrollView can still fail, with a ClassCastException.
      return new FragmentSettingsAutostartBluetoothBinding((ScrollView) rootView,
          autoStartAndCloseContainer, autoStartBehaviourContainer, autoStartInBackground,
          autoStartInForeground, autoStartInForegroundView, autostartDescription,
          linkBluetoothDevicesButton, linkedBluetoothDevicesDescription, toggleActiveService,
          toggleAutoClose, toggleAutoStart);
    }
    // getResourceName returns the full package:type/entry form, so a failure reads like Missing
    // required view with ID: <package>:id/toggleAutoStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
