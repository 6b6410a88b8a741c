/*
 * Shows the contacts-link settings page, where the image, title, description and action button
 * reflect whether ContactsSettingsViewModel reports READ_CONTACTS as granted. The constructor
 * builds the view model handle from a chain of small provider functions. These share one Lazy
 * around StoreOwnerProvider, which yields this fragment through FragmentProvider. When the view is
 * created, the fragment starts collecting the view model's event flow under the view lifecycle and
 * then draws the description and the button. refreshViews redraws both later, for example after
 * the permission state changes.
 */
package nl.talririx.controllers.fragments.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import alerts.AlertUtils;

import databinding.FragmentSettingsContactsBinding;

import kotlinx.coroutines.flow.Flow;

import base.BaseBindingFragment;

import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;

import lifecycleflow.LifecycleFlowCollector;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import listeners.ProfileSkipClickListener;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import a1.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class ContactsSettingsFragment extends Hilt_ContactsSettingsFragment {
  public static final int STABILITY = 0;
  /**
   * Lazy handle to ContactsSettingsViewModel, read through getViewModel. On first use it is
   * resolved from the store, creation extras and factory that the three providers supply.
   */
  public final ViewModelLazy viewModel;
  /**
   * Launcher for an activity started for a result; its callback is NightModeStatusBarAction built
   * with this fragment and 13. It is registered in the constructor because
   * registerForActivityResult must be called before the fragment reaches the created state.
   */
  public final ActivityResultLauncher<Intent> permissionLauncher;

  public ContactsSettingsFragment() {
    FragmentProvider fragmentProvider = new FragmentProvider(this);
    // The store, extras and factory providers all receive this one Lazy, so they all resolve the
    // same owner, which is this fragment.
    Lazy ownerLazy = AlertUtils.createLazy(new StoreOwnerProvider(fragmentProvider));
    viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ContactsSettingsViewModel.class),
        new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy),
        new FactoryProvider(this, ownerLazy));
    ActivityResultLauncher launcher = registerForActivityResult(new StartActivityForResult(),
        new nl.talririx.controllers.activities.roadassist.NightModeStatusBarAction(this, 13));
    permissionLauncher = launcher;
  }

  /** Redraws the description and the button for the current permission state (nothing without a context). */
  public final void refreshViews(Context context) {
    if (context != null) {
      bindDescription(context);
      updateButton(context);
    }
  }

  /**
   * Shows unlink text in the red style when READ_CONTACTS is granted, and link text in the blue
   * style otherwise, then attaches the click listener. It does nothing while there is no binding.
   * Each call asks the permission checker twice, once for the text and once for the style.
   */
  public final void updateButton(Context context) {
    FragmentSettingsContactsBinding binding = (FragmentSettingsContactsBinding) getBinding();
    if (binding != null) {
      MultiButton actionButton = binding.contactsActionButton;
      String text;
      if (getViewModel().hasContactsPermission(context)) {
        text = context.getString(R.string.unlink_contacts);
      } else {
        text = context.getString(R.string.link_contacts);
      }
      actionButton.setOriginalText(text);
      binding.contactsActionButton.setTextAppearance(
          getViewModel().hasContactsPermission(context) ? R.style.MultiButtonRed : R.style.MultiButtonBlue);
      // A View keeps only one click listener, so setting it on every refresh replaces the previous
      // one rather than adding another.
      binding.contactsActionButton.setOnClickListener(new ProfileSkipClickListener(this, 13));
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    Flow events = getViewModel().events;
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    PermissionEventsCollector collector = new PermissionEventsCollector(this, null);
    Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
    // Collects the view model events while the view lifecycle is active
    new LifecycleFlowCollector<>(lifecycle, events, collector);
    // Both parts are drawn from the view's own context, so the first render already matches the
    // current permission.
    Context context = view.getContext();
    bindDescription(context);
    Context buttonContext = view.getContext();
    updateButton(buttonContext);
  }

  /**
   * Chooses the day and night images, title and description for the linked or unlinked state, and
   * always sets the same note text. Returns the binding it updated, or null when there is none, in
   * which case no view is touched.
   */
  public final FragmentSettingsContactsBinding bindDescription(Context context) {
    FragmentSettingsContactsBinding binding = (FragmentSettingsContactsBinding) getBinding();
    if (binding != null) {
      binding.contactsImageView.setDayDrawable(getViewModel().hasContactsPermission(context)
          ? R.drawable.contacts_linked_day : R.drawable.contacts_not_linked_day);
      binding.contactsImageView.setNightDrawable(getViewModel().hasContactsPermission(context)
          ? R.drawable.contacts_linked_night : R.drawable.contacts_not_linked_night);
      TextView title = binding.contactsTitleTextView;
      String titleText;
      if (getViewModel().hasContactsPermission(context)) {
        titleText = context.getString(R.string.linked);
      } else {
        titleText = context.getString(R.string.navigating_to_contacts);
      }
      title.setText(titleText);
      TextView description = binding.contactsDescriptionTextView;
      String descriptionText;
      if (getViewModel().hasContactsPermission(context)) {
        descriptionText = context.getString(R.string.contacts_linked_settings_description);
      } else {
        descriptionText = context.getString(R.string.contacts_not_linked_settings_description);
      }
      description.setText(descriptionText);
      // Fragment.getString needs the fragment to be attached, unlike the context-based lookups
      // above.
      binding.contactsNoteTextView.setText(getString(R.string.contacts_settings_note));
    } else {
      binding = null;
    }
    return binding;
  }

  @Override
  public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
    // Inflates without a parent and checks each required child in turn. missingId always names the
    // child being looked up, so the exception reports the first one that is absent. For example,
    // if the action button is found but the description is not, the message names
    // contactsDescriptionTextView. The root must be a NightmodeConstraintLayout, or the cast
    // fails.
    View view = layoutInflater.inflate(R.layout.fragment_settings_contacts, null, false);
    int missingId = R.id.contactsActionButton;
    MultiButton actionButton = (MultiButton) ViewFinder.findChildViewById(view, R.id.contactsActionButton);
    if (actionButton != null) {
      missingId = R.id.contactsDescriptionTextView;
      NightmodeTextView descriptionView = (NightmodeTextView) ViewFinder.findChildViewById(view,
          R.id.contactsDescriptionTextView);
      if (descriptionView != null) {
        missingId = R.id.contactsImageView;
        NightmodeImageView imageView = (NightmodeImageView) ViewFinder.findChildViewById(view, R.id.contactsImageView);
        if (imageView != null) {
          missingId = R.id.contactsNoteTextView;
          TextView noteView = (TextView) ViewFinder.findChildViewById(view, R.id.contactsNoteTextView);
          if (noteView != null) {
            missingId = R.id.contactsTitleTextView;
            NightmodeTextView titleView = (NightmodeTextView) ViewFinder.findChildViewById(view,
                R.id.contactsTitleTextView);
            if (titleView != null) {
              return new FragmentSettingsContactsBinding((NightmodeConstraintLayout) view, actionButton,
                  descriptionView, imageView, noteView, titleView);
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name of the id for the error message.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final String getPageTitle() {
    String title = getString(R.string.contacts);
    return title;
  }

  /**
   * Each call goes through the lazy handle; the first call fetches or creates the view model in
   * the fragment's store.
   */
  public final ContactsSettingsViewModel getViewModel() {
    return (ContactsSettingsViewModel) viewModel.getValue();
  }
}
