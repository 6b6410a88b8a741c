/*
 * Inflates and binds the complete-profile name screen: a scroll view root holding a continue
 * button, a text input and a later button. Both inflate overloads end in bind, which finds each
 * child by id and casts the root last.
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
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;
import nl.talririx.views.nightmode.NightmodeScrollView;

/**
 * View binding for the fragment_complete_profile_name layout.
 */
public final class NameBinding implements ViewBinding {
  /**
   * The root is a public field here as well as the value of getRoot, so callers can reach the
   * scroll view either way.
   */
  @NonNull
  public final NightmodeScrollView root;

  @NonNull
  public final MultiButton continueButton;

  @NonNull
  public final NightmodeFMTextInput input;

  @NonNull
  public final NightmodeTextView laterButton;

  public NameBinding(@NonNull NightmodeScrollView rootView, @NonNull MultiButton continueButton,
      @NonNull NightmodeFMTextInput input, @NonNull NightmodeTextView laterButton) {
    this.root = rootView;
    this.continueButton = continueButton;
    this.input = input;
    this.laterButton = laterButton;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return root;
  }

  @NonNull
  public static NameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while
    // keeping the inflated root as the return value. The view is attached only by addView below,
    // so a null parent requires attachToParent to be false.
    View root = inflater.inflate(R.layout.fragment_complete_profile_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentCompleteProfileNameContinueButton;
      // findChildViewById takes its type from the assignment, so a view of another type under this
      // id fails with ClassCastException instead of the missing-view message.
      MultiButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fragmentCompleteProfileNameInputEditText;
      NightmodeFMTextInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.fragmentCompleteProfileNameLaterButton;
      NightmodeTextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a NightmodeScrollView; any other root throws
      // ClassCastException, and only after all three children were found.
      return new NameBinding((NightmodeScrollView) rootView, continueButton, input, laterButton);
    }
    // id still holds the id of the failed lookup, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
