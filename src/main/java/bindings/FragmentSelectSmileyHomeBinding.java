/*
 * Holds the smiley home layout's root and seven required children: two AppCompatButtons, a finish
 * MultiButton, a CircleImageView with its overlay, a subtitle and a widget RecyclerView. inflate
 * builds the view tree and passes its root to bind, and bind can also be called on a tree inflated
 * elsewhere. Lookups run in a fixed order, and the first missing id ends binding with a
 * NullPointerException naming it. All fields are final, so the binding refers to the views that
 * were present when bind ran.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the fragment_select_smiley_home layout.
 */
public final class FragmentSelectSmileyHomeBinding implements ViewBinding {
  @NonNull
  private final NightmodeRelativeLayout rootView;

  @NonNull
  public final AppCompatButton continueSmileyPhotoButton;

  @NonNull
  public final AppCompatButton editSmileyPhotoButton;

  @NonNull
  public final MultiButton finishButton;

  @NonNull
  public final CircleImageView smileyPhoto;

  @NonNull
  public final RelativeLayout smileyPhotoOverlay;

  @NonNull
  public final NightmodeTextView smileySubtitle;

  @NonNull
  public final RecyclerView widgetRecyclerView;

  public FragmentSelectSmileyHomeBinding(@NonNull NightmodeRelativeLayout rootView,
      @NonNull AppCompatButton continueSmileyPhotoButton,
      @NonNull AppCompatButton editSmileyPhotoButton, @NonNull MultiButton finishButton,
      @NonNull CircleImageView smileyPhoto, @NonNull RelativeLayout smileyPhotoOverlay,
      @NonNull NightmodeTextView smileySubtitle, @NonNull RecyclerView widgetRecyclerView) {
    this.rootView = rootView;
    this.continueSmileyPhotoButton = continueSmileyPhotoButton;
    this.editSmileyPhotoButton = editSmileyPhotoButton;
    this.finishButton = finishButton;
    this.smileyPhoto = smileyPhoto;
    this.smileyPhotoOverlay = smileyPhotoOverlay;
    this.smileySubtitle = smileySubtitle;
    this.widgetRecyclerView = widgetRecyclerView;
  }

  @Override
  @NonNull
  public NightmodeRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout parameters and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static FragmentSelectSmileyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root rather than the
   * parent, and bind receives the right view. Attaching is done afterwards with addView;
   * attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentSelectSmileyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_smiley_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSmileyHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id. For
    // example, if smileyPhoto is absent, the first three lookups succeed and id holds
    // R.id.smileyPhoto when the break runs. The exception message then ends with that id's
    // resource name.
    missingId: {
      id = R.id.continueSmileyPhotoButton;
      AppCompatButton continueSmileyPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (continueSmileyPhotoButton == null) {
        break missingId;
      }

      id = R.id.editSmileyPhotoButton;
      AppCompatButton editSmileyPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (editSmileyPhotoButton == null) {
        break missingId;
      }

      id = R.id.finishButton;
      MultiButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.smileyPhoto;
      CircleImageView smileyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (smileyPhoto == null) {
        break missingId;
      }

      id = R.id.smileyPhotoOverlay;
      RelativeLayout smileyPhotoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (smileyPhotoOverlay == null) {
        break missingId;
      }

      id = R.id.smileySubtitle;
      NightmodeTextView smileySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (smileySubtitle == null) {
        break missingId;
      }

      id = R.id.widgetRecyclerView;
      RecyclerView widgetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (widgetRecyclerView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the cast requires the layout root
      // to be a NightmodeRelativeLayout.
      return new FragmentSelectSmileyHomeBinding((NightmodeRelativeLayout) rootView,
          continueSmileyPhotoButton, editSmileyPhotoButton, finishButton, smileyPhoto,
          smileyPhotoOverlay, smileySubtitle, widgetRecyclerView);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
