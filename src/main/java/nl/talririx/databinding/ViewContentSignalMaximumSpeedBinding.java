/*
 * Binds the view_content_signal_maximum_speed layout, whose root is a NightmodeLinearLayout, to
 * seven child views: two LinearLayout containers, four SettingsNormalLayout rows and a
 * NightmodeTextView. inflate builds the tree from the layout and passes it to bind. bind fetches
 * each child by id in a fixed order and either returns a binding with every field set or throws
 * for the first id that has no view. bind creates and changes no views; it only stores references
 * that callers read.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the view_content_signal_maximum_speed layout.
 */
public final class ViewContentSignalMaximumSpeedBinding implements ViewBinding {
  /**
   * Typed as NightmodeLinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final NightmodeLinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final SettingsNormalLayout enableSignals;

  @NonNull
  public final SettingsNormalLayout signalWhen;

  @NonNull
  public final LinearLayout enableSoundContainer;

  @NonNull
  public final NightmodeTextView soundDescription;

  @NonNull
  public final SettingsNormalLayout soundsLoud;

  @NonNull
  public final SettingsNormalLayout soundsNormal;

  /**
   * Private, so a binding is only made by bind after all seven lookups succeeded; this is what
   * keeps the non-null fields filled.
   */
  private ViewContentSignalMaximumSpeedBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull SettingsNormalLayout enableSignals,
      @NonNull SettingsNormalLayout signalWhen, @NonNull LinearLayout enableSoundContainer,
      @NonNull NightmodeTextView soundDescription, @NonNull SettingsNormalLayout soundsLoud,
      @NonNull SettingsNormalLayout soundsNormal) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.enableSignals = enableSignals;
    this.signalWhen = signalWhen;
    this.enableSoundContainer = enableSoundContainer;
    this.soundDescription = soundDescription;
    this.soundsLoud = soundsLoud;
    this.soundsNormal = soundsNormal;
  }

  @Override
  @NonNull
  public NightmodeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentSignalMaximumSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentSignalMaximumSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is added to it below if
    // asked.
    View root = inflater.inflate(R.layout.view_content_signal_maximum_speed, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentSignalMaximumSpeedBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id whose view was missing.
    int id;
    missingId: {
      // Lookups run in field order: contentContainer, enableSignals, signalWhen,
      // enableSoundContainer, soundDescription, soundsLoud, soundsNormal. If, for example, the
      // first four are found and soundDescription is not, the block ends there and the remaining
      // two are never looked up.
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.enableSignals;
      SettingsNormalLayout enableSignals = ViewBindings.findChildViewById(rootView, id);
      if (enableSignals == null) {
        break missingId;
      }

      id = R.id.signalWhen;
      SettingsNormalLayout signalWhen = ViewBindings.findChildViewById(rootView, id);
      if (signalWhen == null) {
        break missingId;
      }

      id = R.id.enableSoundContainer;
      LinearLayout enableSoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (enableSoundContainer == null) {
        break missingId;
      }

      id = R.id.soundDescription;
      NightmodeTextView soundDescription = ViewBindings.findChildViewById(rootView, id);
      if (soundDescription == null) {
        break missingId;
      }

      id = R.id.soundsLoud;
      SettingsNormalLayout soundsLoud = ViewBindings.findChildViewById(rootView, id);
      if (soundsLoud == null) {
        break missingId;
      }

      id = R.id.soundsNormal;
      SettingsNormalLayout soundsNormal = ViewBindings.findChildViewById(rootView, id);
      if (soundsNormal == null) {
        break missingId;
      }

      // ClassCastException if the root is not a NightmodeLinearLayout.
      return new ViewContentSignalMaximumSpeedBinding((NightmodeLinearLayout) rootView,
          contentContainer, enableSignals, signalWhen, enableSoundContainer, soundDescription,
          soundsLoud, soundsNormal);
    }
    // The message carries the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
