/*
 * Gives typed access to the views of the activity_pro_home layout, a ConstraintLayout holding
 * sixteen required child views. One of those views is the included app bar, which is wrapped in
 * its own ProHomeAppBarBinding. Inflation goes through bind, which checks the IDs in a fixed order
 * and throws a NullPointerException naming the first one it cannot find, so a returned binding
 * never has a null field. The nested app bar is bound by ProHomeAppBarBinding.bind, which runs its
 * own lookups and can throw for a view inside the app bar.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import nl.talririx.R;
import nl.talririx.views.BlueGradientButton;
import nl.talririx.views.settings.ProHomeButtonView;

/**
 * View binding for the activity_pro_home layout.
 */
public final class ProHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlueGradientButton activateSubscription;

  @NonNull
  public final ProHomeButtonView advertisementsButton;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding rather than a view; its getRoot() is the view found under R.id.appBarContent.
   */
  @NonNull
  public final ProHomeAppBarBinding appBarContent;

  @NonNull
  public final ProHomeButtonView appIconButton;

  @NonNull
  public final ProHomeButtonView calendarButton;

  @NonNull
  public final ProHomeButtonView contactsButton;

  @NonNull
  public final TextView expireDateText;

  @NonNull
  public final ProHomeButtonView fineButton;

  @NonNull
  public final ProHomeButtonView focusModeButton;

  @NonNull
  public final ProHomeButtonView historyButton;

  @NonNull
  public final ProHomeButtonView manageSubscriptionButtonInList;

  @NonNull
  public final ProHomeButtonView routeOverviewButton;

  @NonNull
  public final View shadow;

  @NonNull
  public final LinearLayout subExpiresContainer;

  @NonNull
  public final ProHomeButtonView vehicleButton;

  /**
   * Arguments are positional and many share the ProHomeButtonView type, so callers must keep this
   * exact order. Swapping two ProHomeButtonView arguments compiles but binds the wrong buttons,
   * for example calendarButton receiving the contacts view.
   */
  public ProHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlueGradientButton activateSubscription,
      @NonNull ProHomeButtonView advertisementsButton, @NonNull AppBarLayout appBar,
      @NonNull ProHomeAppBarBinding appBarContent, @NonNull ProHomeButtonView appIconButton,
      @NonNull ProHomeButtonView calendarButton, @NonNull ProHomeButtonView contactsButton,
      @NonNull TextView expireDateText, @NonNull ProHomeButtonView fineButton,
      @NonNull ProHomeButtonView focusModeButton, @NonNull ProHomeButtonView historyButton,
      @NonNull ProHomeButtonView manageSubscriptionButtonInList,
      @NonNull ProHomeButtonView routeOverviewButton, @NonNull View shadow,
      @NonNull LinearLayout subExpiresContainer, @NonNull ProHomeButtonView vehicleButton) {
    this.rootView = rootView;
    this.activateSubscription = activateSubscription;
    this.advertisementsButton = advertisementsButton;
    this.appBar = appBar;
    this.appBarContent = appBarContent;
    this.appIconButton = appIconButton;
    this.calendarButton = calendarButton;
    this.contactsButton = contactsButton;
    this.expireDateText = expireDateText;
    this.fineButton = fineButton;
    this.focusModeButton = focusModeButton;
    this.historyButton = historyButton;
    this.manageSubscriptionButtonInList = manageSubscriptionButtonInList;
    this.routeOverviewButton = routeOverviewButton;
    this.shadow = shadow;
    this.subExpiresContainer = subExpiresContainer;
    this.vehicleButton = vehicleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attachToParent false gives the root the parent's layout params
    // and returns the root itself. The optional attach is then done by hand, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pro_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so breaking out of this block leaves id holding the
    // first ID that was not found. The checks run in declaration order, so when several views are
    // missing only the earliest one in this sequence is reported.
    missingId: {
      id = R.id.activateSubscription;
      BlueGradientButton activateSubscription = ViewBindings.findChildViewById(rootView, id);
      if (activateSubscription == null) {
        break missingId;
      }

      id = R.id.advertisementsButton;
      ProHomeButtonView advertisementsButton = ViewBindings.findChildViewById(rootView, id);
      if (advertisementsButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appBarContent;
      // Found as a plain View because the next line binds its whole subtree. That bind requires
      // the view to be a MotionLayoutCollapsibleToolbar containing the four app bar views.
      View appBarContentView = ViewBindings.findChildViewById(rootView, id);
      if (appBarContentView == null) {
        break missingId;
      }
      // If a view inside the app bar is missing, the exception comes from this nested bind and
      // names that inner ID. It is thrown before the remaining lookups here run.
      ProHomeAppBarBinding appBarContent = ProHomeAppBarBinding.bind(appBarContentView);

      id = R.id.appIconButton;
      ProHomeButtonView appIconButton = ViewBindings.findChildViewById(rootView, id);
      if (appIconButton == null) {
        break missingId;
      }

      id = R.id.calendarButton;
      ProHomeButtonView calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.contactsButton;
      ProHomeButtonView contactsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsButton == null) {
        break missingId;
      }

      id = R.id.expireDateText;
      TextView expireDateText = ViewBindings.findChildViewById(rootView, id);
      if (expireDateText == null) {
        break missingId;
      }

      id = R.id.fineButton;
      ProHomeButtonView fineButton = ViewBindings.findChildViewById(rootView, id);
      if (fineButton == null) {
        break missingId;
      }

      id = R.id.focusModeButton;
      ProHomeButtonView focusModeButton = ViewBindings.findChildViewById(rootView, id);
      if (focusModeButton == null) {
        break missingId;
      }

      id = R.id.historyButton;
      ProHomeButtonView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionButtonInList;
      ProHomeButtonView manageSubscriptionButtonInList = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionButtonInList == null) {
        break missingId;
      }

      id = R.id.routeOverviewButton;
      ProHomeButtonView routeOverviewButton = ViewBindings.findChildViewById(rootView, id);
      if (routeOverviewButton == null) {
        break missingId;
      }

      // Typed as a plain View, so any view carrying this ID is accepted without a cast failure.
      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.subExpiresContainer;
      LinearLayout subExpiresContainer = ViewBindings.findChildViewById(rootView, id);
      if (subExpiresContainer == null) {
        break missingId;
      }

      id = R.id.vehicleButton;
      ProHomeButtonView vehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleButton == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ProHomeBinding((ConstraintLayout) rootView, activateSubscription,
          advertisementsButton, appBar, appBarContent, appIconButton, calendarButton,
          contactsButton, expireDateText, fineButton, focusModeButton, historyButton,
          manageSubscriptionButtonInList, routeOverviewButton, shadow, subExpiresContainer,
          vehicleButton);
    }
    // id still holds the ID of the failed lookup; getResourceName expands it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
