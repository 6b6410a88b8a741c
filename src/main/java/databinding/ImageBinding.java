/*
 * Wraps the fragment_complete_profile_image layout, whose root is a NightmodeScrollView, with
 * fields for a circle image view, a MultiButton and a NightmodeTextView. bind checks the three
 * children by ID one after another and either builds the binding or throws NullPointerException
 * naming the first missing ID. The public constructor lets callers build a binding directly,
 * skipping those checks.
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
import nl.talririx.views.nightmode.NightmodeCircleImageView;
import nl.talririx.views.nightmode.NightmodeScrollView;

/**
 * View binding for the fragment_complete_profile_image layout.
 */
public final class ImageBinding implements ViewBinding {
  /**
   * Exposed publicly as well as through getRoot; both give the same scroll view.
   */
  @NonNull
  public final NightmodeScrollView root;

  @NonNull
  public final NightmodeCircleImageView image;

  @NonNull
  public final MultiButton continueButton;

  @NonNull
  public final NightmodeTextView uploadButton;

  public ImageBinding(@NonNull NightmodeScrollView rootView,
      @NonNull NightmodeCircleImageView image, @NonNull MultiButton continueButton,
      @NonNull NightmodeTextView uploadButton) {
    this.root = rootView;
    this.image = image;
    this.continueButton = continueButton;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_complete_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource IDs here do not match the field names (fragmentCompleteProfileImage fills
      // image, and so on). Renaming an ID in the layout therefore means changing these constants,
      // not the fields.
      id = R.id.fragmentCompleteProfileImage;
      NightmodeCircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.fragmentCompleteProfileImageContinueButton;
      MultiButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fragmentCompleteProfileUploadImageButton;
      NightmodeTextView uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      return new ImageBinding((NightmodeScrollView) rootView, image, continueButton, uploadButton);
    }
    // Reached only through a break, when id holds the ID whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
