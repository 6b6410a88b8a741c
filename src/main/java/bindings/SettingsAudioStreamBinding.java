/*
 * Binds the setting_audio_stream layout, giving typed access to three SettingsNormalLayout
 * children, audioStreamAlarm, audioStreamAutomatic and audioStreamMedia, under a ScrollView root.
 * The inflate overloads create the tree and call bind. bind looks up the children in that order
 * and stops at the first one absent with a NullPointerException naming it. Otherwise it returns a
 * binding whose fields are all non-null.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the setting_audio_stream layout.
 */
public final class SettingsAudioStreamBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout audioStreamAlarm;

  @NonNull
  public final SettingsNormalLayout audioStreamAutomatic;

  @NonNull
  public final SettingsNormalLayout audioStreamMedia;

  /**
   * Stores the views unchecked; instances made through bind are the ones guaranteed to match the
   * layout.
   */
  public SettingsAudioStreamBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout audioStreamAlarm,
      @NonNull SettingsNormalLayout audioStreamAutomatic,
      @NonNull SettingsNormalLayout audioStreamMedia) {
    this.rootView = rootView;
    this.audioStreamAlarm = audioStreamAlarm;
    this.audioStreamAutomatic = audioStreamAutomatic;
    this.audioStreamMedia = audioStreamMedia;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAudioStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAudioStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards keeps the view passed to bind the
    // ScrollView itself; asking the inflater to attach would return parent instead.
    View root = inflater.inflate(R.layout.setting_audio_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAudioStreamBinding bind(@NonNull View rootView) {
    int id;
    // Example: with audioStreamAutomatic absent, id holds R.id.audioStreamAutomatic when the break
    // runs, and audioStreamMedia is never looked up.
    missingId: {
      id = R.id.audioStreamAlarm;
      SettingsNormalLayout audioStreamAlarm = ViewBindings.findChildViewById(rootView, id);
      if (audioStreamAlarm == null) {
        break missingId;
      }

      id = R.id.audioStreamAutomatic;
      SettingsNormalLayout audioStreamAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (audioStreamAutomatic == null) {
        break missingId;
      }

      id = R.id.audioStreamMedia;
      SettingsNormalLayout audioStreamMedia = ViewBindings.findChildViewById(rootView, id);
      if (audioStreamMedia == null) {
        break missingId;
      }

      return new SettingsAudioStreamBinding((ScrollView) rootView, audioStreamAlarm,
          audioStreamAutomatic, audioStreamMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
