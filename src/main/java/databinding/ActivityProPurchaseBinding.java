/*
 * Wraps the activity_pro_purchase view tree: a ConstraintLayout root with a RecyclerView, a
 * LinearLayout trial header, a BlueGradientButton and an ImageView, each found by id. inflate
 * builds the tree and delegates to bind, which checks the four ids in the order recyclerView,
 * trialHeader, buttonStartTrial, closeButtonBackground. The private constructor means every
 * instance comes from bind with all four views present. The first absent id ends the search and is
 * named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.BlueGradientButton;

/**
 * View binding for the activity_pro_purchase layout.
 */
public final class ActivityProPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the list view is held. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout trialHeader;

  @NonNull
  public final BlueGradientButton buttonStartTrial;

  @NonNull
  public final ImageView closeButtonBackground;

  private ActivityProPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout trialHeader,
      @NonNull BlueGradientButton buttonStartTrial, @NonNull ImageView closeButtonBackground) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.trialHeader = trialHeader;
    this.buttonStartTrial = buttonStartTrial;
    this.closeButtonBackground = closeButtonBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters. Attaching via addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pro_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so the failure path reports the view that was actually
      // missing.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.trialHeader;
      LinearLayout trialHeader = ViewBindings.findChildViewById(rootView, id);
      if (trialHeader == null) {
        break missingId;
      }

      id = R.id.buttonStartTrial;
      BlueGradientButton buttonStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartTrial == null) {
        break missingId;
      }

      // Last lookup: for example, with the other three found and this one missing, the message
      // names the closeButtonBackground resource.
      id = R.id.closeButtonBackground;
      ImageView closeButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBackground == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout.
      return new ActivityProPurchaseBinding((ConstraintLayout) rootView, recyclerView, trialHeader,
          buttonStartTrial, closeButtonBackground);
    }
    // Every missing view is signalled as a NullPointerException carrying the resource name, never
    // as a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
