/*
 * Holds typed references to the slider row of the view_settings_slider layout. inflate builds the
 * view tree detached, adds it to a parent only when asked, and passes the root to bind. bind looks
 * up the slider and then its text by id, and throws on the first one it cannot find. valueText and
 * text are the same object as seekBarText, so all three names reach one text view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeSliderView;

/**
 * View binding for the view_settings_slider layout.
 */
public final class SettingsSliderBinding implements ViewBinding {
  @NonNull
  private final NightmodeRelativeLayout rootView;

  @NonNull
  public final NightmodeTextView valueText;

  @NonNull
  public final NightmodeTextView text;

  @NonNull
  public final NightmodeSliderView seekBar;

  @NonNull
  public final NightmodeTextView seekBarText;

  /** Which of the layouts of this shape the binding holds (set by its users). */
  public final int kind;

  /**
   * kind is stored exactly as given. bind always passes 2, so callers that need another value must
   * call this constructor themselves.
   */
  public SettingsSliderBinding(@NonNull NightmodeRelativeLayout rootView,
      @NonNull NightmodeSliderView seekBar, @NonNull NightmodeTextView seekBarText, int kind) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.seekBarText = seekBarText;
    this.kind = kind;
    // Both aliases take seekBarText. A label written through valueText, text or seekBarText
    // therefore lands in the same view, and the last write wins.
    this.valueText = seekBarText;
    this.text = seekBarText;
  }

  @Override
  @NonNull
  public NightmodeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach set to false, so a non-null parent only supplies layout params; the
    // addView below does the attaching. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_settings_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seekBar;
      NightmodeSliderView seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarText;
      NightmodeTextView seekBarText = ViewBindings.findChildViewById(rootView, id);
      if (seekBarText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top view is a
      // NightmodeRelativeLayout.
      return new SettingsSliderBinding((NightmodeRelativeLayout) rootView, seekBar, seekBarText, 2);
    }
    // id still holds the lookup that failed. For example, it is R.id.seekBarText when the slider
    // was found but its text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
