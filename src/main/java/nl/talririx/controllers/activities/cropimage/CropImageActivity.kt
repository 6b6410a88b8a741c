/*
 * Lets the user crop a picked or captured image to a square and returns it as PNG bytes.
 * createBinding checks the layout's required views, and onCreate reads the source image from the
 * intent nested under "mData". onCreate then shows the image in the 1:1 crop view and wires the
 * rotate and save buttons. Saving hands the crop to ResultCallback, which scales it to 300 pixels
 * wide and finishes with RESULT_OK and the bytes under "cropped". A missing image, an unreadable
 * URI or a crop error finishes with NO_RESULT_CODE.
 */
package nl.talririx.controllers.activities.cropimage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.binding.CropImageBinding
import nl.talririx.controllers.activities.telvavex.ToastView

import com.isseiaoki.simplecropview.callback.CropCallback as ResultCallbackBase

import com.isseiaoki.simplecropview.CropImageView

import java.io.ByteArrayOutputStream
import java.io.IOException

import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity

open class CropImageActivity : BaseViewBindingActivity<CropImageBinding>() {

    // The intent and views that the AndroidAnnotations subclass CropImageActivity_ binds
    @JvmField var dataIntent: Intent? = null
    @JvmField var cropImageView: CropImageView? = null
    @JvmField var confirmButton: View? = null
    @JvmField var cancelButton: View? = null

    /**
     * Checks each required child in a fixed order and stops at the first one that is absent.
     * missingId is moved forward before each lookup, so the exception names that first absent
     * view. For example, if buttons exists but cropImageView does not, the message names
     * cropImageView.
     */
    override fun createBinding(): CropImageBinding {
        val view = LayoutInflater.from(this).inflate(R.layout.view_image_crop, null, false)
        // id of the view that is checked last, reported when it is missing
        var missingId = R.id.buttons
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttons) != null) {
            missingId = R.id.cropImageView
            val cropImageView = ViewBindings.findChildViewById<CropImageView>(view, R.id.cropImageView)
            if (cropImageView != null) {
                missingId = R.id.crop_save_btn
                val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.crop_save_btn)
                if (actionButton != null) {
                    missingId = R.id.rotate_btn
                    val rotateButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.rotate_btn)
                    if (rotateButton != null) {
                        missingId = R.id.toastView
                        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.toastView)
                        if (composeView != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val layout = view as ConstraintLayout
                            return CropImageBinding(layout, cropImageView, actionButton, rotateButton, composeView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var bitmap: Bitmap? = null

        // The launching intent carries a second Intent, such as a camera or picker result, under
        // "mData".
        val data = intent.getParcelableExtra<Intent>("mData")
        if (data != null) {
            // An inline "data" extra takes precedence over the URI. If that extra is present but
            // is not a Bitmap, bitmap stays null and the URI is never tried.
            if (data.hasExtra("data")) {
                val thumbnail = data.extras?.get("data")
                if (thumbnail is Bitmap) {
                    bitmap = thumbnail
                }
            } else {
                val imageUri = data.data
                if (imageUri != null) {
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Returns before any listener or view setup, so the buttons are never wired when there is
        // no image.
        if (bitmap == null) {
            setResult(NO_RESULT_CODE)
            finish()
            return
        }

        binding.cropImageView.setImageBitmap(bitmap)
        binding.cropImageView.apply {
            setCustomRatio(1, 1)
        }
        binding.rotateButton.setOnClickListener {
            binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
        }
        binding.actionButton.setOnClickListener {
            binding.cropImageView.crop(null)
                .execute(ResultCallback(this))
        }
        binding.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent { ToastView(this) }
        }
    }

    /**
     * Holds the activity so it can set the result and finish once the crop completes.
     */
    class ResultCallback(val activity: CropImageActivity) : ResultCallbackBase {
        override fun onCropped(bitmap: Bitmap) {
            val stream = ByteArrayOutputStream()

            // Keeps the aspect ratio at a fixed width of 300. A 1200x900 crop gives r = 0.25 and a
            // height of 225. A 150x150 crop is scaled up to 300x300, and a fractional height is
            // truncated by toInt.
            val maxWidth = 300
            val r = maxWidth.toFloat() / bitmap.width
            val maxHeight = (r * bitmap.height).toInt()
            val resizedBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true)

            // PNG is lossless, so the quality value of 100 has no effect on the output.
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val byteArray: ByteArray = stream.toByteArray()
            val intent = Intent()
            intent.putExtra("cropped", byteArray)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        override fun onError(e: Exception) {
            activity.setResult(NO_RESULT_CODE)
            activity.finish()
        }
    }

    companion object {
        /**
         * Has the same value, 0, as Activity.RESULT_CANCELED.
         */
        const val NO_RESULT_CODE = 0
    }
}
