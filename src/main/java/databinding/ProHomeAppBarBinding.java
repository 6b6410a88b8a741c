/*
 * Gives typed access to the views of the pro_home_app_bar layout, whose root must be a
 * MotionLayoutCollapsibleToolbar. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up four required child views by ID and throws if any is absent, so every public
 * view field of a returned binding is set. The root itself is exposed twice, once through
 * getRoot() and once as collapsibleToolbar.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.MotionLayoutCollapsibleToolbar;

/**
 * View binding for the pro_home_app_bar layout.
 */
public final class ProHomeAppBarBinding implements ViewBinding {
  @NonNull
  private final MotionLayoutCollapsibleToolbar rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final MotionLayoutCollapsibleToolbar collapsibleToolbar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView closeButtonBackground;

  @NonNull
  public final TextView homeProTitle;

  @NonNull
  public final ImageView icHomePro;

  public ProHomeAppBarBinding(@NonNull MotionLayoutCollapsibleToolbar rootView,
      @NonNull ImageView closeButton, @NonNull ImageView closeButtonBackground,
      @NonNull MotionLayoutCollapsibleToolbar collapsibleToolbar, @NonNull TextView homeProTitle,
      @NonNull ImageView icHomePro) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonBackground = closeButtonBackground;
    this.collapsibleToolbar = collapsibleToolbar;
    this.homeProTitle = homeProTitle;
    this.icHomePro = icHomePro;
  }

  @Override
  @NonNull
  public MotionLayoutCollapsibleToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProHomeAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProHomeAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params, and
    // the call returns the inflated root rather than the parent. Attaching is then done by hand on
    // the next lines. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pro_home_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProHomeAppBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A break out of this labelled block therefore leaves
    // id naming the first missing view, and the lines after the block turn it into a resource name
    // for the exception message.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeButtonBackground;
      ImageView closeButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonBackground == null) {
        break missingId;
      }

      id = R.id.homeProTitle;
      TextView homeProTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeProTitle == null) {
        break missingId;
      }

      id = R.id.icHomePro;
      ImageView icHomePro = ViewBindings.findChildViewById(rootView, id);
      if (icHomePro == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. Both casts throw ClassCastException if the
      // root is not a MotionLayoutCollapsibleToolbar.
      return new ProHomeAppBarBinding((MotionLayoutCollapsibleToolbar) rootView, closeButton,
          closeButtonBackground, (MotionLayoutCollapsibleToolbar) rootView, homeProTitle,
          icHomePro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
