/*
 * Holds three like-button rows under one constraint layout root. Each row is described by the same
 * four views, numbered 1 to 3: a like button, a divider, the row layout and its text. Callers
 * address a row by its suffix, for example likeButton2 and text2 for the second row, and getRoot()
 * returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmx.views.FMXLikeButton;

public final class LikeButtonRowsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FMXLikeButton likeButton1;

  @NonNull
  public final View divider1;

  @NonNull
  public final ConstraintLayout row1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final FMXLikeButton likeButton2;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout row2;

  @NonNull
  public final TextView text2;

  @NonNull
  public final FMXLikeButton likeButton3;

  @NonNull
  public final View divider3;

  @NonNull
  public final ConstraintLayout row3;

  @NonNull
  public final TextView text3;

  /**
   * After the root, arguments come in groups of four per row, in the order like button, divider,
   * row, text. Passing row2 where row1 belongs still compiles, because same-typed views from
   * different rows are interchangeable to the compiler.
   */
  public LikeButtonRowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FMXLikeButton likeButton1, @NonNull View divider1, @NonNull ConstraintLayout row1,
      @NonNull TextView text1, @NonNull FMXLikeButton likeButton2, @NonNull View divider2,
      @NonNull ConstraintLayout row2, @NonNull TextView text2, @NonNull FMXLikeButton likeButton3,
      @NonNull View divider3, @NonNull ConstraintLayout row3, @NonNull TextView text3) {
    this.rootView = rootView;
    this.likeButton1 = likeButton1;
    this.divider1 = divider1;
    this.row1 = row1;
    this.text1 = text1;
    this.likeButton2 = likeButton2;
    this.divider2 = divider2;
    this.row2 = row2;
    this.text2 = text2;
    this.likeButton3 = likeButton3;
    this.divider3 = divider3;
    this.row3 = row3;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
