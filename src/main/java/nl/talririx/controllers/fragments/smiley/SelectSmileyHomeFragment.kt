/*
 * Shows the smiley widget choices as a grid and stores the chosen one in
 * PreferenceKeys.smileyModifier. updateWidgetList rebuilds the list from the stored preferences
 * and the current smileyBitmap, and runs on resume, after each click and whenever the photo
 * changes. For the custom photo widget, a missing photo leads to SmileyPictureLoader with a
 * PhotoPickerAction. A present photo leads to an overlay with continue and edit buttons, and
 * missing storage permission leads to a confirmation dialog. Activity results pass the picked
 * image through CropImageActivity_ and then store the cropped bitmap as the photo. The speed and
 * emoji choices navigate to their own fragments.
 */
package nl.talririx.controllers.fragments.smiley

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import app.notification.PreferenceKeys
import shared.core.app.BackgroundSupport
import shared.app.config.PhotoPickerAction
import shared.app.config.permissions.StoragePermission
import shared.app.ui.fragments.smiley.ContinueButtonListener
import shared.app.ui.fragments.smiley.EditPhotoButtonListener
import shared.app.ui.fragments.smiley.PhotoPickedCallback
import shared.app.ui.fragments.smiley.StoragePermissionDeniedListener
import shared.app.ui.fragments.smiley.StoragePermissionListener
import shared.app.ui.views.dialogs.ConfirmationDialog
import app.shared.ui.adapters.country.CountryPickerAdapter
import app.util.safeNavigate
import app.notification.SmileyPictureLoader
import app.modules.core.util.ConnectivityUtils
import shared.app.system.permissions.PermissionHistory
import adapter.ListItem
import app.shared.list.listeners.click.ListItemClickListener
import nl.talririx.R
import nl.talririx.controllers.activities.cropimage.CropImageActivity_
import nl.talririx.controllers.fragments.base.BaseFragment
import nl.talririx.fmcore.models.enums.Emoji
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.models.enums.SmileySpeedEnum
import nl.talririx.models.enums.SmileyWidgetEnum
import nl.talririx.models.listitems.widget.CustomWidgetListItem
import nl.talririx.models.listitems.widget.EmojiWidgetListItem
import nl.talririx.models.listitems.widget.SmileyWidgetListItem
import nl.talririx.models.listitems.widget.SpeedWidgetListItem

/**
 * Lets the user choose the smiley widget.
 */
class SelectSmileyHomeFragment : BaseFragment() {

  /**
   * Created in onViewCreated. updateWidgetList uses it, so the list cannot be rebuilt before the
   * view has been created.
   */
  private lateinit var widgetListItemAdapter: CountryPickerAdapter

  /**
   * The current custom photo, or null. Only setSmileyPhoto assigns it.
   */
  private var smileyBitmap: Bitmap? = null

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val photo = when (requestCode) {
      // An OK result for request 456 or 654 forwards the returned intent to the crop activity as
      // "mData" under request 655. These requests never produce a photo themselves.
      456, 654 -> {
        if (resultCode == Activity.RESULT_OK) {
          val cropIntent = Intent(context, CropImageActivity_::class.java)
          cropIntent.putExtra("mData", data)
          startActivityForResult(cropIntent, 655)
        }
        null
      }
      655 -> {
        if (resultCode == Activity.RESULT_OK) {
          // A missing intent or a missing "cropped" extra throws here. Otherwise the bytes are
          // decoded, saved through SmileyPictureLoader and used as the photo.
          val bytes = data!!.getByteArrayExtra("cropped")
          val temp = BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size)
          SmileyPictureLoader.saveSmileyPicture(context, temp)
          temp
        } else {
          null
        }
      }
      else -> null
    }

    // A photo marks CUSTOM as selected and shows it. Every other outcome, including cancelled
    // results and the 456/654 hand-off, calls setSmileyPhoto(null) and so clears any photo already
    // shown.
    photo?.run {
      context?.run { PreferenceKeys.smileyModifier.setValue(this, SmileyWidgetEnum.CUSTOM.name) }
      setSmileyPhoto(this)
    } ?: setSmileyPhoto(null)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(2131558728, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()

    context?.run {
      updateWidgetList(this)
    }

    // The loaded picture goes through setSmileyPhoto, which rebuilds the list only if the bitmap
    // changed.
    SmileyPictureLoader.loadSmileyPicture(context) { temp -> setSmileyPhoto(temp) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    requireView().run {
      findViewById<AppCompatButton>(R.id.closeButton).setOnClickListener {
        activity?.finish()
      }
      // A different subtitle string is shown while BackgroundSupport is active.
      if (BackgroundSupport.isActive()) {
        findViewById<NightmodeTextView>(R.id.smileySubtitle).setText(2131953711)
      }
      widgetListItemAdapter = CountryPickerAdapter().apply {
        setSelectable(true)
        showDividers = false
        setSwipeable(false)
        clickListener = object : ListItemClickListener<ListItem> {
          override fun onListItemClicked(listItem: ListItem) {
            // Clicks are handled only while the fragment has a context. Inside this block, this is
            // that context.
            this@SelectSmileyHomeFragment.context?.run {
              when (listItem) {
                is SpeedWidgetListItem -> {
                  // The speed choice is stored and navigated to only while an activity is
                  // attached.
                  if (activity != null) {
                    PreferenceKeys.smileyModifier.setValue(this, SmileyWidgetEnum.SPEED.name)
                    NavHostFragment.findNavController(this@SelectSmileyHomeFragment).safeNavigate(androidx.navigation.ActionOnlyNavDirections(R.id.speedHomeFragment))
                  }
                }
                is SmileyWidgetListItem -> {
                  // The classic choice is only stored; the list rebuild at the end of the block
                  // moves the selection mark.
                  PreferenceKeys.smileyModifier.setValue(this, SmileyWidgetEnum.CLASSIC.name)
                }
                is EmojiWidgetListItem -> {
                  // Inside activity?.run, this is the activity, so the preference is written with
                  // the activity as its context.
                  activity?.run {
                    PreferenceKeys.smileyModifier.setValue(this, SmileyWidgetEnum.EMOJI.name)
                    NavHostFragment.findNavController(this@SelectSmileyHomeFragment).safeNavigate(androidx.navigation.ActionOnlyNavDirections(R.id.emojiHomeFragment))
                  }
                }
                is CustomWidgetListItem -> {
                  if (hasCustomPhotoPermission()) {
                    // With permission and no photo yet, the stored picture is loaded with a
                    // PhotoPickedCallback wrapped in a PhotoPickerAction. With a photo, CUSTOM is
                    // selected and the overlay slides in, and its two buttons get new listeners on
                    // each showing.
                    if (smileyBitmap == null) {
                      val dialog = PhotoPickedCallback(this@SelectSmileyHomeFragment, this)
                      SmileyPictureLoader.loadSmileyPicture(this, PhotoPickerAction(this@run, dialog))
                    } else {
                      PreferenceKeys.smileyModifier.setValue(this, SmileyWidgetEnum.CUSTOM.name)
                      animateOverlay(true)
                      requireView().findViewById<AppCompatButton>(R.id.continueSmileyPhotoButton).setOnClickListener(ContinueButtonListener(this@SelectSmileyHomeFragment))
                      requireView().findViewById<AppCompatButton>(R.id.editSmileyPhotoButton).setOnClickListener(EditPhotoButtonListener(this@SelectSmileyHomeFragment, this))
                    }
                  } else {
                    // Without permission, the dialog depends on PermissionHistory. If an earlier
                    // request exists, StoragePermissionListener handles the dialog choice. If none
                    // exists, StoragePermissionDeniedListener does. Both messages include the
                    // provider name when it is set and otherwise only the app name.
                    when (PermissionHistory.getLastRequest(this) == null) {
                      false -> {
                        val appName = PreferenceKeys.providerName.get(this@run)
                        ConfirmationDialog(this@run, getString(2131953705),
                          if (!TextUtils.isEmpty(appName)) {
                            getString(2131953703, appName, getString(R.string.app_name))
                          } else {
                            getString(2131953704, getString(R.string.app_name))
                          }, allowCancel = false,
                          leftButtonTitle = getString(2131953697),
                          rightButtonTitle = getString(2131953700), onBinaryChoiceSelectionListener = StoragePermissionListener(this@SelectSmileyHomeFragment)).show()
                      }
                      true -> {
                        val appName = PreferenceKeys.providerName.get(this@run)
                        ConfirmationDialog(this@run, getString(2131953698),
                          if (!TextUtils.isEmpty(appName)) {
                            getString(2131953701, appName, getString(R.string.app_name))
                          } else {
                            getString(2131953702, getString(R.string.app_name))
                          }, allowCancel = false,
                          leftButtonTitle = getString(2131953699),
                          rightButtonTitle = getString(2131953700), onBinaryChoiceSelectionListener = StoragePermissionDeniedListener(this@SelectSmileyHomeFragment, this)).show()
                      }
                    }
                  }
                }
              }
              // Runs after every click so the selection marks and the custom item follow the
              // stored preference.
              updateWidgetList(this)
            }
          }
        }
      }
      findViewById<RecyclerView>(R.id.widgetRecyclerView).apply {
        // Two columns in portrait and four otherwise; here this.context is the RecyclerView's
        // context.
        layoutManager = if (ConnectivityUtils.isPortrait(this.context)) {
          GridLayoutManager(this.context, 2)
        } else {
          GridLayoutManager(this.context, 4)
        }
        adapter = widgetListItemAdapter
      }
      // context here is the root view's own context, because the block's receiver is the view, so
      // it is not null.
      updateWidgetList(context)
    }
  }

  /**
   * Whether the custom photo widget may be used.
   */
  fun hasCustomPhotoPermission(): Boolean {
    // True whenever BackgroundSupport is inactive. Otherwise it is true only when a context exists
    // and StoragePermission is granted; no context gives false.
    return !BackgroundSupport.isActive() || context?.let { StoragePermission.isGranted(it) }
      ?: false
  }

  fun setSmileyPhoto(temp: Bitmap?) {
    // Passing the same bitmap again skips the view update and the list rebuild.
    if (this.smileyBitmap != temp) {
      smileyBitmap = temp
      requireView().findViewById<CircleImageView>(R.id.smileyPhoto).setImageBitmap(smileyBitmap)
      context?.run {
        updateWidgetList(this)
      }
    }
  }

  fun animateOverlay(visible: Boolean) {
    if (visible) {
      requireView().findViewById<RelativeLayout>(R.id.smileyPhotoOverlay).apply {
        alpha = 0f
        visibility = View.VISIBLE
        // Starts half the measured height below its place and moves up to 0 over 150 ms while
        // fading in. For example, a height of 400 starts at 200; an unmeasured overlay (height 0)
        // only fades.
        translationY = (measuredHeight / 2).toFloat()
        ValueAnimator.ofFloat(translationY, 0f).apply {
          addUpdateListener(PhotoOverlayAnimator(0, this@SelectSmileyHomeFragment))
          addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
              super.onAnimationStart(animation)
              requireView().findViewById<RelativeLayout>(R.id.smileyPhotoOverlay).visibility = View.VISIBLE
            }
          })
          duration = 150L
        }.start()
      }
    } else {
      requireView().findViewById<RelativeLayout>(R.id.smileyPhotoOverlay).let { overlay ->
        overlay.alpha = 1f
        // Slides down by half its height while fading out over 150 ms. The overlay becomes GONE at
        // both the end and a cancel, so it never stays visible but transparent.
        ValueAnimator.ofFloat(0f, (overlay.measuredHeight / 2).toFloat()).apply {
          addUpdateListener(PhotoOverlayAnimator(1, this@SelectSmileyHomeFragment))
          addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationCancel(animation: Animator) {
              super.onAnimationCancel(animation)
              requireView().findViewById<RelativeLayout>(R.id.smileyPhotoOverlay).visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator) {
              super.onAnimationEnd(animation)
              requireView().findViewById<RelativeLayout>(R.id.smileyPhotoOverlay).visibility = View.GONE
            }
          })
          duration = 150L
        }.start()
      }
    }
  }

  /**
   * Update widget list UI.
   */
  fun updateWidgetList(context: Context) {
    // valueOf throws for a stored name that is not a SmileyWidgetEnum constant.
    var selected: SmileyWidgetEnum? = SmileyWidgetEnum.valueOf(PreferenceKeys.smileyModifier.getValue(context))
    // A stored CUSTOM choice without permission falls back to CLASSIC, and that fallback is
    // written back to the preference.
    if (selected == SmileyWidgetEnum.CUSTOM && !hasCustomPhotoPermission()) {
      selected = SmileyWidgetEnum.CLASSIC
      PreferenceKeys.smileyModifier.setValue(context, selected.name)
    }
    val emoji = Emoji.fromName(PreferenceKeys.smileyEmoji.get(context))
    val speedInt = SmileySpeedEnum.fromName(PreferenceKeys.smileySpeed.get(context))
    // Always four items in fixed order. Emoji and speed come from their own preferences, and the
    // custom item gets the permission flag and the current bitmap.
    widgetListItemAdapter.setItems(
      arrayListOf(
        SmileyWidgetListItem(selected == SmileyWidgetEnum.CLASSIC),
        EmojiWidgetListItem(emoji, true, selected == SmileyWidgetEnum.EMOJI),
        SpeedWidgetListItem(speedInt, true, selected == SmileyWidgetEnum.SPEED),
        CustomWidgetListItem(hasCustomPhotoPermission(), smileyBitmap, selected == SmileyWidgetEnum.CUSTOM)
      ))
  }
}
