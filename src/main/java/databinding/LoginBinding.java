/*
 * Binds the activity_login layout: a NightmodeConstraintLayout root and a NightmodeToolbar found
 * under the ID toolbarLogin and exposed as toolbar. bind throws NullPointerException naming that
 * ID if the toolbar is not found. The public constructor builds a binding without that check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.nightmode.NightmodeToolbar;

/**
 * View binding for the activity_login layout.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeToolbar toolbar;

  public LoginBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is called toolbar but the layout ID is toolbarLogin, so renaming the ID in the
      // layout means changing this constant.
      id = R.id.toolbarLogin;
      NightmodeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the top view to be a NightmodeConstraintLayout.
      return new LoginBinding((NightmodeConstraintLayout) rootView, toolbar);
    }
    // Reachable only through the break above, when id is still R.id.toolbarLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
