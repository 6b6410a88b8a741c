/*
 * Wraps the views of the report_content layout so callers reach them as typed fields instead of
 * repeated ID lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * finds each required child by ID in field order and only then calls the private constructor, so
 * every field of a returned instance is non-null. A root missing any of the six IDs ends in a
 * NullPointerException naming the first one not found, and a root that is not a FrameLayout fails
 * the cast in bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the report_content layout.
 */
public final class ReportContentBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires the view it is handed to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NightmodeConstraintLayout card;

  @NonNull
  public final MultiButton followButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NightmodeTextView messageText;

  @NonNull
  public final MultiButton neverAskButton;

  @NonNull
  public final NightmodeTextView titleText;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ReportContentBinding(@NonNull FrameLayout rootView,
      @NonNull NightmodeConstraintLayout card, @NonNull MultiButton followButton,
      @NonNull ImageView icon, @NonNull NightmodeTextView messageText,
      @NonNull MultiButton neverAskButton, @NonNull NightmodeTextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.followButton = followButton;
    this.icon = icon;
    this.messageText = messageText;
    this.neverAskButton = neverAskButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the inflater use parent for layout parameters while leaving
    // attaching to the explicit addView below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.report_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so when a lookup returns null and breaks
    // out of this block, id still names the child that was missing.
    missingId: {
      id = R.id.card;
      NightmodeConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.followButton;
      MultiButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.messageText;
      NightmodeTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.neverAskButton;
      MultiButton neverAskButton = ViewBindings.findChildViewById(rootView, id);
      if (neverAskButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      NightmodeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ReportContentBinding((FrameLayout) rootView, card, followButton, icon, messageText,
          neverAskButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
