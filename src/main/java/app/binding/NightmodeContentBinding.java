/*
 * Holds night-mode views for one content block: the root layout, an inner content layout, a title,
 * an icon and a subtitle. Each is passed in and stored unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class NightmodeContentBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  /**
   * This is a separate layout from rootView. getRoot() returns rootView, so changes aimed only at
   * the inner block must go through this field rather than getRoot().
   */
  @NonNull
  public final NightmodeConstraintLayout content;

  @NonNull
  public final NightmodeTextView title;

  @NonNull
  public final NightmodeImageView icon;

  @NonNull
  public final NightmodeTextView subtitle;

  public NightmodeContentBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeConstraintLayout content, @NonNull NightmodeTextView title,
      @NonNull NightmodeImageView icon, @NonNull NightmodeTextView subtitle) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
