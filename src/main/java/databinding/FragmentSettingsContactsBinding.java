/*
 * Gives typed access to the five views of the fragment_settings_contacts layout, rooted in a
 * NightmodeConstraintLayout. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up an action button, a description, an image, a note and a title by id, and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the fragment_settings_contacts layout.
 */
public final class FragmentSettingsContactsBinding implements ViewBinding {
  /**
   * bind casts the inflated root to NightmodeConstraintLayout, so the layout's root element must
   * be that type or a subclass.
   */
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final MultiButton contactsActionButton;

  @NonNull
  public final NightmodeTextView contactsDescriptionTextView;

  @NonNull
  public final NightmodeImageView contactsImageView;

  /**
   * Declared as a plain TextView, unlike the Nightmode text views beside it. bind assigns the
   * found view to this type, so the layout element must be a TextView or a subclass.
   */
  @NonNull
  public final TextView contactsNoteTextView;

  @NonNull
  public final NightmodeTextView contactsTitleTextView;

  /**
   * Stores the views as given with no checks; bind is what guarantees they came from the layout.
   */
  public FragmentSettingsContactsBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull MultiButton contactsActionButton,
      @NonNull NightmodeTextView contactsDescriptionTextView,
      @NonNull NightmodeImageView contactsImageView, @NonNull TextView contactsNoteTextView,
      @NonNull NightmodeTextView contactsTitleTextView) {
    this.rootView = rootView;
    this.contactsActionButton = contactsActionButton;
    this.contactsDescriptionTextView = contactsDescriptionTextView;
    this.contactsImageView = contactsImageView;
    this.contactsNoteTextView = contactsNoteTextView;
    this.contactsTitleTextView = contactsTitleTextView;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_settings_contacts, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since the attach is done here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsContactsBinding bind(@NonNull View rootView) {
    // Updated before every lookup and read only after a break, to name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.contactsActionButton;
      MultiButton contactsActionButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsActionButton == null) {
        break missingId;
      }

      id = R.id.contactsDescriptionTextView;
      NightmodeTextView contactsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactsDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.contactsImageView;
      NightmodeImageView contactsImageView = ViewBindings.findChildViewById(rootView, id);
      if (contactsImageView == null) {
        break missingId;
      }

      id = R.id.contactsNoteTextView;
      TextView contactsNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactsNoteTextView == null) {
        break missingId;
      }

      id = R.id.contactsTitleTextView;
      NightmodeTextView contactsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactsTitleTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the root cast comes last.
      return new FragmentSettingsContactsBinding((NightmodeConstraintLayout) rootView,
          contactsActionButton, contactsDescriptionTextView, contactsImageView,
          contactsNoteTextView, contactsTitleTextView);
    }
    // getResourceName turns the failed id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
