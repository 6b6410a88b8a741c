/*
 * Binds the activated fullscreen layout: a NightmodeConstraintLayout root with five required
 * children. Both inflate overloads end in bind. bind walks the children in a fixed order and
 * throws a NullPointerException naming the first absent ID. It casts the root once all lookups
 * succeed and stores it both as rootView and rootLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the activity_socrates_pro_activated_fullscreen layout.
 */
public final class SocratesProActivatedFullscreenBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it with the same cast root that getRoot returns.
   */
  @NonNull
  public final NightmodeConstraintLayout rootLayout;

  @NonNull
  public final NightmodeTextView centerRewardText;

  @NonNull
  public final ConstraintLayout confettiLayout;

  @NonNull
  public final TextView finishButton;

  @NonNull
  public final NightmodeLinearLayout loader;

  @NonNull
  public final TextView proExpireDate;

  /**
   * rootLayout is the fifth parameter, between finishButton and loader, unlike its place among the
   * fields. Callers passing arguments by position must use this order.
   */
  public SocratesProActivatedFullscreenBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeTextView centerRewardText, @NonNull ConstraintLayout confettiLayout,
      @NonNull TextView finishButton, @NonNull NightmodeConstraintLayout rootLayout,
      @NonNull NightmodeLinearLayout loader, @NonNull TextView proExpireDate) {
    this.rootView = rootView;
    this.centerRewardText = centerRewardText;
    this.confettiLayout = confettiLayout;
    this.finishButton = finishButton;
    this.rootLayout = rootLayout;
    this.loader = loader;
    this.proExpireDate = proExpireDate;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocratesProActivatedFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocratesProActivatedFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind always sees the layout root. Parent layout params still apply
    // when parent is non-null, and attachToParent true then adds the view.
    View root = inflater.inflate(R.layout.activity_socrates_pro_activated_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocratesProActivatedFullscreenBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, which the failure path below reads to build its message.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are absent. centerRewardText is
      // checked first and proExpireDate last.
      id = R.id.centerRewardText;
      NightmodeTextView centerRewardText = ViewBindings.findChildViewById(rootView, id);
      if (centerRewardText == null) {
        break missingId;
      }

      id = R.id.confettiLayout;
      ConstraintLayout confettiLayout = ViewBindings.findChildViewById(rootView, id);
      if (confettiLayout == null) {
        break missingId;
      }

      id = R.id.finishButton;
      TextView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.loader;
      NightmodeLinearLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.proExpireDate;
      TextView proExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (proExpireDate == null) {
        break missingId;
      }

      // The cast happens here, after all five lookups. A root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new SocratesProActivatedFullscreenBinding((NightmodeConstraintLayout) rootView,
          centerRewardText, confettiLayout, finishButton, (NightmodeConstraintLayout) rootView,
          loader, proExpireDate);
    }
    // Maps the numeric ID to package:id/entry. For example, a tree lacking loader fails with a
    // message ending in id/loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
