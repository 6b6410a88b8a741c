/*
 * Binds the fragment_complete_profile_gender layout: a night-mode ScrollView root holding a
 * MultiButton continue button and three NightmodeTextView options. bind checks each child in turn
 * under its fragmentCompleteProfileGender-prefixed ID and throws on the first one missing. inflate
 * builds the tree and calls bind.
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
import nl.talririx.views.nightmode.NightmodeScrollView;

/**
 * View binding for the fragment_complete_profile_gender layout.
 */
public final class GenderBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a public field named root; getRoot returns this
   * same object.
   */
  @NonNull
  public final NightmodeScrollView root;

  @NonNull
  public final MultiButton continueButton;

  @NonNull
  public final NightmodeTextView femaleOption;

  /**
   * The three NightmodeTextView fields share a type, so the female, later and male arguments must
   * stay in constructor order.
   */
  @NonNull
  public final NightmodeTextView laterButton;

  @NonNull
  public final NightmodeTextView maleOption;

  public GenderBinding(@NonNull NightmodeScrollView rootView, @NonNull MultiButton continueButton,
      @NonNull NightmodeTextView femaleOption, @NonNull NightmodeTextView laterButton,
      @NonNull NightmodeTextView maleOption) {
    this.root = rootView;
    this.continueButton = continueButton;
    this.femaleOption = femaleOption;
    this.laterButton = laterButton;
    this.maleOption = maleOption;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return root;
  }

  @NonNull
  public static GenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; attaching follows only when
    // requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_complete_profile_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names drop the fragmentCompleteProfileGender prefix of their IDs: this ID feeds
      // continueButton, and Female, LaterButton and Male feed the three options. id is set before
      // each lookup, so a break leaves it on the first missing view.
      id = R.id.fragmentCompleteProfileGenderContinueButton;
      MultiButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fragmentCompleteProfileGenderFemale;
      NightmodeTextView femaleOption = ViewBindings.findChildViewById(rootView, id);
      if (femaleOption == null) {
        break missingId;
      }

      id = R.id.fragmentCompleteProfileGenderLaterButton;
      NightmodeTextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.fragmentCompleteProfileGenderMale;
      NightmodeTextView maleOption = ViewBindings.findChildViewById(rootView, id);
      if (maleOption == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a NightmodeScrollView.
      return new GenderBinding((NightmodeScrollView) rootView, continueButton, femaleOption,
          laterButton, maleOption);
    }
    // Reports the full resource name, so the message shows the prefixed ID, such as
    // fragmentCompleteProfileGenderMale, rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
