package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.talririx.R;

/**
 * View binding for a divider of the privacy details page: a titled divider (divider_title, whose
 * title the page sets) or a plain one (divider, without a title).
 */
public final class DividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The divider's title; null for a plain divider. */
  @Nullable
  public final TextView dividerTitle;

  private DividerBinding(@NonNull View rootView, @Nullable TextView dividerTitle) {
    this.rootView = rootView;
    this.dividerTitle = dividerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    return new DividerBinding(rootView, (TextView) rootView.findViewById(R.id.dividerTitle));
  }
}
