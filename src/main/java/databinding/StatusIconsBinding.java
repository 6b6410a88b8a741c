/*
 * Binds the status_icons layout. The inflate methods build the view tree from the layout resource
 * and pass its root to bind. bind looks up the three ImageView children by ID and stores them with
 * the root in final fields. A missing child makes bind throw instead of returning a partly filled
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the status_icons layout.
 */
public final class StatusIconsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView middleIcon;

  @NonNull
  public final ImageView rightIcon;

  private StatusIconsBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView middleIcon, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.middleIcon = middleIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching happens
    // separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.status_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusIconsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a child is missing and the block is
    // left, id therefore names the first missing view in this order.
    missingId: {
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.middleIcon;
      ImageView middleIcon = ViewBindings.findChildViewById(rootView, id);
      if (middleIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      return new StatusIconsBinding((LinearLayout) rootView, leftIcon, middleIcon, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
