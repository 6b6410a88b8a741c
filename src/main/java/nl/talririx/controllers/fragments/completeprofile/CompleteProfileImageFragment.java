/*
 * Lets the user set a profile picture during profile completion, taken with the camera or picked
 * from the gallery. setBinding inflates the layout and checks its required children. Each time the
 * fragment resumes, onResume loads the current profile photo into the image view and attaches
 * click listeners to the image and the upload button. pickImage starts a chooser, and
 * onActivityResult turns the returned picture into a bitmap, inserts it into the media store,
 * stores the new URI in the static ProfileImageFullscreenActivity.profileImageUri and opens that
 * activity. onContinue records an analytics event and finishes the hosting activity.
 */
package nl.talririx.controllers.fragments.completeprofile;

import androidx.viewbinding.ViewBindings;

import util.SafeCalls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;



import text.Analytics;

import base.BindingFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import databinding.ImageBinding;
import kotlin.Unit;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.ActionClickListener;
import nl.talririx.controllers.activities.profileimage.ProfileImageFullscreenActivity;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.nightmode.NightmodeCircleImageView;
import nl.talririx.views.nightmode.NightmodeScrollView;

import helpers.ViewPostHelper;
import nl.talririx.controllers.activities.roadassist.BusValueAction;

import widgets.ImageClickListener;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;

public final class CompleteProfileImageFragment extends BindingFragment {
  public static final int INITIAL_VALUE = 0;

  @Override
  public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
    // Inflated without a parent, so the root is not attached to any container here.
    View view = layoutInflater.inflate(R.layout.fragment_complete_profile_image, null, false);
    // Each required child is looked up in turn; id holds the one reported when it is missing
    int id = R.id.fragmentCompleteProfileImage;
    NightmodeCircleImageView image = (NightmodeCircleImageView) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileImage);
    if (image != null) {
      id = R.id.fragmentCompleteProfileImageContinueButton;
      MultiButton continueButton = (MultiButton) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileImageContinueButton);
      if (continueButton != null) {
        id = R.id.fragmentCompleteProfileImageFiller;
        if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileImageFiller) != null) {
          // The layout root is cast to NightmodeScrollView, so a different root type throws
          // ClassCastException.
          NightmodeScrollView root = (NightmodeScrollView) view;
          NightmodeTextView uploadButton = (NightmodeTextView) ViewBindings.findChildViewById(view, R.id.fragmentCompleteProfileUploadImageButton);
          if (uploadButton != null) {
            return new ImageBinding(root, image, continueButton, uploadButton);
          }
          // Here id is set only after the upload button lookup fails, while the earlier checks set
          // it before their lookup; either way the exception names the missing view.
          id = R.id.fragmentCompleteProfileUploadImageButton;
        }
      }
    }
    // Example: if the filler is missing, id still holds the filler's ID, so the message reports
    // that view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Returns the binding's root, or null when getBinding() gives none.
    ImageBinding specBinding = (ImageBinding)getBinding();
    return (specBinding != null ? specBinding.root : null);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The block receives the context and the result intent as its two arguments and casts them
    // back to their types.
    SafeCalls.safeLet(this.getContext(), data, new Function2() {
      @Override
      public Object invoke(Object contextArg, Object dataArg) {
        Context context = (Context) contextArg;
        Intent data = (Intent) dataArg;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Bitmap b;
        // A result with a "data" extra is read as a bitmap from the extras; otherwise the result's
        // URI, if there is one, is decoded through the content resolver.
        if (data.hasExtra("data")) {
          Bundle extras = data.getExtras();
          b = extras != null ? (Bitmap)extras.get("data") : null;
        } else {
          Bitmap bitmap = null;
          if (data.getData() != null) {
            try {
              bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
            } catch (IOException e) {
              // A failed decode is only printed: bitmap stays null, and the picture is skipped.
              e.printStackTrace();
            }

            b = bitmap;
          } else {
            b = null;
          }
        }

        if (b != null) {
          Uri imagePath = ProfileImageFullscreenActivity.profileImageUri;
          ByteArrayOutputStream bytes = new ByteArrayOutputStream();
          b.compress(Bitmap.CompressFormat.PNG, 100, bytes);
          // insertImage adds the bitmap to the device media store under the title profile_picture
          // and returns its content URI as a string, or null.
          String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), b, "profile_picture", null);
          // When no URI comes back, the previously stored profileImageUri stays in place.
          if (path != null) {
            Uri uri = Uri.parse(path);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(path)");
            ProfileImageFullscreenActivity.profileImageUri = uri;
          }
        }

        // The fullscreen activity is opened whether or not a new URI was stored.
        NavHostFragment.findNavController(CompleteProfileImageFragment.this)
            .navigate(R.id.action_completeProfileImageFragment_to_profileImageFullscreenActivity);
        return Unit.INSTANCE;
      }
    });
  }

  @Override
  public final void onResume() {
    super.onResume();
    ImageBinding specBinding = (ImageBinding)getBinding();
    if (specBinding != null) {
      // Runs on every resume, so the photo is reloaded each time the user comes back to this
      // screen.
      ViewPostHelper.loadProfilePhoto(this.getContext(), new BusValueAction(specBinding, 9));
      specBinding.image.setOnClickListener(new ActionClickListener(15, this, specBinding));
      specBinding.uploadButton.setOnClickListener(new ImageClickListener(14, this, specBinding));
    }
  }

  /**
   * Lets the user take a picture or pick one from the gallery; onActivityResult receives it (a
   * camera thumbnail in the "data" extra, a gallery picture as the result's URI).
   */
  public final void pickImage() {
    Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    Intent chooser = Intent.createChooser(galleryIntent, getString(R.string.profile_settings_add_picture));
    // The gallery intent is the chooser's main target; the camera capture intent is added through
    // EXTRA_INITIAL_INTENTS as an extra choice.
    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
    startActivityForResult(chooser, PICK_IMAGE_REQUEST);
  }

  private static final int PICK_IMAGE_REQUEST = 4102;

  @Override
  public final String getPageTitle() {
    return "";
  }

  @Override
  public final boolean isSkippable() {
    return true;
  }

  @Override
  public final MultiButton getContinueButton() {
    ImageBinding specBinding = (ImageBinding)getBinding();
    return specBinding != null ? specBinding.continueButton : null;
  }

  @Override
  public final void onContinue() {
    // Records the analytics event with skip set to "false".
    Analytics.track("account - profiel - geslacht", new StringParam("skip", "false"));
    // Finishing this step closes the hosting activity instead of navigating; when the fragment has
    // no activity, nothing happens.
    Activity activity = this.getActivity();
    if (activity != null) {
      activity.finish();
    }

  }
}
