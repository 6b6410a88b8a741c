/*
 * Holds an assembled modular content view: a ConstraintLayout root and layout, a top image, and
 * five section bindings. It has no inflate or bind of its own, so callers construct it directly.
 * The constructor takes each section as its concrete binding type, but the fields widen them to
 * ViewBinding, so readers must cast them back.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the view_modular_content layout, built by ModularContentView (kind 1): the
 * root, the top image and one binding per section. Readers cast each section to its binding.
 */
public final class ModularContentBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ViewBinding completedView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ViewBinding failedView;

  @NonNull
  public final ViewBinding installingView;

  @NonNull
  public final ViewBinding newContentView;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final ViewBinding updateAvailable;

  /**
   * Stored as given and never read or checked in this class. Any meaning comes from the code that
   * constructs the binding.
   */
  public final int kind;

  public ModularContentBinding(@NonNull ConstraintLayout root,
      @NonNull SoundDelaySliderBinding completedView, @NonNull ConstraintLayout layout,
      @NonNull UpdateFailedBinding failedView, @NonNull InstallingBinding installingView,
      @NonNull NewContentBinding newContentView, @NonNull ImageView topImageView,
      @NonNull UpdateAvailableBinding updateAvailable, int kind) {
    this.root = root;
    this.completedView = completedView;
    this.layout = layout;
    this.failedView = failedView;
    this.installingView = installingView;
    this.newContentView = newContentView;
    this.topImageView = topImageView;
    this.updateAvailable = updateAvailable;
    this.kind = kind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
