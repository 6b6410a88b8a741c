/*
 * Shows an image that arrives through a nested intent and lets the user crop it to a square.
 * onCreate registers this activity with injector_, reads the nested intent, runs the superclass
 * onCreate and then sets the layout, whose setContentView triggers onViewChanged. There the bitmap
 * is loaded and placed in the crop view, and the confirm and cancel buttons get their listeners.
 * With no bitmap, the activity sets a result and finishes.
 */
package nl.talririx.controllers.activities.cropimage;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import app.core.controllers.activities.cropimage.CropCancelClickListener;
import app.core.controllers.activities.cropimage.CropConfirmClickListener;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.IOException;
import java.util.HashMap;

public final class CropImageActivity_ extends CropImageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Hides the inherited Activity.RESULT_OK inside this class and holds 0, so
     * setResult(RESULT_OK) below sends 0 to the caller.
     */
    public static final int RESULT_OK;
    public final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    static
    {
        RESULT_OK = 0;
    }

    public CropImageActivity_()
    {
        new HashMap();
    }

    /**
     * Reads the parcelable Intent stored under "mData" into dataIntent. With no extras or no such
     * key, dataIntent is left as it was.
     */
    public final void loadIntentData()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("mData"))
        {
            dataIntent = (Intent)bundle.getParcelable("mData");
            return;
        } else
        {
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier notifier = injector_;
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Makes this activity's notifier current while the views get injected
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // dataIntent must be set here, before setContentView, because onViewChanged reads it to
        // load the bitmap.
        loadIntentData();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2131559084);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutId)
    {
        super.setContentView(layoutId);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        loadIntentData();
    }

    /**
     * Binds the crop view and both buttons, then resolves the bitmap. A Bitmap under the "data"
     * extra takes precedence over the intent's data URI, and a URI that fails with IOException
     * counts as no image.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        cropImageView = (CropImageView)hasViews.internalFindViewById(2131362547);
        confirmButton = hasViews.internalFindViewById(2131363994);
        cancelButton = hasViews.internalFindViewById(2131362548);
        Bitmap bitmap;
        // The image comes either as a thumbnail extra or as a content URI
        if (dataIntent != null)
        {
            if (dataIntent.hasExtra("data"))
            {
                bitmap = (Bitmap)dataIntent.getExtras().get("data");
            } else
            if (dataIntent.getData() != null)
            {
                try
                {
                    // Loads the full image through the content resolver, on the thread that is
                    // setting the layout.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), dataIntent.getData());
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    bitmap = null;
                }
            } else
            {
                bitmap = null;
            }
        } else
        {
            bitmap = null;
        }
        // With no image there is nothing to crop, so the activity ends at once. finish does not
        // return early, so the listeners below are still attached.
        if (bitmap != null)
        {
            cropImageView.setImageBitmap(bitmap);
            // A 1 by 1 ratio keeps the crop frame square, for example 300 by 300 pixels.
            cropImageView.setCustomRatio(1, 1);
        } else
        {
            setResult(RESULT_OK);
            finish();
        }
        confirmButton.setOnClickListener(new CropConfirmClickListener(this));
        cancelButton.setOnClickListener(new CropCancelClickListener(this));
    }

}
