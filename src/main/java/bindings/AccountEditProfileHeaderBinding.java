/*
 * Holds typed references to the four children of the account edit profile header layout and the
 * root they sit in. inflate creates the layout and passes its root to bind. bind looks up each
 * child by id in order and stops at the first missing one with a NullPointerException naming it;
 * otherwise it builds the binding with kind 0. AccountEditProfileBinding uses the same bind for
 * the header included in its own layout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeCircleImageView;

/**
 * View binding for the view_account_edit_profile_header layout.
 */
public final class AccountEditProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CircleImageView headerOverlay;

  @NonNull
  public final NightmodeCircleImageView headerPhoto;

  @NonNull
  public final NightmodeTextView headerText;

  /** Which of the layouts of this shape the binding holds (set by its users). */
  public final int kind;

  /**
   * kind is stored as given; no range is checked, so any int is accepted.
   */
  public AccountEditProfileHeaderBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull CircleImageView headerOverlay,
      @NonNull NightmodeCircleImageView headerPhoto, @NonNull NightmodeTextView headerText,
      int kind) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.headerOverlay = headerOverlay;
    this.headerPhoto = headerPhoto;
    this.headerText = headerText;
    this.kind = kind;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountEditProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountEditProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the header's own root; attachToParent
    // true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_account_edit_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountEditProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountEditProfileHeaderFrameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.accountEditProfileHeaderOverlay;
      CircleImageView headerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (headerOverlay == null) {
        break missingId;
      }

      id = R.id.accountEditProfileHeaderPhoto;
      NightmodeCircleImageView headerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (headerPhoto == null) {
        break missingId;
      }

      id = R.id.accountEditProfileHeaderText;
      NightmodeTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // bind always passes kind 0, so every binding made through bind or inflate carries 0; other
      // values come only from direct constructor calls. The cast requires a
      // NightmodeConstraintLayout root.
      return new AccountEditProfileHeaderBinding((NightmodeConstraintLayout) rootView, frameLayout,
          headerOverlay, headerPhoto, headerText, 0);
    }
    // id still holds the lookup that broke out of the block, so the message names the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
