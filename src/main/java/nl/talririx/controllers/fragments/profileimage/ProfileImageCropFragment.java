/*
 * Lets the user crop a profile picture to a square and save it. onCreate decodes the image behind
 * the "CROP_BITMAP" argument uri into croppedBitmap, and onViewCreated shows it, or a default
 * drawable, in the crop view and wires the buttons. onPause writes the current crop to a PNG file
 * and empties the view; onResume reloads that file and deletes it, while onActivityResult swaps in
 * a newly picked photo and drops the file. cropCallback handles a finished crop: it saves the
 * bitmap through ViewPostHelper and goes back on success, or shows an error dialog whose dismissal
 * also goes back.
 */
package nl.talririx.controllers.fragments.profileimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import util.SafeCalls;
import helpers.ViewPostHelper;
import app.core.ui.actions.profileimage.SelectDifferentPhotoClickListener;
import solvotix.dialog.InformationDialog;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import kotlin.Unit;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;

import com.isseiaoki.simplecropview.callback.CropCallback;

import unnamed.ProfileImageCropClickListener;

public final class ProfileImageCropFragment extends BaseFragment {
    public static final int defaultValue = 0;
    public HashMap _$_findViewCache;
    public Bitmap croppedBitmap;
    public Uri cropSourceUri;
    public File savedPictureFile;
    /**
     * Receives the outcome of a crop. Both failure paths show the same oops and server-error
     * texts, so the user cannot tell a crop error from a failed save.
     */
    public final CropCallback cropCallback = new CropCallback() {
        @Override
        public void onError(Exception e) {
            if (e != null) {
                e.printStackTrace();
            }
            Context context = ProfileImageCropFragment.this.getContext();
            if (context != null) {
                String string = ProfileImageCropFragment.this.getString(R.string.oops);
                String string1 = ProfileImageCropFragment.this.getString(R.string.error_server);
                // The dismiss handler cancels the dialog and then calls onBackPressed, so closing
                // the error also leaves this screen.
                new InformationDialog(context, string, string1, null, dialog -> {
                    dialog.cancel();
                    ComponentActivity activity = ProfileImageCropFragment.this.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return Unit.INSTANCE;
                }).show();
            }
        }

        @Override
        public void onCropped(Bitmap cropped) {
            // The callback gets a message and a success flag. Only the flag is read; on true the
            // screen closes at once, and on false the same error dialog as onError is shown.
            ViewPostHelper.saveProfilePhoto(ProfileImageCropFragment.this.getContext(), cropped, (message, success) -> {
                if (success) {
                    ComponentActivity activity = ProfileImageCropFragment.this.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                } else {
                    Context context = ProfileImageCropFragment.this.getContext();
                    if (context != null) {
                        String string = ProfileImageCropFragment.this.getString(R.string.oops);
                        String string1 = ProfileImageCropFragment.this.getString(R.string.error_server);
                        new InformationDialog(context, string, string1, null, dialog -> {
                            dialog.cancel();
                            ComponentActivity activity = ProfileImageCropFragment.this.getActivity();
                            if (activity != null) {
                                activity.onBackPressed();
                            }
                            return Unit.INSTANCE;
                        }).show();
                    }
                }
            });
        }
    };

    /**
     * Called from onDestroyView so that lookups against a later view hierarchy do not return views
     * from the destroyed one.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Lazily creates the cache, then returns the cached view for the id or looks it up in the
     * fragment's root view and stores it.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // Before onCreateView or after the view is gone there is no root, so null is returned
            // and nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public String getScreenTitle() {
        return "ProfileImageCropFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code is not checked, so any result delivered here is treated as a photo
        // pick. A result code of RESULT_CANCELED instead puts back the bitmap decoded from the
        // arguments.
        if (resultCode != Activity.RESULT_CANCELED) {
            SafeCalls.safeLet(getContext(), intent, (context, data) -> {
                CropImageView cropImageView = (CropImageView) _$_findCachedViewById(R.id.cropAccountImage);
                Bitmap bitmap;
                // A "data" extra carries the bitmap directly in the intent; otherwise the intent's
                // uri is read through the content resolver. If neither is present, or the read
                // fails, a null bitmap empties the view.
                if (data.hasExtra("data")) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        bitmap = (Bitmap) extras.get("data");
                    } else {
                        bitmap = null;
                    }
                } else if (data.getData() != null) {
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmap = null;
                    }
                } else {
                    bitmap = null;
                }
                cropImageView.setImageBitmap(bitmap);
                // onActivityResult runs before onResume, so deleting and clearing the saved file
                // here keeps onResume from overwriting the newly picked photo with the crop saved
                // at pause.
                File saved = ProfileImageCropFragment.this.savedPictureFile;
                if (saved != null) {
                    saved.delete();
                    ProfileImageCropFragment.this.savedPictureFile = null;
                }
                return Unit.INSTANCE;
            });
            return;
        }
        // The saved file is kept on this path, so onResume, which follows, replaces this image
        // with the crop saved at pause when one exists.
        CropImageView cropImageView = (CropImageView) _$_findCachedViewById(R.id.cropAccountImage);
        cropImageView.setImageBitmap(this.croppedBitmap);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Uri parse;
            Parcelable parcelable = arguments.getParcelable("CROP_BITMAP");
            if (parcelable == null) {
                parse = Uri.parse("");
            } else {
                parse = (Uri) parcelable;
            }
            this.cropSourceUri = parse;
            // The decoded bitmap is kept in a field so onViewCreated, and a cancelled photo pick,
            // can show it again.
            SafeCalls.safeLet(getContext(), this.cropSourceUri, (context, uri) -> {
                try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                    ProfileImageCropFragment.this.croppedBitmap = BitmapFactory.decodeStream(inputStream);
                } catch (IOException e) {
                    // A uri that cannot be opened, like data that cannot be decoded, leaves
                    // croppedBitmap null, and the default drawable is shown instead.
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            });
        }
    }

    // Rethrows a checked exception from code that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at runtime and the original exception
        // propagates unchanged, without being wrapped.
        throw (T) thrown;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates without attaching; the container attaches the view.
        return layoutInflater.inflate(R.layout.fragment_profile_image_crop, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy and must not outlive it.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        Context context = getContext();
        CropImageView cropImageView = (CropImageView) _$_findCachedViewById(R.id.cropAccountImage);
        // When the view yields no cropped bitmap, savedPictureFile is cleared, so onResume
        // restores nothing.
        Bitmap bitmap = cropImageView.getCroppedBitmap();
        if (bitmap == null) {
            this.savedPictureFile = null;
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.app_name));
        sb.append("_profile_picture.jpg");
        // The name is the app name followed by "_profile_picture.jpg", so each pause overwrites
        // the same file in the app's external pictures directory.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), sb.toString());
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure no file is remembered, and onResume leaves the view empty.
            file = null;
        }
        this.savedPictureFile = file;
        CropImageView cropImageView2 = (CropImageView) _$_findCachedViewById(R.id.cropAccountImage);
        // The view is emptied while paused; onResume refills it from the file.
        cropImageView2.setImageBitmap(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        File file = this.savedPictureFile;
        if (file != null) {
            CropImageView cropImageView = (CropImageView) _$_findCachedViewById(R.id.cropAccountImage);
            // The cropped region saved at pause becomes the whole image shown, so further crops
            // work on that region and not on the original photo.
            cropImageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), new BitmapFactory.Options()));
            file.delete();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) _$_findCachedViewById(R.id.cropAccountImageSelectPhotoButton)).setOnClickListener(new ProfileImageCropClickListener(0, this));
        ((ImageView) _$_findCachedViewById(R.id.cropAccountImageRotateBtn)).setOnClickListener(new ProfileImageCropClickListener(1, this));
        ((TextView) _$_findCachedViewById(R.id.cropAccountImageSelectDifferentPhoto)).setOnClickListener(new SelectDifferentPhotoClickListener(this));
        // croppedBitmap is null when the argument was missing or could not be opened or decoded,
        // and then the default profile drawable is shown.
        if (this.croppedBitmap != null) {
            CropImageView cropImageView = (CropImageView) _$_findCachedViewById(R.id.cropAccountImage);
            if (cropImageView != null) {
                cropImageView.setImageBitmap(this.croppedBitmap);
            }
        } else {
            CropImageView cropImageView2 = (CropImageView) _$_findCachedViewById(R.id.cropAccountImage);
            if (cropImageView2 != null) {
                cropImageView2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.profile_default));
            }
        }
        CropImageView cropImageView3 = (CropImageView) _$_findCachedViewById(R.id.cropAccountImage);
        if (cropImageView3 != null) {
            // A 1:1 ratio keeps the crop frame square.
            cropImageView3.setCustomRatio(1, 1);
        }
    }
}
