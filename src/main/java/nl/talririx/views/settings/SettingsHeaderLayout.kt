/*
 * Builds a settings header row with a title read from a styled attribute and an optional
 * sound-test area. The sound test's click and long-click handlers are attached to the whole row.
 * The constructor finds every child view up front and throws if one is missing, then puts them in
 * one binding that the click listener and the focus handler share. While attached, the row holds a
 * popup controller for its Activity. Losing window focus resets the sound-test label and drops all
 * pending work on the shared handler.
 */
package nl.talririx.views.settings

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.SettingsHeaderBinding
import app.settings.ui.AudioTestLongClickListener
import app.settings.ui.SoundTestClickListener
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import app.notification.SoundOffPopupController
import app.di.AttributeIds
import app.util.dpToPxInt as dp

@StabilityInferred(parameters = 0)
class SettingsHeaderLayout : SettingsLayout {
  val binding: SettingsHeaderBinding
  /**
   * Set only while attached and only when the context is an Activity, and null otherwise, so every
   * reader must check it.
   */
  var activityHelper: SoundOffPopupController? = null

  /**
   * Shared with code that receives this view, such as the click listener; onWindowFocusChanged
   * removes everything posted here.
   */
  val testSoundHandler = Handler()
  private var title: String? = null

  constructor(
      context: Context,
      attrs: AttributeSet
  ) : super(context, attrs) {
    val view = LayoutInflater.from(getContext()).inflate(R.layout.view_settings_header, this, false)
    addView(view)
    val ivTestSound = ViewBindings.findChildViewById<ImageView>(view, R.id.ivTestSound)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.ivTestSound))
    val rootLayout = view as RelativeLayout
    val tvTestSoundInfo = ViewBindings.findChildViewById<TextView>(view, R.id.tvTestSoundInfo)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTestSoundInfo))
    val txt = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.txt)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.txt))
    val vTestSound = ViewBindings.findChildViewById<LinearLayout>(view, R.id.vTestSound)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.vTestSound))
    // The root layout is passed twice, once as the binding root and once as rootLayout, which
    // onAttachedToWindow pads.
    binding = SettingsHeaderBinding(rootLayout, ivTestSound, rootLayout, tvTestSoundInfo, txt, vTestSound)
    // Replaces the background color that SettingsLayout.init sets, so the header shows whatever is
    // behind it.
    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent))
    val a = context.obtainStyledAttributes(attrs, AttributeIds.settingsAttrs, 0, 0)
    val text = a.getString(9)
    title = text
    // When this is false the sound-test area keeps its layout visibility and the row gets no click
    // handlers.
    val enableSoundTest = a.getBoolean(17, false)
    a.recycle()
    if (!TextUtils.isEmpty(text)) {
      // "%s" in the title is replaced by the app name
      if (text != null && text.contains("%s", ignoreCase = false)) {
        title = text.replace("%s", resources.getString(R.string.app_name))
      }
      txt.text = title
    } else {
      txt.visibility = View.GONE
    }
    if (enableSoundTest) {
      vTestSound.visibility = View.VISIBLE
      setOnClickListener(SoundTestClickListener(this, binding, context))
      setOnLongClickListener(AudioTestLongClickListener())
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (context is Activity) {
      activityHelper = SoundOffPopupController(context as Activity)
    }
    // Both casts throw if the view has no parent ViewGroup or that parent has no parent ViewGroup,
    // so the row must sit in a container that is itself nested.
    val parent = parent as ViewGroup
    val parent2 = parent.parent as ViewGroup
    // Only the first child of a container whose own parent is a ScrollView gets 22dp of top
    // padding; any other position keeps the inflated padding.
    if (parent.indexOfChild(this) == 0 && parent2 is ScrollView) {
      val rootLayout = binding.rootLayout
      rootLayout.setPadding(
          rootLayout.paddingLeft,
          22.dp,
          rootLayout.paddingRight,
          rootLayout.paddingBottom
      )
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    activityHelper = null
  }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
    if (!hasWindowFocus) {
      binding.tvTestSoundInfo.text = context.getString(R.string.settings_test_sound)
      binding.tvTestSoundInfo.alpha = 1f
      // A null token removes every pending callback and message, so no test already in progress
      // can change the label after focus is lost.
      testSoundHandler.removeCallbacksAndMessages(null)
    }
  }
}
