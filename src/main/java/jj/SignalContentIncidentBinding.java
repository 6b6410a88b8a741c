/*
 * Binds the incident-signal content layout: ten settings rows, a sound description text and a
 * sound-signal container. Each is looked up by ID under the root and stored as a final field. Both
 * inflate overloads end in bind, so a freshly inflated layout and a root passed in from elsewhere
 * go through the same checks. The first missing ID stops the lookups and raises a
 * NullPointerException that names it.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the view_content_signal_incident layout.
 */
public final class SignalContentIncidentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to NightmodeLinearLayout, so a layout with a
   * different top view fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final NightmodeLinearLayout rootView;

  @NonNull
  public final SettingsNormalLayout accidents;

  @NonNull
  public final SettingsNormalLayout bumpyRoad;

  @NonNull
  public final SettingsNormalLayout enableSignals;

  @NonNull
  public final SettingsNormalLayout laneClosed;

  @NonNull
  public final SettingsNormalLayout obstacle;

  @NonNull
  public final SettingsNormalLayout otherIncidents;

  @NonNull
  public final SettingsNormalLayout personOnRoad;

  @NonNull
  public final SettingsNormalLayout roadClosure;

  @NonNull
  public final SettingsNormalLayout slipperyRoad;

  @NonNull
  public final TextView soundDescription;

  @NonNull
  public final NightmodeLinearLayout soundSignalContainer;

  @NonNull
  public final SettingsNormalLayout stationaryVehicle;

  /**
   * Public, and nothing here checks the arguments. A caller that builds the binding directly
   * instead of through bind must itself supply all thirteen views non-null, as the annotations
   * require.
   */
  public SignalContentIncidentBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull SettingsNormalLayout accidents, @NonNull SettingsNormalLayout bumpyRoad,
      @NonNull SettingsNormalLayout enableSignals, @NonNull SettingsNormalLayout laneClosed,
      @NonNull SettingsNormalLayout obstacle, @NonNull SettingsNormalLayout otherIncidents,
      @NonNull SettingsNormalLayout personOnRoad, @NonNull SettingsNormalLayout roadClosure,
      @NonNull SettingsNormalLayout slipperyRoad, @NonNull TextView soundDescription,
      @NonNull NightmodeLinearLayout soundSignalContainer,
      @NonNull SettingsNormalLayout stationaryVehicle) {
    this.rootView = rootView;
    this.accidents = accidents;
    this.bumpyRoad = bumpyRoad;
    this.enableSignals = enableSignals;
    this.laneClosed = laneClosed;
    this.obstacle = obstacle;
    this.otherIncidents = otherIncidents;
    this.personOnRoad = personOnRoad;
    this.roadClosure = roadClosure;
    this.slipperyRoad = slipperyRoad;
    this.soundDescription = soundDescription;
    this.soundSignalContainer = soundSignalContainer;
    this.stationaryVehicle = stationaryVehicle;
  }

  @Override
  @NonNull
  public NightmodeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignalContentIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalContentIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and the call returns the layout's root, not the parent. bind needs that root. Attaching is
    // done by hand afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_content_signal_incident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalContentIncidentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's argument order, accidents first and stationaryVehicle last.
    // If both bumpyRoad and obstacle are absent, the break happens at bumpyRoad, and id still
    // holds R.id.bumpyRoad for the error message.
    missingId: {
      id = R.id.accidents;
      SettingsNormalLayout accidents = ViewBindings.findChildViewById(rootView, id);
      if (accidents == null) {
        break missingId;
      }

      id = R.id.bumpyRoad;
      SettingsNormalLayout bumpyRoad = ViewBindings.findChildViewById(rootView, id);
      if (bumpyRoad == null) {
        break missingId;
      }

      id = R.id.enableSignals;
      SettingsNormalLayout enableSignals = ViewBindings.findChildViewById(rootView, id);
      if (enableSignals == null) {
        break missingId;
      }

      id = R.id.laneClosed;
      SettingsNormalLayout laneClosed = ViewBindings.findChildViewById(rootView, id);
      if (laneClosed == null) {
        break missingId;
      }

      id = R.id.obstacle;
      SettingsNormalLayout obstacle = ViewBindings.findChildViewById(rootView, id);
      if (obstacle == null) {
        break missingId;
      }

      id = R.id.otherIncidents;
      SettingsNormalLayout otherIncidents = ViewBindings.findChildViewById(rootView, id);
      if (otherIncidents == null) {
        break missingId;
      }

      id = R.id.personOnRoad;
      SettingsNormalLayout personOnRoad = ViewBindings.findChildViewById(rootView, id);
      if (personOnRoad == null) {
        break missingId;
      }

      id = R.id.roadClosure;
      SettingsNormalLayout roadClosure = ViewBindings.findChildViewById(rootView, id);
      if (roadClosure == null) {
        break missingId;
      }

      id = R.id.slipperyRoad;
      SettingsNormalLayout slipperyRoad = ViewBindings.findChildViewById(rootView, id);
      if (slipperyRoad == null) {
        break missingId;
      }

      id = R.id.soundDescription;
      TextView soundDescription = ViewBindings.findChildViewById(rootView, id);
      if (soundDescription == null) {
        break missingId;
      }

      id = R.id.soundSignalContainer;
      NightmodeLinearLayout soundSignalContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundSignalContainer == null) {
        break missingId;
      }

      id = R.id.stationaryVehicle;
      SettingsNormalLayout stationaryVehicle = ViewBindings.findChildViewById(rootView, id);
      if (stationaryVehicle == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups returned non-null. The root cast is the last
      // step that can still fail.
      return new SignalContentIncidentBinding((NightmodeLinearLayout) rootView, accidents,
          bumpyRoad, enableSignals, laneClosed, obstacle, otherIncidents, personOnRoad, roadClosure,
          slipperyRoad, soundDescription, soundSignalContainer, stationaryVehicle);
    }
    // getResourceName maps the int ID back to its name, so the message reads as a resource path
    // ending in, for example, id/bumpyRoad rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
