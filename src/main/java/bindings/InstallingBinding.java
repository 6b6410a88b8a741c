/*
 * Binds the installing layout: a LinearLayout root with a close MultiButton, a description
 * NightmodeTextView, a SimpleProgressBar and two TextViews. inflate inflates the layout and
 * delegates to bind, which resolves the five children in order and throws on the first missing id.
 * The root is exposed both through getRoot() and through the public root field, and both refer to
 * the same object.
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
import nl.talririx.views.SimpleProgressBar;

/**
 * View binding for the installing layout.
 */
public final class InstallingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: the constructor sets it to rootView, so it is an alias for getRoot()
   * rather than a separate child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MultiButton installingClose;

  @NonNull
  public final NightmodeTextView installingDescription;

  @NonNull
  public final SimpleProgressBar installingProgress;

  @NonNull
  public final TextView installingText;

  @NonNull
  public final TextView installingTitleText;

  public InstallingBinding(@NonNull LinearLayout rootView, @NonNull MultiButton installingClose,
      @NonNull NightmodeTextView installingDescription,
      @NonNull SimpleProgressBar installingProgress, @NonNull TextView installingText,
      @NonNull TextView installingTitleText) {
    this.rootView = rootView;
    this.installingClose = installingClose;
    this.installingDescription = installingDescription;
    this.installingProgress = installingProgress;
    this.installingText = installingText;
    this.installingTitleText = installingTitleText;
    // Assigned from the rootView parameter because the constructor takes no separate root
    // argument, which keeps the two references identical.
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands the parent to the inflater for layout parameters with attach false, then attaches with
   * addView when asked. A null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static InstallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.installing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallingBinding bind(@NonNull View rootView) {
    int id;
    // With installingProgress missing, installingClose and installingDescription resolve, id is
    // R.id.installingProgress at the break, and the exception names it.
    missingId: {
      id = R.id.installingClose;
      MultiButton installingClose = ViewBindings.findChildViewById(rootView, id);
      if (installingClose == null) {
        break missingId;
      }

      id = R.id.installingDescription;
      NightmodeTextView installingDescription = ViewBindings.findChildViewById(rootView, id);
      if (installingDescription == null) {
        break missingId;
      }

      id = R.id.installingProgress;
      SimpleProgressBar installingProgress = ViewBindings.findChildViewById(rootView, id);
      if (installingProgress == null) {
        break missingId;
      }

      id = R.id.installingText;
      TextView installingText = ViewBindings.findChildViewById(rootView, id);
      if (installingText == null) {
        break missingId;
      }

      id = R.id.installingTitleText;
      TextView installingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (installingTitleText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and that same view also fills the root field in the
      // constructor.
      return new InstallingBinding((LinearLayout) rootView, installingClose, installingDescription,
          installingProgress, installingText, installingTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
