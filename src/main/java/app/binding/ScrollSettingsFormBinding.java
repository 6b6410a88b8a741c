/*
 * Binds the trip detail sheet, whose root is a NestedScrollView. inflate expands that layout with
 * no parent and passes it to bind. bind fills four constructor fields by id, then sets a second,
 * mutable group of public fields with findViewById. Unlike the ViewBindings-based bind methods
 * alongside it, a lookup here that finds nothing leaves that field null rather than throwing. The
 * root appears twice, as rootView and outerScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeRecyclerView;

public final class ScrollSettingsFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NightmodeConstraintLayout layoutConstraint;

  @NonNull
  public final NestedScrollView innerScrollView;

  @NonNull
  public final MultiButton primaryButton;

  @NonNull
  public final TextView accentText;

  @NonNull
  public final NightmodeTextView secondaryText;

  @NonNull
  public final NightmodeTextView tertiaryText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final NightmodeTextView quaternaryText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final NightmodeTextView quinaryText;

  @NonNull
  public final NightmodeEditText inputText;

  @NonNull
  public final NightmodeTextView senaryText;

  @NonNull
  public final NightmodeTextView captionText;

  @NonNull
  public final NightmodeTextView highlightText;

  @NonNull
  public final NightmodeTextView overlineText;

  @NonNull
  public final MultiButton secondaryButton;

  @NonNull
  public final NightmodeRecyclerView recyclerView;

  @NonNull
  public final NightmodeTextView septenaryText;

  @NonNull
  public final NightmodeTextView hintText;

  @NonNull
  public final NightmodeTextView placeholderText;

  public ScrollSettingsFormBinding(@NonNull NestedScrollView rootView,
      @NonNull NightmodeConstraintLayout layoutConstraint,
      @NonNull NestedScrollView innerScrollView, @NonNull MultiButton primaryButton,
      @NonNull TextView accentText, @NonNull NightmodeTextView secondaryText,
      @NonNull NightmodeTextView tertiaryText, @NonNull RelativeLayout titleBar,
      @NonNull NightmodeTextView quaternaryText, @NonNull View divider,
      @NonNull ImageButton backButton, @NonNull ImageView backgroundView,
      @NonNull NightmodeTextView quinaryText, @NonNull NightmodeEditText inputText,
      @NonNull NightmodeTextView senaryText, @NonNull NightmodeTextView captionText,
      @NonNull NightmodeTextView highlightText, @NonNull NightmodeTextView overlineText,
      @NonNull MultiButton secondaryButton, @NonNull NightmodeRecyclerView recyclerView,
      @NonNull NightmodeTextView septenaryText, @NonNull NightmodeTextView hintText,
      @NonNull NightmodeTextView placeholderText) {
    this.rootView = rootView;
    this.layoutConstraint = layoutConstraint;
    this.innerScrollView = innerScrollView;
    this.primaryButton = primaryButton;
    this.accentText = accentText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.titleBar = titleBar;
    this.quaternaryText = quaternaryText;
    this.divider = divider;
    this.backButton = backButton;
    this.backgroundView = backgroundView;
    this.quinaryText = quinaryText;
    this.inputText = inputText;
    this.senaryText = senaryText;
    this.captionText = captionText;
    this.highlightText = highlightText;
    this.overlineText = overlineText;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
    this.septenaryText = septenaryText;
    this.hintText = hintText;
    this.placeholderText = placeholderText;
  }

  // The views the trip form's other observer (app.lambdas.TripItemLambda kind 2) fills, set by bind.
  public View logoImage;
  public NightmodeTextView subtitleText;
  public NightmodeTextView linkText;
  public NightmodeTextView titleText;
  public NightmodeTextView footerText;
  public View rootLayout;
  public View headerLayout;

  // The trip detail sheet's views (fragment_trip_logging_trip_detail_sheet), set by bind.
  public NestedScrollView outerScrollView;
  public NightmodeTextView supportText;
  public NightmodeTextView reportText;
  public NightmodeRecyclerView galbeZoList;
  public NightmodeTextView distanceText;
  public NightmodeTextView odometerValueEndValue;
  public NightmodeTextView odometerValueStartValue;
  public NightmodeEditText inputField;
  public NightmodeTextView headerText;
  public NightmodeTextView errorText;
  public NightmodeTextView actionText;
  public NightmodeTextView legalText;
  public NightmodeTextView noteText;
  /**
   * editButton is a MultiButton found by its own id, separate from primaryButton and
   * secondaryButton, which are filled through the constructor.
   */
  public MultiButton editButton;
  public NightmodeTextView descriptionText;

  @NonNull
  public static ScrollSettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent with attachToRoot false means the root's layout_ attributes produce
    // no LayoutParams, and the view stays detached until the caller adds it.
    return bind(inflater.inflate(R.layout.fragment_trip_logging_trip_detail_sheet, null, false));
  }

  /** Binds the trip detail sheet; the views of the constructor's null fields are not in that layout. */
  @NonNull
  public static ScrollSettingsFormBinding bind(@NonNull View view) {
    // The cast requires the layout's root to be a NestedScrollView; any other root throws
    // ClassCastException here, before any lookup.
    NestedScrollView root = (NestedScrollView) view;
    // Four positions get views by id: innerScrollView, privateButton into primaryButton,
    // backButton, and businessButton into secondaryButton. Each comes from findViewById, which
    // searches the whole tree under view, including view itself.
    ScrollSettingsFormBinding binding = new ScrollSettingsFormBinding(root, null,
        view.findViewById(R.id.innerScrollView), view.findViewById(R.id.privateButton), null, null, null, null, null, null,
        view.findViewById(R.id.backButton), null, null, null, null, null, null, null,
        view.findViewById(R.id.businessButton), null, null, null, null);
    binding.outerScrollView = root;
    // From here each assignment stands alone: a missing id gives null for that field only, the
    // rest are still filled, and the order of these lines does not matter.
    binding.supportText = view.findViewById(R.id.supportText);
    binding.reportText = view.findViewById(R.id.reportText);
    binding.galbeZoList = view.findViewById(R.id.galbeZoList);
    binding.distanceText = view.findViewById(R.id.distanceText);
    binding.odometerValueEndValue = view.findViewById(R.id.odometerValueEndValue);
    binding.odometerValueStartValue = view.findViewById(R.id.odometerValueStartValue);
    binding.inputField = view.findViewById(R.id.inputField);
    binding.headerText = view.findViewById(R.id.headerText);
    binding.errorText = view.findViewById(R.id.errorText);
    binding.actionText = view.findViewById(R.id.actionText);
    binding.legalText = view.findViewById(R.id.legalText);
    binding.noteText = view.findViewById(R.id.noteText);
    binding.editButton = view.findViewById(R.id.editButton);
    binding.descriptionText = view.findViewById(R.id.descriptionText);
    // These seven fields belong to the group declared earlier; they are read from this same sheet,
    // so any whose id is not in this layout stays null.
    binding.logoImage = view.findViewById(R.id.logoImage);
    binding.subtitleText = view.findViewById(R.id.subtitleText);
    binding.linkText = view.findViewById(R.id.linkText);
    binding.titleText = view.findViewById(R.id.titleText);
    binding.footerText = view.findViewById(R.id.footerText);
    binding.rootLayout = view.findViewById(R.id.rootLayout);
    binding.headerLayout = view.findViewById(R.id.headerLayout);
    // Nothing is cached; each call builds a new object and repeats every lookup.
    return binding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the constructor's root, which bind also stores as outerScrollView.
    return rootView;
  }
}
