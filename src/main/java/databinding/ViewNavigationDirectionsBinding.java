/*
 * Binds the view_navigation_directions layout to typed fields: ten views under a LinearLayout
 * root, among them two CardViews, a nested LinearLayout and a RoadView. The inflate overloads
 * create the tree from the layout resource and then delegate to bind. bind resolves every child by
 * ID before constructing the holder, so a binding returned by bind has all its fields filled. The
 * one-argument inflate leaves the tree detached, while the three-argument form can attach it to a
 * parent. Each field keeps the view found at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.RoadView;

/**
 * View binding for the view_navigation_directions layout.
 */
public final class ViewNavigationDirectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navigationExitText;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final TextView navigationKmText;

  @NonNull
  public final CardView navigationLaneGuidanceCardView;

  @NonNull
  public final LinearLayout navigationLaneGuidanceLayout;

  @NonNull
  public final CardView navigationNextInstructionCardView;

  @NonNull
  public final ImageView navigationNextInstructionImage;

  @NonNull
  public final TextView navigationRoadNameText;

  @NonNull
  public final RoadView navigationRoadView;

  @NonNull
  public final TextView navigationSecondText;

  /**
   * Public, so a binding can also be built from views obtained elsewhere. It stores the arguments
   * as given and does no lookup or null check of its own.
   */
  public ViewNavigationDirectionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navigationExitText, @NonNull ImageView navigationIcon,
      @NonNull TextView navigationKmText, @NonNull CardView navigationLaneGuidanceCardView,
      @NonNull LinearLayout navigationLaneGuidanceLayout,
      @NonNull CardView navigationNextInstructionCardView,
      @NonNull ImageView navigationNextInstructionImage, @NonNull TextView navigationRoadNameText,
      @NonNull RoadView navigationRoadView, @NonNull TextView navigationSecondText) {
    this.rootView = rootView;
    this.navigationExitText = navigationExitText;
    this.navigationIcon = navigationIcon;
    this.navigationKmText = navigationKmText;
    this.navigationLaneGuidanceCardView = navigationLaneGuidanceCardView;
    this.navigationLaneGuidanceLayout = navigationLaneGuidanceLayout;
    this.navigationNextInstructionCardView = navigationNextInstructionCardView;
    this.navigationNextInstructionImage = navigationNextInstructionImage;
    this.navigationRoadNameText = navigationRoadNameText;
    this.navigationRoadView = navigationRoadView;
    this.navigationSecondText = navigationSecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching: the parent only supplies layout params, and
    // addView below does the attaching. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.view_navigation_directions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationDirectionsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup jumps past the return to the error path below, with id
    // still holding the ID searched last.
    missingId: {
      // Lookups run in this fixed order. When several views are missing, only the first one here
      // is reported, for example navigationExitText before navigationIcon.
      id = R.id.navigationExitText;
      TextView navigationExitText = ViewBindings.findChildViewById(rootView, id);
      if (navigationExitText == null) {
        break missingId;
      }

      id = R.id.navigationIcon;
      ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationIcon == null) {
        break missingId;
      }

      id = R.id.navigationKmText;
      TextView navigationKmText = ViewBindings.findChildViewById(rootView, id);
      if (navigationKmText == null) {
        break missingId;
      }

      id = R.id.navigationLaneGuidanceCardView;
      CardView navigationLaneGuidanceCardView = ViewBindings.findChildViewById(rootView, id);
      if (navigationLaneGuidanceCardView == null) {
        break missingId;
      }

      id = R.id.navigationLaneGuidanceLayout;
      LinearLayout navigationLaneGuidanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLaneGuidanceLayout == null) {
        break missingId;
      }

      id = R.id.navigationNextInstructionCardView;
      CardView navigationNextInstructionCardView = ViewBindings.findChildViewById(rootView, id);
      if (navigationNextInstructionCardView == null) {
        break missingId;
      }

      id = R.id.navigationNextInstructionImage;
      ImageView navigationNextInstructionImage = ViewBindings.findChildViewById(rootView, id);
      if (navigationNextInstructionImage == null) {
        break missingId;
      }

      id = R.id.navigationRoadNameText;
      TextView navigationRoadNameText = ViewBindings.findChildViewById(rootView, id);
      if (navigationRoadNameText == null) {
        break missingId;
      }

      id = R.id.navigationRoadView;
      RoadView navigationRoadView = ViewBindings.findChildViewById(rootView, id);
      if (navigationRoadView == null) {
        break missingId;
      }

      id = R.id.navigationSecondText;
      TextView navigationSecondText = ViewBindings.findChildViewById(rootView, id);
      if (navigationSecondText == null) {
        break missingId;
      }

      // Reached only after all ten lookups found a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ViewNavigationDirectionsBinding((LinearLayout) rootView, navigationExitText,
          navigationIcon, navigationKmText, navigationLaneGuidanceCardView,
          navigationLaneGuidanceLayout, navigationNextInstructionCardView,
          navigationNextInstructionImage, navigationRoadNameText, navigationRoadView,
          navigationSecondText);
    }
    // getResourceName gives the full name in package:type/entry form. A missing navigationKmText
    // therefore yields a message ending in :id/navigationKmText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
