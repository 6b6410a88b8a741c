/*
 * Holds typed references to the views of the account edit profile layout, so callers need no
 * repeated id lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * finds each required child by id in a fixed order and wraps the nested header through
 * AccountEditProfileHeaderBinding.bind. It then builds the binding, and the first child not found
 * ends the lookup with a NullPointerException naming its resource id.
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
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeScrollView;

/**
 * View binding for the fragment_account_edit_profile layout.
 */
public final class AccountEditProfileBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot with its concrete scroll view
   * type.
   */
  @NonNull
  private final NightmodeScrollView rootView;

  @NonNull
  public final NightmodeTextView countryTvPlaceholder;

  @NonNull
  public final NightmodeTextView dobTvPlaceholder;

  @NonNull
  public final NightmodeImageView emailCancel;

  @NonNull
  public final NightmodeEditText emailEt;

  @NonNull
  public final NightmodeTextView emailTvPlaceholder;

  @NonNull
  public final NightmodeTextView genderFemale;

  @NonNull
  public final NightmodeTextView genderMale;

  /**
   * Nested binding for the included header, built from the view found under the header id rather
   * than from a fresh inflation, so it wraps views inside this same tree.
   */
  @NonNull
  public final AccountEditProfileHeaderBinding header;

  @NonNull
  public final NightmodeImageView nameCancel;

  @NonNull
  public final NightmodeEditText nameEt;

  @NonNull
  public final NightmodeTextView nameTvPlaceholder;

  @NonNull
  public final NightmodeRelativeLayout countryContainer;

  public AccountEditProfileBinding(@NonNull NightmodeScrollView rootView,
      @NonNull NightmodeTextView countryTvPlaceholder, @NonNull NightmodeTextView dobTvPlaceholder,
      @NonNull NightmodeImageView emailCancel, @NonNull NightmodeEditText emailEt,
      @NonNull NightmodeTextView emailTvPlaceholder, @NonNull NightmodeTextView genderFemale,
      @NonNull NightmodeTextView genderMale, @NonNull AccountEditProfileHeaderBinding header,
      @NonNull NightmodeImageView nameCancel, @NonNull NightmodeEditText nameEt,
      @NonNull NightmodeTextView nameTvPlaceholder,
      @NonNull NightmodeRelativeLayout countryContainer) {
    this.rootView = rootView;
    this.countryTvPlaceholder = countryTvPlaceholder;
    this.dobTvPlaceholder = dobTvPlaceholder;
    this.emailCancel = emailCancel;
    this.emailEt = emailEt;
    this.emailTvPlaceholder = emailTvPlaceholder;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.header = header;
    this.nameCancel = nameCancel;
    this.nameEt = nameEt;
    this.nameTvPlaceholder = nameTvPlaceholder;
    this.countryContainer = countryContainer;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps the return value the layout's own root; with
    // attach set to true LayoutInflater returns the parent instead. A given parent still supplies
    // layout params during inflation.
    View root = inflater.inflate(R.layout.fragment_account_edit_profile, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break the variable still names the
    // view not found; a full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.accountEditProfileCountryTvPlaceholder;
      NightmodeTextView countryTvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (countryTvPlaceholder == null) {
        break missingId;
      }

      id = R.id.accountEditProfileDobTvPlaceholder;
      NightmodeTextView dobTvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (dobTvPlaceholder == null) {
        break missingId;
      }

      id = R.id.accountEditProfileEmailCancel;
      NightmodeImageView emailCancel = ViewBindings.findChildViewById(rootView, id);
      if (emailCancel == null) {
        break missingId;
      }

      id = R.id.accountEditProfileEmailEt;
      NightmodeEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.accountEditProfileEmailTvPlaceholder;
      NightmodeTextView emailTvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emailTvPlaceholder == null) {
        break missingId;
      }

      id = R.id.accountEditProfileGenderFemale;
      NightmodeTextView genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.accountEditProfileGenderMale;
      NightmodeTextView genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      // The header is found as a plain View and then wrapped; if its own children are missing,
      // AccountEditProfileHeaderBinding.bind throws with the missing child's id, not this one.
      id = R.id.accountEditProfileHeader;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      AccountEditProfileHeaderBinding header = AccountEditProfileHeaderBinding.bind(headerView);

      id = R.id.accountEditProfileNameCancel;
      NightmodeImageView nameCancel = ViewBindings.findChildViewById(rootView, id);
      if (nameCancel == null) {
        break missingId;
      }

      id = R.id.accountEditProfileNameEt;
      NightmodeEditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.accountEditProfileNameTvPlaceholder;
      NightmodeTextView nameTvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (nameTvPlaceholder == null) {
        break missingId;
      }

      id = R.id.countryContainer;
      NightmodeRelativeLayout countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a NightmodeScrollView; any other root type throws
      // ClassCastException, and only after all lookups have succeeded.
      return new AccountEditProfileBinding((NightmodeScrollView) rootView, countryTvPlaceholder,
          dobTvPlaceholder, emailCancel, emailEt, emailTvPlaceholder, genderFemale, genderMale,
          header, nameCancel, nameEt, nameTvPlaceholder, countryContainer);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
