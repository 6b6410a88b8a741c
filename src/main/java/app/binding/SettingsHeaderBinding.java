/*
 * Binds the settings header layout: bind finds four required children and builds the binding,
 * reporting the first missing id in a NullPointerException. The root and the title text are each
 * exposed under two field names that hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the view_settings_header layout.
 */
public final class SettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout as rootView, since bind passes the root for both; this gives public
   * access to the otherwise private root field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivTestSound;

  @NonNull
  public final TextView tvTestSoundInfo;

  /**
   * Also exposed as title; both fields reference this view.
   */
  @NonNull
  public final NightmodeTextView txt;

  /** The header's title under the name the audio settings page reads (the same view as txt). */
  @NonNull
  public final NightmodeTextView title;

  @NonNull
  public final LinearLayout vTestSound;

  /**
   * ivTestSound comes before rootLayout in the parameter list, so a direct caller must not swap
   * them; nothing here checks that rootLayout equals rootView.
   */
  public SettingsHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTestSound,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvTestSoundInfo,
      @NonNull NightmodeTextView txt, @NonNull LinearLayout vTestSound) {
    this.rootView = rootView;
    this.ivTestSound = ivTestSound;
    this.rootLayout = rootLayout;
    this.tvTestSoundInfo = tvTestSoundInfo;
    this.txt = txt;
    this.title = txt;
    this.vTestSound = vTestSound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps parent's layout params without attaching; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsHeaderBinding bind(@NonNull View rootView) {
    // Set before every lookup, so a break leaves it at the missing view's id; a missing txt
    // reports R.id.txt after ivTestSound and tvTestSoundInfo were found.
    int id;
    missingId: {
      id = R.id.ivTestSound;
      ImageView ivTestSound = ViewBindings.findChildViewById(rootView, id);
      if (ivTestSound == null) {
        break missingId;
      }

      id = R.id.tvTestSoundInfo;
      TextView tvTestSoundInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSoundInfo == null) {
        break missingId;
      }

      id = R.id.txt;
      NightmodeTextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.vTestSound;
      LinearLayout vTestSound = ViewBindings.findChildViewById(rootView, id);
      if (vTestSound == null) {
        break missingId;
      }

      // rootView is cast twice, once as the root and once as rootLayout; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new SettingsHeaderBinding((RelativeLayout) rootView, ivTestSound,
          (RelativeLayout) rootView, tvTestSoundInfo, txt, vTestSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
