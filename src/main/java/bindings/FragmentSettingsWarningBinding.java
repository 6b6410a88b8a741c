/*
 * Binds the warning settings screen: a ScrollView root and twenty SettingsNormalLayout rows, each
 * exposed as a public final field. inflate inflates the layout and passes its root to bind. bind
 * fetches the twenty rows one by one in the same order as the constructor parameters and stops at
 * the first absent id with a NullPointerException naming it. Only a fully resolved tree yields an
 * instance, so every field is non-null for the life of the binding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_warning layout.
 */
public final class FragmentSettingsWarningBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(); the cast in bind fixes its type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * If a view under one of these row ids is not a SettingsNormalLayout, the assignment in bind
   * throws ClassCastException instead of taking the null path.
   */
  @NonNull
  public final SettingsNormalLayout animals;

  @NonNull
  public final SettingsNormalLayout avgSpeedCheck;

  @NonNull
  public final SettingsNormalLayout briviNo;

  @NonNull
  public final SettingsNormalLayout bridgeOpenings;

  @NonNull
  public final SettingsNormalLayout environmentZone;

  @NonNull
  public final SettingsNormalLayout hotspots;

  @NonNull
  public final SettingsNormalLayout incident;

  @NonNull
  public final SettingsNormalLayout maximumSpeed;

  @NonNull
  public final SettingsNormalLayout pietHeintunnel;

  @NonNull
  public final SettingsNormalLayout railwayCrossings;

  @NonNull
  public final SettingsNormalLayout roadWorks;

  @NonNull
  public final SettingsNormalLayout serviceVehicles;

  @NonNull
  public final SettingsNormalLayout serviceVehiclesFlanders;

  @NonNull
  public final SettingsNormalLayout signalTakeExit;

  @NonNull
  public final SettingsNormalLayout slowMovingVehicle;

  @NonNull
  public final SettingsNormalLayout speedCam;

  @NonNull
  public final SettingsNormalLayout galbeZo;

  @NonNull
  public final SettingsNormalLayout trafficJam;

  @NonNull
  public final SettingsNormalLayout weefvakSliedrecht;

  @NonNull
  public final SettingsNormalLayout wrongWayDriver;

  /**
   * The parameters are positional and all of one type, so swapping two arguments still compiles.
   * The call in bind must keep exactly this order.
   */
  public FragmentSettingsWarningBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout animals, @NonNull SettingsNormalLayout avgSpeedCheck,
      @NonNull SettingsNormalLayout briviNo, @NonNull SettingsNormalLayout bridgeOpenings,
      @NonNull SettingsNormalLayout environmentZone, @NonNull SettingsNormalLayout hotspots,
      @NonNull SettingsNormalLayout incident, @NonNull SettingsNormalLayout maximumSpeed,
      @NonNull SettingsNormalLayout pietHeintunnel, @NonNull SettingsNormalLayout railwayCrossings,
      @NonNull SettingsNormalLayout roadWorks, @NonNull SettingsNormalLayout serviceVehicles,
      @NonNull SettingsNormalLayout serviceVehiclesFlanders,
      @NonNull SettingsNormalLayout signalTakeExit, @NonNull SettingsNormalLayout slowMovingVehicle,
      @NonNull SettingsNormalLayout speedCam, @NonNull SettingsNormalLayout galbeZo,
      @NonNull SettingsNormalLayout trafficJam, @NonNull SettingsNormalLayout weefvakSliedrecht,
      @NonNull SettingsNormalLayout wrongWayDriver) {
    // Plain assignment in parameter order. No view is checked here, so callers of this public
    // constructor must pass non-null views themselves.
    this.rootView = rootView;
    this.animals = animals;
    this.avgSpeedCheck = avgSpeedCheck;
    this.briviNo = briviNo;
    this.bridgeOpenings = bridgeOpenings;
    this.environmentZone = environmentZone;
    this.hotspots = hotspots;
    this.incident = incident;
    this.maximumSpeed = maximumSpeed;
    this.pietHeintunnel = pietHeintunnel;
    this.railwayCrossings = railwayCrossings;
    this.roadWorks = roadWorks;
    this.serviceVehicles = serviceVehicles;
    this.serviceVehiclesFlanders = serviceVehiclesFlanders;
    this.signalTakeExit = signalTakeExit;
    this.slowMovingVehicle = slowMovingVehicle;
    this.speedCam = speedCam;
    this.galbeZo = galbeZo;
    this.trafficJam = trafficJam;
    this.weefvakSliedrecht = weefvakSliedrecht;
    this.wrongWayDriver = wrongWayDriver;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds getRoot().
   */
  @NonNull
  public static FragmentSettingsWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root. addView then
   * attaches it when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentSettingsWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsWarningBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each null check skip straight to the error path, and id still identifies the
    // failed view there. For example, with speedCam missing, fifteen lookups succeed, id equals
    // R.id.speedCam at the break, and the message names that id.
    missingId: {
      id = R.id.animals;
      SettingsNormalLayout animals = ViewBindings.findChildViewById(rootView, id);
      if (animals == null) {
        break missingId;
      }

      id = R.id.avgSpeedCheck;
      SettingsNormalLayout avgSpeedCheck = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeedCheck == null) {
        break missingId;
      }

      id = R.id.briviNo;
      SettingsNormalLayout briviNo = ViewBindings.findChildViewById(rootView, id);
      if (briviNo == null) {
        break missingId;
      }

      id = R.id.bridgeOpenings;
      SettingsNormalLayout bridgeOpenings = ViewBindings.findChildViewById(rootView, id);
      if (bridgeOpenings == null) {
        break missingId;
      }

      id = R.id.environmentZone;
      SettingsNormalLayout environmentZone = ViewBindings.findChildViewById(rootView, id);
      if (environmentZone == null) {
        break missingId;
      }

      id = R.id.hotspots;
      SettingsNormalLayout hotspots = ViewBindings.findChildViewById(rootView, id);
      if (hotspots == null) {
        break missingId;
      }

      id = R.id.incident;
      SettingsNormalLayout incident = ViewBindings.findChildViewById(rootView, id);
      if (incident == null) {
        break missingId;
      }

      id = R.id.maximumSpeed;
      SettingsNormalLayout maximumSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maximumSpeed == null) {
        break missingId;
      }

      id = R.id.pietHeintunnel;
      SettingsNormalLayout pietHeintunnel = ViewBindings.findChildViewById(rootView, id);
      if (pietHeintunnel == null) {
        break missingId;
      }

      id = R.id.railwayCrossings;
      SettingsNormalLayout railwayCrossings = ViewBindings.findChildViewById(rootView, id);
      if (railwayCrossings == null) {
        break missingId;
      }

      id = R.id.roadWorks;
      SettingsNormalLayout roadWorks = ViewBindings.findChildViewById(rootView, id);
      if (roadWorks == null) {
        break missingId;
      }

      id = R.id.serviceVehicles;
      SettingsNormalLayout serviceVehicles = ViewBindings.findChildViewById(rootView, id);
      if (serviceVehicles == null) {
        break missingId;
      }

      id = R.id.serviceVehiclesFlanders;
      SettingsNormalLayout serviceVehiclesFlanders = ViewBindings.findChildViewById(rootView, id);
      if (serviceVehiclesFlanders == null) {
        break missingId;
      }

      id = R.id.signalTakeExit;
      SettingsNormalLayout signalTakeExit = ViewBindings.findChildViewById(rootView, id);
      if (signalTakeExit == null) {
        break missingId;
      }

      id = R.id.slowMovingVehicle;
      SettingsNormalLayout slowMovingVehicle = ViewBindings.findChildViewById(rootView, id);
      if (slowMovingVehicle == null) {
        break missingId;
      }

      id = R.id.speedCam;
      SettingsNormalLayout speedCam = ViewBindings.findChildViewById(rootView, id);
      if (speedCam == null) {
        break missingId;
      }

      // When several rows are missing, only the first one reached in this sequence is reported.
      id = R.id.galbeZo;
      SettingsNormalLayout galbeZo = ViewBindings.findChildViewById(rootView, id);
      if (galbeZo == null) {
        break missingId;
      }

      id = R.id.trafficJam;
      SettingsNormalLayout trafficJam = ViewBindings.findChildViewById(rootView, id);
      if (trafficJam == null) {
        break missingId;
      }

      id = R.id.weefvakSliedrecht;
      SettingsNormalLayout weefvakSliedrecht = ViewBindings.findChildViewById(rootView, id);
      if (weefvakSliedrecht == null) {
        break missingId;
      }

      id = R.id.wrongWayDriver;
      SettingsNormalLayout wrongWayDriver = ViewBindings.findChildViewById(rootView, id);
      if (wrongWayDriver == null) {
        break missingId;
      }

      // Arguments are passed in constructor parameter order, and the cast requires the layout root
      // to be a ScrollView.
      return new FragmentSettingsWarningBinding((ScrollView) rootView, animals, avgSpeedCheck,
          briviNo, bridgeOpenings, environmentZone, hotspots, incident, maximumSpeed,
          pietHeintunnel, railwayCrossings, roadWorks, serviceVehicles, serviceVehiclesFlanders,
          signalTakeExit, slowMovingVehicle, speedCam, galbeZo, trafficJam, weefvakSliedrecht,
          wrongWayDriver);
    }
    // Runs only after a break, never on success, and turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, in line with the non-null fields; callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
