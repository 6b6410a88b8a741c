/*
 * Gives typed access to the four views of the update_available layout: a device type text, a
 * description, an update-now MultiButton and a later text. inflate creates the tree detached, adds
 * it to the parent only when asked, and hands the root to bind. bind finds the children by id in a
 * fixed order and throws NullPointerException naming the first one that is absent. The public root
 * and the private rootView are the same LinearLayout, and bind always records kind 0.
 */
package bindings;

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
 * View binding for the update_available layout.
 */
public final class UpdateAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object that getRoot() returns, offered as a field for callers that read the
   * root directly.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final NightmodeTextView deviceTypeText;

  @NonNull
  public final NightmodeTextView updateAvailableDescription;

  @NonNull
  public final MultiButton updateAvailableNow;

  @NonNull
  public final TextView updateLater;

  /** Which of the layouts of this shape the binding holds (set by its users). */
  public final int kind;

  /**
   * kind is kept as passed. bind passes 0, so any other value comes only from callers that
   * construct the binding by hand.
   */
  public UpdateAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull NightmodeTextView deviceTypeText,
      @NonNull NightmodeTextView updateAvailableDescription,
      @NonNull MultiButton updateAvailableNow, @NonNull TextView updateLater, int kind) {
    this.rootView = rootView;
    this.deviceTypeText = deviceTypeText;
    this.updateAvailableDescription = updateAvailableDescription;
    this.updateAvailableNow = updateAvailableNow;
    this.updateLater = updateLater;
    this.kind = kind;
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the parent only shapes the layout params. Attaching happens in
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.update_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAvailableBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When the labeled block is left early, it names the view that
    // was just found missing.
    int id;
    missingId: {
      id = R.id.deviceTypeText;
      NightmodeTextView deviceTypeText = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeText == null) {
        break missingId;
      }

      id = R.id.updateAvailableDescription;
      NightmodeTextView updateAvailableDescription = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailableDescription == null) {
        break missingId;
      }

      id = R.id.updateAvailableNow;
      MultiButton updateAvailableNow = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailableNow == null) {
        break missingId;
      }

      id = R.id.updateLater;
      TextView updateLater = ViewBindings.findChildViewById(rootView, id);
      if (updateLater == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the top view of the layout is not a
      // LinearLayout. The literal 0 becomes kind.
      return new UpdateAvailableBinding((LinearLayout) rootView, deviceTypeText,
          updateAvailableDescription, updateAvailableNow, updateLater, 0);
    }
    // The resource name is the full package:id/name form of the first missing view. For example,
    // if deviceTypeText and the description are found but updateAvailableNow is not, the message
    // names updateAvailableNow and never checks updateLater.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
