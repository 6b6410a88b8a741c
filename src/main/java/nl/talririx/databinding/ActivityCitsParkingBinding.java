/*
 * Holds typed, non-null references to the views of the layout that inflate loads, so callers reach
 * them without their own lookups. inflate builds the layout and hands its root to bind. bind looks
 * up each child by ID in a fixed order and binds the included toolbar through its own binding
 * class. It then either builds the holder or throws, naming the first ID it could not find.
 * getRoot hands back the outer LinearLayout, for setContentView or for adding to a parent.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the activity_cits_parking layout.
 */
public final class ActivityCitsParkingBinding implements ViewBinding {
  /**
   * Private: callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so the included toolbar's children are reached through
   * this field's own members.
   */
  @NonNull
  public final ToolbarActionsBinding toolbarInclude;

  @NonNull
  public final NightmodeTextView txtParkingTitle;

  @NonNull
  public final NightmodeTextView txtParkingSubtitle;

  @NonNull
  public final NightmodeTextView txtAddress;

  @NonNull
  public final NightmodeTextView txtFreeParkingSpaces;

  /**
   * A LinearLayout inside this layout, not a separate dialog window. Its edit and close texts are
   * the two plain TextViews that follow.
   */
  @NonNull
  public final LinearLayout viewErrorDialog;

  @NonNull
  public final TextView txtErrorDialogEdit;

  @NonNull
  public final TextView txtErrorDialogClose;

  @NonNull
  public final LinearLayout viewRates;

  @NonNull
  public final NightmodeTextView txtRates;

  @NonNull
  public final View viewRatesShadow;

  @NonNull
  public final LinearLayout viewOpeningHours;

  @NonNull
  public final LinearLayout viewOpeningHoursContent;

  @NonNull
  public final View viewOpeningHoursShadow;

  @NonNull
  public final LinearLayout viewOther;

  @NonNull
  public final NightmodeTextView txtOther1Left;

  @NonNull
  public final NightmodeTextView txtOther1Right;

  @NonNull
  public final NightmodeTextView txtOther2Left;

  @NonNull
  public final NightmodeTextView txtOther2Right;

  @NonNull
  public final View leftRightSpacingView;

  @NonNull
  public final MultiButton btnVehicleSettings;

  @NonNull
  public final MultiButton btnNavigate;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * constructor itself checks nothing.
   */
  private ActivityCitsParkingBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarActionsBinding toolbarInclude, @NonNull NightmodeTextView txtParkingTitle,
      @NonNull NightmodeTextView txtParkingSubtitle, @NonNull NightmodeTextView txtAddress,
      @NonNull NightmodeTextView txtFreeParkingSpaces, @NonNull LinearLayout viewErrorDialog,
      @NonNull TextView txtErrorDialogEdit, @NonNull TextView txtErrorDialogClose,
      @NonNull LinearLayout viewRates, @NonNull NightmodeTextView txtRates,
      @NonNull View viewRatesShadow, @NonNull LinearLayout viewOpeningHours,
      @NonNull LinearLayout viewOpeningHoursContent, @NonNull View viewOpeningHoursShadow,
      @NonNull LinearLayout viewOther, @NonNull NightmodeTextView txtOther1Left,
      @NonNull NightmodeTextView txtOther1Right, @NonNull NightmodeTextView txtOther2Left,
      @NonNull NightmodeTextView txtOther2Right, @NonNull View leftRightSpacingView,
      @NonNull MultiButton btnVehicleSettings, @NonNull MultiButton btnNavigate) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.txtParkingTitle = txtParkingTitle;
    this.txtParkingSubtitle = txtParkingSubtitle;
    this.txtAddress = txtAddress;
    this.txtFreeParkingSpaces = txtFreeParkingSpaces;
    this.viewErrorDialog = viewErrorDialog;
    this.txtErrorDialogEdit = txtErrorDialogEdit;
    this.txtErrorDialogClose = txtErrorDialogClose;
    this.viewRates = viewRates;
    this.txtRates = txtRates;
    this.viewRatesShadow = viewRatesShadow;
    this.viewOpeningHours = viewOpeningHours;
    this.viewOpeningHoursContent = viewOpeningHoursContent;
    this.viewOpeningHoursShadow = viewOpeningHoursShadow;
    this.viewOther = viewOther;
    this.txtOther1Left = txtOther1Left;
    this.txtOther1Right = txtOther1Right;
    this.txtOther2Left = txtOther2Left;
    this.txtOther2Right = txtOther2Right;
    this.leftRightSpacingView = leftRightSpacingView;
    this.btnVehicleSettings = btnVehicleSettings;
    this.btnNavigate = btnNavigate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, cast there to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCitsParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent. Inflating without a parent drops the layout parameters declared on
    // the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitsParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand when asked. That way the
    // inflater returns the layout root rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_cits_parking, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitsParkingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was missing.
    int id;
    // Each failed lookup breaks out to the error path below, so the first missing view in this
    // order decides the message. Example: if txtAddress and btnNavigate were both absent, only
    // txtAddress is named.
    missingId: {
      id = R.id.toolbarInclude;
      // The toolbar include is found as a plain View and handed to ToolbarActionsBinding.bind
      // before the next lookup here.
      View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncludeView == null) {
        break missingId;
      }
      ToolbarActionsBinding toolbarInclude = ToolbarActionsBinding.bind(toolbarIncludeView);

      id = R.id.txtParkingTitle;
      // For typed fields such as this one, a view of another type under the right ID fails with a
      // ClassCastException at the assignment, not with the missing-ID error.
      NightmodeTextView txtParkingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtParkingTitle == null) {
        break missingId;
      }

      id = R.id.txtParkingSubtitle;
      NightmodeTextView txtParkingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtParkingSubtitle == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      NightmodeTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtFreeParkingSpaces;
      NightmodeTextView txtFreeParkingSpaces = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeParkingSpaces == null) {
        break missingId;
      }

      id = R.id.viewErrorDialog;
      LinearLayout viewErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorDialog == null) {
        break missingId;
      }

      id = R.id.txtErrorDialogEdit;
      TextView txtErrorDialogEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorDialogEdit == null) {
        break missingId;
      }

      id = R.id.txtErrorDialogClose;
      TextView txtErrorDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorDialogClose == null) {
        break missingId;
      }

      id = R.id.viewRates;
      LinearLayout viewRates = ViewBindings.findChildViewById(rootView, id);
      if (viewRates == null) {
        break missingId;
      }

      id = R.id.txtRates;
      NightmodeTextView txtRates = ViewBindings.findChildViewById(rootView, id);
      if (txtRates == null) {
        break missingId;
      }

      id = R.id.viewRatesShadow;
      // Bound as a plain View, so a view of any type with this ID passes the lookup.
      View viewRatesShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewRatesShadow == null) {
        break missingId;
      }

      id = R.id.viewOpeningHours;
      LinearLayout viewOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (viewOpeningHours == null) {
        break missingId;
      }

      id = R.id.viewOpeningHoursContent;
      LinearLayout viewOpeningHoursContent = ViewBindings.findChildViewById(rootView, id);
      if (viewOpeningHoursContent == null) {
        break missingId;
      }

      id = R.id.viewOpeningHoursShadow;
      View viewOpeningHoursShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewOpeningHoursShadow == null) {
        break missingId;
      }

      id = R.id.viewOther;
      LinearLayout viewOther = ViewBindings.findChildViewById(rootView, id);
      if (viewOther == null) {
        break missingId;
      }

      id = R.id.txtOther1Left;
      NightmodeTextView txtOther1Left = ViewBindings.findChildViewById(rootView, id);
      if (txtOther1Left == null) {
        break missingId;
      }

      id = R.id.txtOther1Right;
      NightmodeTextView txtOther1Right = ViewBindings.findChildViewById(rootView, id);
      if (txtOther1Right == null) {
        break missingId;
      }

      id = R.id.txtOther2Left;
      NightmodeTextView txtOther2Left = ViewBindings.findChildViewById(rootView, id);
      if (txtOther2Left == null) {
        break missingId;
      }

      id = R.id.txtOther2Right;
      NightmodeTextView txtOther2Right = ViewBindings.findChildViewById(rootView, id);
      if (txtOther2Right == null) {
        break missingId;
      }

      id = R.id.leftRightSpacingView;
      View leftRightSpacingView = ViewBindings.findChildViewById(rootView, id);
      if (leftRightSpacingView == null) {
        break missingId;
      }

      id = R.id.btnVehicleSettings;
      MultiButton btnVehicleSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnVehicleSettings == null) {
        break missingId;
      }

      id = R.id.btnNavigate;
      MultiButton btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. rootView is cast here, so a root that is not a
      // LinearLayout fails with a ClassCastException even though every child was found.
      return new ActivityCitsParkingBinding((LinearLayout) rootView, toolbarInclude,
          txtParkingTitle, txtParkingSubtitle, txtAddress, txtFreeParkingSpaces, viewErrorDialog,
          txtErrorDialogEdit, txtErrorDialogClose, viewRates, txtRates, viewRatesShadow,
          viewOpeningHours, viewOpeningHoursContent, viewOpeningHoursShadow, viewOther,
          txtOther1Left, txtOther1Right, txtOther2Left, txtOther2Right, leftRightSpacingView,
          btnVehicleSettings, btnNavigate);
    }
    // Turns the ID left in id into its full resource name, in package:type/entry form.
    // getResourceName throws Resources.NotFoundException if these resources do not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers of bind and inflate
    // get no compile-time warning about it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
