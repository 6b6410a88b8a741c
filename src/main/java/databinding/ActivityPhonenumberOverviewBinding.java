/*
 * Wraps the activity_phonenumber_overview view tree: a LinearLayout root, a MultiButton with id
 * finishButton and a nested LinearLayout with id helpdeskPhoneNumbers. bind resolves the button
 * first and the container second. It constructs the binding only when both exist and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;

/**
 * View binding for the activity_phonenumber_overview layout.
 */
public final class ActivityPhonenumberOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiButton finishButton;

  /**
   * Both the root and this container are LinearLayouts. This field is the child found by id, not
   * the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout helpdeskPhoneNumbers;

  private ActivityPhonenumberOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull MultiButton finishButton, @NonNull LinearLayout helpdeskPhoneNumbers) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.helpdeskPhoneNumbers = helpdeskPhoneNumbers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonenumberOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonenumberOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout parameters only. The view is attached below on request, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_phonenumber_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonenumberOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.finishButton;
      MultiButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // Searched only after finishButton was found, so a missing button is reported even if this
      // container is missing too.
      id = R.id.helpdeskPhoneNumbers;
      LinearLayout helpdeskPhoneNumbers = ViewBindings.findChildViewById(rootView, id);
      if (helpdeskPhoneNumbers == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root.
      return new ActivityPhonenumberOverviewBinding((LinearLayout) rootView, finishButton,
          helpdeskPhoneNumbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
