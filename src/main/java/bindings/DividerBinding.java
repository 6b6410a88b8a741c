/*
 * Wraps the divider layout, whose root is its only view, so binding needs no child lookups:
 * inflate creates the layout and bind casts the root and tags it with kind 1.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeView;

/**
 * View binding for the divider layout.
 */
public final class DividerBinding implements ViewBinding {
  @NonNull
  private final NightmodeView rootView;

  /** Which of the layouts of this shape the binding holds (set by its users). */
  public final int kind;

  public DividerBinding(@NonNull NightmodeView rootView, int kind) {
    this.rootView = rootView;
    this.kind = kind;
  }

  @Override
  @NonNull
  public NightmodeView getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the divider view itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    // bind always passes kind 1, unlike the header binding's 0; the cast throws ClassCastException
    // when the root is not a NightmodeView.
    return new DividerBinding((NightmodeView) rootView, 1);
  }
}
