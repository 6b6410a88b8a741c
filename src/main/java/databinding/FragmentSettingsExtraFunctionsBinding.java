/*
 * Gives typed access to the views of the fragment_settings_extra_functions layout: sixteen
 * SettingsNormalLayout rows and one LoaderButton inside a ScrollView root. The inflate overloads
 * inflate the layout unattached, attach it by hand when asked, and pass the root to bind. bind
 * looks up all seventeen views by id in a fixed order and stops at the first one not found,
 * throwing a NullPointerException that names that id; otherwise it builds the binding. The binding
 * holds only these references and the root, with no other state.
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
import nl.talririx.views.LoaderButton;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_extra_functions layout.
 */
public final class FragmentSettingsExtraFunctionsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ScrollView, so the layout's top element has to be
   * a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout citsAbroad;

  @NonNull
  public final SettingsNormalLayout closedLanesAndDynamicMaxSpeed;

  @NonNull
  public final SettingsNormalLayout impactAttenuators;

  /**
   * The only row that is not a SettingsNormalLayout. bind assigns the found view to LoaderButton,
   * so the layout element must be that type or a subclass.
   */
  @NonNull
  public final LoaderButton infoBtn;

  @NonNull
  public final SettingsNormalLayout infrabel;

  @NonNull
  public final SettingsNormalLayout logView;

  @NonNull
  public final SettingsNormalLayout m3;

  @NonNull
  public final SettingsNormalLayout navigateAutomatically;

  @NonNull
  public final SettingsNormalLayout parkingGuidance;

  @NonNull
  public final SettingsNormalLayout routeProvider;

  @NonNull
  public final SettingsNormalLayout smartTrafficLights;

  @NonNull
  public final SettingsNormalLayout socratesAmsterdam;

  @NonNull
  public final SettingsNormalLayout socratesAmsterdamRewards;

  @NonNull
  public final SettingsNormalLayout speedAdviceTrafficLights;

  @NonNull
  public final SettingsNormalLayout timeToGreen;

  @NonNull
  public final SettingsNormalLayout trafficjam;

  @NonNull
  public final SettingsNormalLayout vmRulesAvoidance;

  /**
   * Stores all seventeen views as given, without checks; only views obtained through bind are
   * known to be present and non-null.
   */
  public FragmentSettingsExtraFunctionsBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout citsAbroad,
      @NonNull SettingsNormalLayout closedLanesAndDynamicMaxSpeed,
      @NonNull SettingsNormalLayout impactAttenuators, @NonNull LoaderButton infoBtn,
      @NonNull SettingsNormalLayout infrabel, @NonNull SettingsNormalLayout logView,
      @NonNull SettingsNormalLayout m3, @NonNull SettingsNormalLayout navigateAutomatically,
      @NonNull SettingsNormalLayout parkingGuidance, @NonNull SettingsNormalLayout routeProvider,
      @NonNull SettingsNormalLayout smartTrafficLights,
      @NonNull SettingsNormalLayout socratesAmsterdam,
      @NonNull SettingsNormalLayout socratesAmsterdamRewards,
      @NonNull SettingsNormalLayout speedAdviceTrafficLights,
      @NonNull SettingsNormalLayout timeToGreen, @NonNull SettingsNormalLayout trafficjam,
      @NonNull SettingsNormalLayout vmRulesAvoidance) {
    // Fields are assigned one to one from the parameters and, being final, are never reassigned.
    this.rootView = rootView;
    this.citsAbroad = citsAbroad;
    this.closedLanesAndDynamicMaxSpeed = closedLanesAndDynamicMaxSpeed;
    this.impactAttenuators = impactAttenuators;
    this.infoBtn = infoBtn;
    this.infrabel = infrabel;
    this.logView = logView;
    this.m3 = m3;
    this.navigateAutomatically = navigateAutomatically;
    this.parkingGuidance = parkingGuidance;
    this.routeProvider = routeProvider;
    this.smartTrafficLights = smartTrafficLights;
    this.socratesAmsterdam = socratesAmsterdam;
    this.socratesAmsterdamRewards = socratesAmsterdamRewards;
    this.speedAdviceTrafficLights = speedAdviceTrafficLights;
    this.timeToGreen = timeToGreen;
    this.trafficjam = trafficjam;
    this.vmRulesAvoidance = vmRulesAvoidance;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsExtraFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsExtraFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the call returns the layout's root, which bind needs as
    // its starting point.
    View root = inflater.inflate(R.layout.fragment_settings_extra_functions, parent, false);
    if (attachToParent) {
      // Attaching here requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsExtraFunctionsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this block to the error code after it. A full success
    // returns from inside, so that code runs only for a missing view.
    missingId: {
      id = R.id.citsAbroad;
      SettingsNormalLayout citsAbroad = ViewBindings.findChildViewById(rootView, id);
      if (citsAbroad == null) {
        break missingId;
      }

      id = R.id.closedLanesAndDynamicMaxSpeed;
      SettingsNormalLayout closedLanesAndDynamicMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (closedLanesAndDynamicMaxSpeed == null) {
        break missingId;
      }

      id = R.id.impactAttenuators;
      SettingsNormalLayout impactAttenuators = ViewBindings.findChildViewById(rootView, id);
      if (impactAttenuators == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      LoaderButton infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.infrabel;
      SettingsNormalLayout infrabel = ViewBindings.findChildViewById(rootView, id);
      if (infrabel == null) {
        break missingId;
      }

      id = R.id.logView;
      SettingsNormalLayout logView = ViewBindings.findChildViewById(rootView, id);
      if (logView == null) {
        break missingId;
      }

      id = R.id.m3;
      SettingsNormalLayout m3 = ViewBindings.findChildViewById(rootView, id);
      if (m3 == null) {
        break missingId;
      }

      id = R.id.navigateAutomatically;
      SettingsNormalLayout navigateAutomatically = ViewBindings.findChildViewById(rootView, id);
      if (navigateAutomatically == null) {
        break missingId;
      }

      id = R.id.parkingGuidance;
      SettingsNormalLayout parkingGuidance = ViewBindings.findChildViewById(rootView, id);
      if (parkingGuidance == null) {
        break missingId;
      }

      id = R.id.routeProvider;
      SettingsNormalLayout routeProvider = ViewBindings.findChildViewById(rootView, id);
      if (routeProvider == null) {
        break missingId;
      }

      id = R.id.smartTrafficLights;
      SettingsNormalLayout smartTrafficLights = ViewBindings.findChildViewById(rootView, id);
      if (smartTrafficLights == null) {
        break missingId;
      }

      id = R.id.socratesAmsterdam;
      SettingsNormalLayout socratesAmsterdam = ViewBindings.findChildViewById(rootView, id);
      if (socratesAmsterdam == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. If socratesAmsterdam
      // and socratesAmsterdamRewards are both absent, socratesAmsterdam is reported, since it is
      // checked first.
      id = R.id.socratesAmsterdamRewards;
      SettingsNormalLayout socratesAmsterdamRewards = ViewBindings.findChildViewById(rootView, id);
      if (socratesAmsterdamRewards == null) {
        break missingId;
      }

      id = R.id.speedAdviceTrafficLights;
      SettingsNormalLayout speedAdviceTrafficLights = ViewBindings.findChildViewById(rootView, id);
      if (speedAdviceTrafficLights == null) {
        break missingId;
      }

      id = R.id.timeToGreen;
      SettingsNormalLayout timeToGreen = ViewBindings.findChildViewById(rootView, id);
      if (timeToGreen == null) {
        break missingId;
      }

      id = R.id.trafficjam;
      SettingsNormalLayout trafficjam = ViewBindings.findChildViewById(rootView, id);
      if (trafficjam == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, the block falls through to the return below.
      id = R.id.vmRulesAvoidance;
      SettingsNormalLayout vmRulesAvoidance = ViewBindings.findChildViewById(rootView, id);
      if (vmRulesAvoidance == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all seventeen lookups succeed, so a wrong root type
      // surfaces as a ClassCastException here rather than as the missing-view error.
      return new FragmentSettingsExtraFunctionsBinding((ScrollView) rootView, citsAbroad,
          closedLanesAndDynamicMaxSpeed, impactAttenuators, infoBtn, infrabel, logView, m3,
          navigateAutomatically, parkingGuidance, routeProvider, smartTrafficLights,
          socratesAmsterdam, socratesAmsterdamRewards, speedAdviceTrafficLights, timeToGreen,
          trafficjam, vmRulesAvoidance);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
