package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultiButton primaryButton;

  @NonNull
  public final MultiButton secondaryButton;

  /**
   * Each nested binding has its own root view, but only this class's rootView is returned by
   * getRoot.
   */
  @NonNull
  public final SimpleLayoutBinding headerSection;

  @NonNull
  public final FormInputBinding bodySection;

  @NonNull
  public final RootOnlyBinding2 footerSection;

  public ButtonPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiButton primaryButton, @NonNull MultiButton secondaryButton,
      @NonNull SimpleLayoutBinding headerSection, @NonNull FormInputBinding bodySection,
      @NonNull RootOnlyBinding2 footerSection) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.headerSection = headerSection;
    this.bodySection = bodySection;
    this.footerSection = footerSection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
