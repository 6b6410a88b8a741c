/*
 * Binds the closure-reroute content layout. It inflates the layout or takes an already inflated
 * root, looks up its four required child views by ID and keeps them as final fields next to the
 * root. Both inflate overloads end in bind, so both paths share the same lookups and the same
 * failure: a NullPointerException that names the first ID not found.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the view_content_signal_closure_reroute layout.
 */
public final class SignalContentClosureRerouteBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to NightmodeLinearLayout, so a layout whose top
   * view is another type fails with a ClassCastException.
   */
  @NonNull
  private final NightmodeLinearLayout rootView;

  @NonNull
  public final SettingsNormalLayout rerouteRow;

  @NonNull
  public final NightmodeLinearLayout subOptionsContainer;

  @NonNull
  public final NightmodeTextView subtextView;

  @NonNull
  public final SettingsNormalLayout warnRow;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned non-null.
   */
  private SignalContentClosureRerouteBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull SettingsNormalLayout rerouteRow, @NonNull NightmodeLinearLayout subOptionsContainer,
      @NonNull NightmodeTextView subtextView, @NonNull SettingsNormalLayout warnRow) {
    this.rootView = rootView;
    this.rerouteRow = rerouteRow;
    this.subOptionsContainer = subOptionsContainer;
    this.subtextView = subtextView;
    this.warnRow = warnRow;
  }

  @Override
  @NonNull
  public NightmodeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignalContentClosureRerouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalContentClosureRerouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params, but the call returns the layout's own root rather than the parent. Attaching
    // is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_content_signal_closure_reroute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalContentClosureRerouteBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID just tried, so the
    // code after the block reports only the first missing view.
    missingId: {
      id = R.id.rerouteRow;
      SettingsNormalLayout rerouteRow = ViewBindings.findChildViewById(rootView, id);
      if (rerouteRow == null) {
        break missingId;
      }

      id = R.id.subOptionsContainer;
      NightmodeLinearLayout subOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subOptionsContainer == null) {
        break missingId;
      }

      id = R.id.subtextView;
      NightmodeTextView subtextView = ViewBindings.findChildViewById(rootView, id);
      if (subtextView == null) {
        break missingId;
      }

      id = R.id.warnRow;
      SettingsNormalLayout warnRow = ViewBindings.findChildViewById(rootView, id);
      if (warnRow == null) {
        break missingId;
      }

      return new SignalContentClosureRerouteBinding((NightmodeLinearLayout) rootView, rerouteRow,
          subOptionsContainer, subtextView, warnRow);
    }
    // getResourceName turns the int ID back into its full resource name. A layout without warnRow
    // yields a message ending in id/warnRow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
