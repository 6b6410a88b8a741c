/*
 * Wraps the view_settings_multi_check layout, whose root is a NightmodeLinearLayout that also
 * serves as container. bind does no lookups and only casts the root, so it never reports a missing
 * view. A wrongly typed root fails with ClassCastException instead.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

/**
 * View binding for the view_settings_multi_check layout.
 */
public final class RootBinding implements ViewBinding {
  @NonNull
  private final NightmodeLinearLayout rootView;

  /**
   * Same object as rootView when the binding is built by bind.
   */
  @NonNull
  public final NightmodeLinearLayout container;

  /** Which of the layouts of this shape the binding holds (set by its users). */
  public final int kind;

  public RootBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull NightmodeLinearLayout container, int kind) {
    this.rootView = rootView;
    this.container = container;
    this.kind = kind;
  }

  @Override
  @NonNull
  public NightmodeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the root is returned with the parent's layout params;
    // attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_settings_multi_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootBinding bind(@NonNull View rootView) {
    // Bindings made here always carry kind 3, with the root passed as both rootView and container.
    return new RootBinding((NightmodeLinearLayout) rootView, (NightmodeLinearLayout) rootView, 3);
  }
}
