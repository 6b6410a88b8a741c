/*
 * Binds the activity_pit_stop layout, rooted in a plain ConstraintLayout, to three TextViews, a
 * FrameLayout and a MultiButton. inflate creates the tree and forwards its root to bind, which
 * looks up the five children in a fixed order and builds the holder only if each is found. Any
 * absent child ends in a NullPointerException carrying that child's resource name, and no holder
 * is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;

/**
 * View binding for the activity_pit_stop layout.
 */
public final class PitStopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final FrameLayout closeBtn;

  @NonNull
  public final MultiButton learnMoreButton;

  @NonNull
  public final TextView newText;

  @NonNull
  public final TextView titleText;

  public PitStopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
      @NonNull FrameLayout closeBtn, @NonNull MultiButton learnMoreButton,
      @NonNull TextView newText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.closeBtn = closeBtn;
    this.learnMoreButton = learnMoreButton;
    this.newText = newText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PitStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PitStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pit_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PitStopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the fields; the first missing one stops the rest, so a
      // layout lacking both bodyText and titleText reports bodyText.
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      FrameLayout closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.learnMoreButton;
      MultiButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.newText;
      TextView newText = ViewBindings.findChildViewById(rootView, id);
      if (newText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different top view in the layout throws
      // ClassCastException.
      return new PitStopBinding((ConstraintLayout) rootView, bodyText, closeBtn, learnMoreButton,
          newText, titleText);
    }
    // id still holds the failed lookup's id, resolved here to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
