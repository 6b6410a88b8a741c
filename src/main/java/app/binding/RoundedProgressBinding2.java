/*
 * Holds a RoundedProgressbar and a percent TextView, a LinearLayout passed as their container and
 * a footer LinearLayout, all under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.RoundedProgressbar;

public final class RoundedProgressBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final RoundedProgressbar progressBar;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The two LinearLayout arguments share a type, so progressContainer must come before
   * footerLayout. Swapping them compiles but binds each name to the other view.
   */
  public RoundedProgressBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout progressContainer, @NonNull RoundedProgressbar progressBar,
      @NonNull TextView percentText, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
