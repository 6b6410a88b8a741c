/*
 * Binds the fragment_settings_route_suggestion layout, whose only required child is the
 * SettingsNormalLayout with ID melsaVikSwitch under a NightmodeConstraintLayout root. inflate
 * builds the tree and passes its root to bind, which finds that child and returns a binding, or
 * throws a NullPointerException naming the ID when it is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_route_suggestion layout.
 */
public final class RouteSuggestionSettingsBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final SettingsNormalLayout melsaVikSwitch;

  public RouteSuggestionSettingsBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull SettingsNormalLayout melsaVikSwitch) {
    this.rootView = rootView;
    this.melsaVikSwitch = melsaVikSwitch;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSuggestionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSuggestionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since attaching is done here rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.fragment_settings_route_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSuggestionSettingsBinding bind(@NonNull View rootView) {
    int id;
    // With one child the labeled block has a single failure exit: the break leads to the
    // exception, so melsaVikSwitch is the only ID the message can name.
    missingId: {
      id = R.id.melsaVikSwitch;
      SettingsNormalLayout melsaVikSwitch = ViewBindings.findChildViewById(rootView, id);
      if (melsaVikSwitch == null) {
        break missingId;
      }

      return new RouteSuggestionSettingsBinding((NightmodeConstraintLayout) rootView,
          melsaVikSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
