/*
 * Handles a click in one of two ways, chosen by kind. The screenshot path reads the selected item
 * from the fragment's view model and grabs the current frame of the map's texture view. It fills
 * an off-screen layout with the item's road, place and time details, renders that layout to a PNG
 * in the app's external pictures folder, and offers the file through a share chooser using a
 * FileProvider URI. The other path opens the content's link in a custom tab or a fallback and then
 * cancels the dialog. Nothing is shared when no item is selected, the map has no frame, or saving
 * fails.
 */
package app.pribetra.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.binding.MapHomeBinding
import app.dialogs6.LbaDialog
import app.galvivio.TalveRaCallback as LbaLinkCallback
import app.notification.CustomTabsHelper
import app.util.dpToPxInt
import app.util.formatDate
import app.util.DateAndGaloisKt.formatTime
import app.util.hasText
import app.util.setVisibilityState
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.features.pribetra.views.fragments.PribeTraDetailsFragment
import nl.talririx.fmcore.views.RoadView
import nl.talririx.lba.model.LBATextContent
import nl.talririx.views.HmpView
import text.Analytics
import ui.layout.BaseConstraintLayout
import java.io.File
import java.io.FileOutputStream

/**
 * kind 0 shares a screenshot: owner is a PribeTraDetailsFragment, context a Context and
 * binding a MapHomeBinding. Any other kind opens an LBA link: owner is a TextView, context an
 * LBATextContent and binding an LbaDialog. Arguments that don't match throw ClassCastException.
 */
class ScreenshotShareListener(val owner: Any, val context: Any, val kind: Int, val binding: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = owner as PribeTraDetailsFragment
                // Returning here when nothing is selected also skips the analytics event below.
                val galbeZo = fragment.viewModel.selectedItemLiveData.value ?: return
                val pribeTraItem = context as Context
                // The event is logged before the map frame is checked, so it is recorded even when
                // no screenshot can be made.
                Analytics.logEvent(
                    pribeTraItem,
                    "pro_speed_trap_history_galbezo_shared",
                    emptyMap(),
                )
                val binding = binding as MapHomeBinding
                val mapView = binding.mapView
                // Only the map view's first child is tried, and only if it is a TextureView; in
                // any other case the click ends here.
                val surfaceView = (if (mapView.childCount > 0) mapView.getChildAt(0) else null) as? TextureView ?: return
                // The bitmap is null while the texture is not yet available, which also ends the
                // click.
                val mapBitmap = surfaceView.bitmap ?: return
                // This layout is never attached to a window; it only serves as a parent that is
                // measured, laid out and drawn by hand below.
                val layout = BaseConstraintLayout(pribeTraItem, null)
                val screenshotView = LayoutInflater.from(pribeTraItem).inflate(R.layout.view_flits_history_screen_shot, null, false) as ConstraintLayout

                // Looks up a required child of the screenshot layout, failing when it is missing
                fun <T : View> requireChild(id: Int): T =
                    ViewBindings.findChildViewById<T>(screenshotView, id)
                        ?: throw NullPointerException("Missing required view with ID: " + screenshotView.resources.getResourceName(id))

                // Children that are looked up but not kept are still required, so a layout that
                // lacks any of them fails here before anything is drawn.
                requireChild<View>(R.id.overshootMargin)
                val screenShotDay = requireChild<TextView>(R.id.screenShotDay)
                requireChild<ConstraintLayout>(R.id.screenShotDetailsContainer)
                val screenShotHmpView = requireChild<HmpView>(R.id.screenShotHmpView)
                val screenShotImage = requireChild<ImageView>(R.id.screenShotImage)
                requireChild<ImageView>(R.id.screenShotLogo)
                val screenShotPlaceText = requireChild<TextView>(R.id.screenShotPlaceText)
                val screenShotPopularGalbeZo = requireChild<LinearLayout>(R.id.screenShotPopularGalbeZo)
                val screenShotRoad = requireChild<RoadView>(R.id.screenShotRoad)
                val screenShotTime = requireChild<TextView>(R.id.screenShotTime)
                requireChild<View>(R.id.spacer)

                // The inflated child gets a fixed size of 375 by 357 dp, while its parent is later
                // measured from dimension resources.
                layout.addView(screenshotView, ConstraintLayout.LayoutParams(dpToPxInt(375), dpToPxInt(357)))
                screenshotView.run {
                    // The view is invalidated after the state code changes so that it redraws for
                    // the new code.
                    screenShotRoad.stateCode = galbeZo.countryCode
                    screenShotRoad.invalidate()
                    screenShotRoad.setText(galbeZo.pribeTra.road)

                    // A null hmp hides the view and passes null as its text.
                    screenShotHmpView.isVisible = galbeZo.pribeTra.hmp != null
                    screenShotHmpView.setText(galbeZo.pribeTra.hmp?.toString())

                    // With municipal X and direction Y, the label is "X (Y)"; when the direction
                    // is null or rejected by hasText, only X is shown.
                    val label = "${galbeZo.pribeTra.municipal}${galbeZo.pribeTra.direction?.takeIf { hasText(it) }?.let { " ($it)" }.orEmpty()}"
                    screenShotPlaceText.text = label

                    // For items before the date, the time view is hidden and the day view shows
                    // the start and end with day and month. Otherwise the time view shows an HH:mm
                    // range and the day view shows the formatted date.
                    screenShotTime.isVisible = !galbeZo.pribeTra.isBeforeDate()
                    screenShotTime.text = "${formatTime(galbeZo.pribeTra.start, if (galbeZo.pribeTra.isBeforeDate()) "dd MMM HH:mm" else "HH:mm")} - ${formatTime(galbeZo.pribeTra.end, if (galbeZo.pribeTra.isBeforeDate()) "dd MMM HH:mm" else "HH:mm")}"
                    screenShotDay.text = if (galbeZo.pribeTra.isBeforeDate()) "${formatTime(galbeZo.pribeTra.start, "dd MMM HH:mm")} - ${formatTime(galbeZo.pribeTra.end, "dd MMM HH:mm")}" else galbeZo.date.formatDate()

                    screenShotPopularGalbeZo.setVisibilityState(galbeZo.pribeTra.hotspot, false)

                    screenShotImage.setImageBitmap(mapBitmap)

                    // clone copies the current constraints first, so applyTo changes only the day
                    // view's end link and keeps all the others.
                    if (galbeZo.pribeTra.isBeforeDate()) {
                        ConstraintSet().run {
                            this.clone(screenshotView)
                            this.connect(screenShotDay.id, ConstraintSet.END, screenshotView.id, ConstraintSet.END, 0)
                            this.applyTo(screenshotView)
                        }
                    }
                }
                val width = layout.context.resources.getDimensionPixelSize(R.dimen.flits_history_screenshot_width)
                val height = layout.context.resources.getDimensionPixelSize(R.dimen.flits_history_screenshot_height)
                // EXACTLY specs force the resource width and height whatever the children ask for;
                // layout must run before draw, or the children would have no positions.
                layout.measure(View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY))
                layout.layout(0, 0, width, height)
                // An ARGB_8888 bitmap takes 4 bytes per pixel, so a 1000 by 950 pixel layout needs
                // about 3.8 MB.
                val screenshot = Bitmap.createBitmap(layout.measuredWidth, layout.measuredHeight, Bitmap.Config.ARGB_8888)
                layout.draw(Canvas(screenshot))
                // The name depends only on the road (road A2 gives ExampleApp-Flitser-A2.png), so
                // sharing another item on the same road overwrites the earlier file.
                val filename = "ExampleApp-Flitser-${galbeZo.pribeTra.road}.png"
                // The !! throws NullPointerException when the external files directory is
                // unavailable; mkdirs below creates the folder on first use.
                val path = "${pribeTraItem.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath}"
                with(File(path)) {
                    if (!exists()) {
                        this.mkdirs()
                    }
                }
                val file = File(path, filename)
                // saved records only whether writing threw; an exception is logged and leaves the
                // URI null, so no share intent is started.
                val saved = try {
                    FileOutputStream(file).use { bitmapStream ->
                        screenshot.compress(Bitmap.CompressFormat.PNG, 100, bitmapStream)
                        bitmapStream.flush()
                    }
                    true
                } catch (e: Exception) {
                    AppLogger.logError("Exception saving screenshot to external storage: $e")
                    false
                }
                // The authority must match a FileProvider declared as the package name plus
                // ".fileprovider", and the file must lie under one of that provider's configured
                // paths.
                val uri = if (saved) FileProvider.getUriForFile(pribeTraItem, pribeTraItem.packageName + ".fileprovider", file) else null
                val chooserTitle = fragment.getString(R.string.share)
                val title = fragment.getString(R.string.tts_speed_trap_other)
                val content = fragment.getString(R.string.share_text)
                uri?.let { shareUri ->
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "image/*"
                        putExtra(Intent.EXTRA_SUBJECT, title)
                        putExtra(Intent.EXTRA_TEXT, content)
                        putExtra(Intent.EXTRA_STREAM, shareUri)
                        // Assigning flags replaces any earlier flags and lets the receiving app
                        // read the content URI without holding a storage permission.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    try {
                        // A missing share target is logged instead of being thrown out of the
                        // click handler.
                        pribeTraItem.startActivity(Intent.createChooser(shareIntent, chooserTitle))
                    } catch (e: ActivityNotFoundException) {
                        AppLogger.logError("Exception sharing screenshot: $e")
                    }
                }
            }
            else -> {
                val binding = binding as LbaDialog
                val view = owner as TextView
                // This local context shadows the property of the same name; from here on it means
                // the text content.
                val context = context as LBATextContent
                val ctx = view.context
                // The URI is resolved and launched with the text view's own context, and the
                // dialog is cancelled right after, whether a custom tab or the fallback was used.
                CustomTabsHelper.launchOrFallback(ctx, context.getUri(ctx), LbaLinkCallback(3, view, context), null)
                binding.cancel()
            }
        }
    }
}
