/*
 * Gives typed access to a list screen built from a RecyclerView, a SwipeRefreshLayout, a
 * ProgressBar, an empty-state text, a FloatingActionButton, a CoordinatorLayout and a night-mode
 * background image. The constructor only stores the eight references, and getRoot returns the
 * night-mode ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;

public final class MainListBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * A RecyclerView draws nothing until a LayoutManager and an adapter are set on it.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * SwipeRefreshLayout reports pull gestures to a listener and keeps showing its own spinner until
   * setRefreshing(false) is called. Callers must set both; this class does neither.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NightmodeImageView backgroundImage;

  public MainListBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView emptyText, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NightmodeImageView backgroundImage) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyText = emptyText;
    this.loadingBar = loadingBar;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
