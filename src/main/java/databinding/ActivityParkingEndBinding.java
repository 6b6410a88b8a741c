/*
 * Wraps the activity_parking_end view tree: a NightmodeConstraintLayout root and six children.
 * These are three plain TextViews (close, icon, link), two NightmodeTextViews (desc, title) and a
 * MultiButton (startBtn). inflate builds the tree and passes it to bind, which looks the children
 * up in the order close, desc, icon, link, startBtn, title. The binding is constructed only when
 * all six are found; otherwise the first missing id is named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the activity_parking_end layout.
 */
public final class ActivityParkingEndBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final NightmodeTextView desc;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView link;

  @NonNull
  public final MultiButton startBtn;

  @NonNull
  public final NightmodeTextView title;

  /**
   * Public, so callers holding the six views can build a binding without going through bind and
   * its checks.
   */
  public ActivityParkingEndBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull TextView close, @NonNull NightmodeTextView desc, @NonNull TextView icon,
      @NonNull TextView link, @NonNull MultiButton startBtn, @NonNull NightmodeTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.desc = desc;
    this.icon = icon;
    this.link = link;
    this.startBtn = startBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkingEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters during inflation. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_parking_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkingEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      // Because findChildViewById is generic, a view of the wrong class under one of these ids
      // throws ClassCastException at the assignment instead of breaking out.
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      NightmodeTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      // For example, with close, desc, icon and link present but startBtn absent, the block exits
      // here and title is never searched for.
      id = R.id.startBtn;
      MultiButton startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.title;
      NightmodeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all six views non-null. The cast assumes a NightmodeConstraintLayout
      // root.
      return new ActivityParkingEndBinding((NightmodeConstraintLayout) rootView, close, desc, icon,
          link, startBtn, title);
    }
    // The numeric id left in id is turned into its resource name so the message says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
