package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * A root with two child views, for two layouts; each reader uses its own names and casts the views:
 * kind 0, bottom_sheet_parking_destination (ParkingGuidanceBottomView): draggableContainer and
 * recyclerView;
 * kind 1, no_internet (the noInternetLayout include of fragment_invite_friends, bound by bind):
 * image and messageText.
 */
public final class NoInternetBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View draggableContainer;

  @NonNull
  public final View recyclerView;

  @NonNull
  public final View image;

  @NonNull
  public final View messageText;
  /** The root under the id the no_internet layout gives it (rootLayout); the invite screen shows and hides it. */
  @NonNull
  public final View rootLayout;

  public final int kind;

  public NoInternetBinding(@NonNull View root, @NonNull View first, @NonNull View second,
      int kind) {
    this.root = root;
    this.rootLayout = root;
    this.draggableContainer = first;
    this.image = first;
    this.recyclerView = second;
    this.messageText = second;
    this.kind = kind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Binds the no_internet layout. */
  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noInternetImage;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.messageText;
      View messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new NoInternetBinding(rootView, image, messageText, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
