/*
 * Gives typed access to the activity_create_profile layout. Under a night-mode constraint layout
 * root sit a close image, a description text, googleButton (a night-mode text view) with its own
 * progress bar, and an openEmailButton MultiButton. inflate creates the layout and passes its root
 * to bind. bind resolves the five views by id in order and throws NullPointerException naming the
 * first one it cannot find. The binding holds only these references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the activity_create_profile layout.
 */
public final class ActivityCreateProfileBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeImageView closeButton;

  @NonNull
  public final NightmodeTextView description;

  /**
   * Typed as NightmodeTextView, not a button class; the field type follows the view declared in
   * the layout.
   */
  @NonNull
  public final NightmodeTextView googleButton;

  @NonNull
  public final ProgressBar googleProgress;

  @NonNull
  public final MultiButton openEmailButton;

  /**
   * Takes the views already resolved; calling it directly skips the existence checks bind makes.
   */
  public ActivityCreateProfileBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeImageView closeButton, @NonNull NightmodeTextView description,
      @NonNull NightmodeTextView googleButton, @NonNull ProgressBar googleProgress,
      @NonNull MultiButton openEmailButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.googleButton = googleButton;
    this.googleProgress = googleProgress;
    this.openEmailButton = openEmailButton;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params and the inflater never attaches; the root is added
    // by hand below when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateProfileBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so it names the missing view when the
    // block is left by break.
    int id;
    missingId: {
      id = R.id.closeButton;
      NightmodeImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      NightmodeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.googleButton;
      NightmodeTextView googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.googleProgress;
      ProgressBar googleProgress = ViewBindings.findChildViewById(rootView, id);
      if (googleProgress == null) {
        break missingId;
      }

      id = R.id.openEmailButton;
      MultiButton openEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (openEmailButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to
      // NightmodeConstraintLayout.
      return new ActivityCreateProfileBinding((NightmodeConstraintLayout) rootView, closeButton,
          description, googleButton, googleProgress, openEmailButton);
    }
    // Example: with closeButton and description present but googleButton absent, id is
    // R.id.googleButton and the message ends in its id/googleButton name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
