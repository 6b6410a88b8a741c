package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * The binding type the fleet onboarding fragments cast the activity's binding to: it gives the
 * activity layout's header and loading overlay. ActivityFleetOnboardingBinding extends it.
 */
public class ActivityBinding implements ViewBinding {
  @NonNull
  private final View root;

  @Nullable
  public final View headerView;

  @Nullable
  public final View loadingOverlay;

  public ActivityBinding(@NonNull View root) {
    this.root = root;
    this.headerView = ViewBindings.findChildViewById(root, R.id.headerView);
    this.loadingOverlay = ViewBindings.findChildViewById(root, R.id.loadingOverlay);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
