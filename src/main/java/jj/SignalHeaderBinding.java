/*
 * Binds the signal header layout: nine icons, an enable switch and a description text, each found
 * by ID under the root. The root itself is exposed twice, privately for getRoot and as the public
 * rootLayout. inflate and bind share one lookup sequence. It stops at the first missing ID and
 * throws a NullPointerException naming that ID.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the view_base_signal_header layout.
 */
public final class SignalHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as rootLayout, because bind passes the same cast
   * root for both.
   */
  @NonNull
  private final NightmodeConstraintLayout rootView;

  /**
   * No lookup fills this field. It is the root view again, so callers can reach the root through a
   * public field as well as through getRoot.
   */
  @NonNull
  public final NightmodeConstraintLayout rootLayout;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  /**
   * Looked up by R.id.signal_enabled_switch. That ID's name uses underscores while the field name
   * is camel case, so searching the code for one name does not find the other.
   */
  @NonNull
  public final SwitchCompat signalEnabledSwitch;

  @NonNull
  public final NightmodeTextView signalHeaderDescription;

  public SignalHeaderBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeConstraintLayout rootLayout, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull ImageView icon5, @NonNull ImageView icon6, @NonNull ImageView icon7,
      @NonNull ImageView icon8, @NonNull ImageView icon9, @NonNull SwitchCompat signalEnabledSwitch,
      @NonNull NightmodeTextView signalHeaderDescription) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.signalEnabledSwitch = signalEnabledSwitch;
    this.signalHeaderDescription = signalHeaderDescription;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the header's own root for bind, not the parent.
    // The parent is still used for layout params, and attachToParent true requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.view_base_signal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks here, leaving id on the ID just tried. The code after
    // the block can therefore name exactly one missing view.
    missingId: {
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon6;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.icon7;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.icon8;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.icon9;
      ImageView icon9 = ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      id = R.id.signal_enabled_switch;
      SwitchCompat signalEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (signalEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.signalHeaderDescription;
      NightmodeTextView signalHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (signalHeaderDescription == null) {
        break missingId;
      }

      // The root is cast to NightmodeConstraintLayout once for each parameter. A root of another
      // type fails here with a ClassCastException, after all eleven child lookups have succeeded.
      return new SignalHeaderBinding((NightmodeConstraintLayout) rootView,
          (NightmodeConstraintLayout) rootView, icon1, icon2, icon3, icon4, icon5, icon6, icon7,
          icon8, icon9, signalEnabledSwitch, signalHeaderDescription);
    }
    // If icon4 is missing, the lookups stop there and the message ends in id/icon4, even when
    // icon5 through icon9 are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
