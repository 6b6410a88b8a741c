/*
 * Binds the fragment_base_signal layout, whose root is a standard ScrollView, to six child views.
 * These are two plain View instances, a LinearLayout container, a RoundedView, a SignalHeader and
 * a TextView. Both inflate overloads hand the inflated root to bind. bind looks each child up by
 * id in declaration order and throws with the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.RoundedView;
import nl.talririx.views.signal.SignalHeader;

/**
 * View binding for the fragment_base_signal layout.
 */
public final class FragmentBaseSignalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id and the lookup still
   * succeeds; the same holds for divider.
   */
  @NonNull
  public final View activityRouteBottomDivider;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundedView playSound;

  @NonNull
  public final SignalHeader signalHeader;

  @NonNull
  public final TextView testSoundText;

  /**
   * Public and does no checks. bind is the only path here that guarantees every argument came from
   * the same inflated tree.
   */
  public FragmentBaseSignalBinding(@NonNull ScrollView rootView,
      @NonNull View activityRouteBottomDivider, @NonNull LinearLayout containerView,
      @NonNull View divider, @NonNull RoundedView playSound, @NonNull SignalHeader signalHeader,
      @NonNull TextView testSoundText) {
    this.rootView = rootView;
    this.activityRouteBottomDivider = activityRouteBottomDivider;
    this.containerView = containerView;
    this.divider = divider;
    this.playSound = playSound;
    this.signalHeader = signalHeader;
    this.testSoundText = testSoundText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the inflater reads layout parameters from the parent
    // without adding the root to it. The addView below does that only when asked.
    View root = inflater.inflate(R.layout.fragment_base_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSignalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activityRouteBottomDivider;
      View activityRouteBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityRouteBottomDivider == null) {
        break missingId;
      }

      id = R.id.containerView;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.playSound;
      RoundedView playSound = ViewBindings.findChildViewById(rootView, id);
      if (playSound == null) {
        break missingId;
      }

      id = R.id.signalHeader;
      SignalHeader signalHeader = ViewBindings.findChildViewById(rootView, id);
      if (signalHeader == null) {
        break missingId;
      }

      id = R.id.testSoundText;
      TextView testSoundText = ViewBindings.findChildViewById(rootView, id);
      if (testSoundText == null) {
        break missingId;
      }

      // The cast target is a plain ScrollView, so any ScrollView subclass at the layout root is
      // accepted.
      return new FragmentBaseSignalBinding((ScrollView) rootView, activityRouteBottomDivider,
          containerView, divider, playSound, signalHeader, testSoundText);
    }
    // If the containerView lookup fails, id is still R.id.containerView, and the message ends with
    // that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
