/*
 * Screen for viewing and editing the signed-in user's name, e-mail, gender, country, date of birth
 * and profile photo. setBinding inflates the layout and checks every required view by ID.
 * onViewCreated fetches the AccountManager, onStart copies its user into currentUserAccount, and
 * onResume fills each field from that account and wires the listeners, so these lifecycle steps
 * must run in that order. Gender and birthday changes go back through setters on the account with
 * callback objects. Picked or captured photos arrive in onActivityResult and are stored through
 * saveProfileImage before navigating to the fullscreen image activity.
 */
package nl.talririx.controllers.fragments.account;

import a1.ViewFinder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.DateFormats;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import profileedit.DateSelectionCallback;
import profileedit.EditorActionHandler;
import profileedit.EmailCancelCallback;
import profileedit.FocusHandler;
import profileedit.MapController;
import profileedit.NameCancelCallback;

import prefs.NightModePrefs;

import base.BaseBindingFragment;

import listeners.ElbeNiaSwitchListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import bindings.AccountEditProfileBinding;
import bindings.AccountEditProfileHeaderBinding;

import nl.talririx.R;
import nl.talririx.controllers.activities.profileimage.ProfileImageFullscreenActivity;
import nl.talririx.fmcore.data.enums.Gender;
import nl.talririx.fmcore.data.enums.UserCountries;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.models.data.account.UserAccountFM;
import nl.talririx.views.nightmode.NightmodeCircleImageView;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeScrollView;

import app.preferences2.AppPreferences;
import helpers.ViewPostHelper;

import app.account.AccountManager;

import dialogs.DialogClickListener;

import listeners.ClickListener;
import listeners.ProfileSkipClickListener;

import callbacks.NameUpdateCallback;
import util.SafeCalls;
import actions.ElbeNiaActionListener;
import clickactions.OnClickAction;
import solvotix.dialog.InformationDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements the Material date picker's positive-button listener, so the fragment itself receives
 * the chosen birthday in onPositiveButtonClick.
 */
public final class AccountEditProfileFragment extends BaseBindingFragment implements MaterialPickerOnPositiveButtonClickListener {
    /**
     * Set in onViewCreated and read in onStart; it stays null until onViewCreated has run.
     */
    public AccountManager accountManager;
    /**
     * True from the end of onResume until onPause. It starts true, so it also reads as resumed
     * before the first onResume.
     */
    public boolean isResumed = true;
    /**
     * Copied from accountManager.user in onStart. onResume and the edit handlers read it without a
     * null check. A missing user only finishes the activity and leaves this field unchanged.
     */
    public UserAccountFM currentUserAccount;

    // Shows the user name in both e-mail fields only when it is an e-mail address
    public static final void resetEmailFields(AccountEditProfileFragment fragment) {
        AccountEditProfileBinding binding = (AccountEditProfileBinding) fragment.getBinding();
        TextView emailTvPlaceholder = binding != null ? binding.emailTvPlaceholder : null;
        if (emailTvPlaceholder != null) {
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            // Example: if the user name is a plain handle, it fails EMAIL_ADDRESS and the
            // placeholder is cleared to an empty string rather than showing the handle.
            emailTvPlaceholder.setText(pattern.matcher(fragment.currentUserAccount.getUserName()).matches()
                    ? fragment.currentUserAccount.getUserName() : "");
        }
        // The binding is fetched and checked again for the edit text, so each e-mail view is
        // skipped on its own when it is absent.
        AccountEditProfileBinding binding1 = (AccountEditProfileBinding) fragment.getBinding();
        if (binding1 != null) {
            TextView emailEt = binding1.emailEt;
            if (emailEt != null) {
                Pattern pattern = Patterns.EMAIL_ADDRESS;
                emailEt.setText(pattern.matcher(fragment.currentUserAccount.getUserName()).matches()
                        ? fragment.currentUserAccount.getUserName() : "");
            }
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, final ViewGroup container) {
        // Inflated with no parent and attachToRoot false, so the container argument is not used
        // here.
        View view = layoutInflater.inflate(R.layout.fragment_account_edit_profile, null, false);
        // id always holds the ID of the view being looked up. When a lookup returns null, the
        // break to missingId leaves it naming exactly that view for the exception message.
        int id = R.id.accountEditProfileCountryTv;
        missingId:
        {
            // Several views are only checked for presence and then dropped. The binding
            // constructor takes just the views the fragment uses, but the layout must still
            // contain the rest or inflation fails here.
            if ((NightmodeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.accountEditProfileCountryTvPlaceholder;
            NightmodeTextView countryTvPlaceholder = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (countryTvPlaceholder == null) break missingId;
            id = R.id.accountEditProfileDobTv;
            if ((NightmodeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.accountEditProfileDobTvPlaceholder;
            NightmodeTextView dobTvPlaceholder = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (dobTvPlaceholder == null) break missingId;
            id = R.id.accountEditProfileEmailCancel;
            NightmodeImageView emailCancel = (NightmodeImageView) ViewFinder.findChildViewById(view, id);
            if (emailCancel == null) break missingId;
            id = R.id.accountEditProfileEmailEt;
            NightmodeEditText emailEt = (NightmodeEditText) ViewFinder.findChildViewById(view, id);
            if (emailEt == null) break missingId;
            id = R.id.accountEditProfileEmailLayout;
            if ((NightmodeRelativeLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.accountEditProfileEmailTv;
            if ((NightmodeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.accountEditProfileEmailTvPlaceholder;
            NightmodeTextView emailTvPlaceholder = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (emailTvPlaceholder == null) break missingId;
            id = R.id.accountEditProfileGenderFemale;
            NightmodeTextView genderFemale = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (genderFemale == null) break missingId;
            id = R.id.accountEditProfileGenderLayout;
            if ((NightmodeRelativeLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.accountEditProfileGenderMale;
            NightmodeTextView genderMale = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (genderMale == null) break missingId;
            id = R.id.accountEditProfileGenderTv;
            if ((NightmodeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.accountEditProfileHeader;
            View header = ViewFinder.findChildViewById(view, id);
            if (header == null) break missingId;
            // The header is a nested layout, so its four children are looked up inside header
            // rather than view. A miss there breaks to missingHeaderId, whose message uses
            // headerId instead of id.
            int headerId = R.id.accountEditProfileHeaderFrameLayout;
            missingHeaderId:
            {
                FrameLayout headerFrameLayout = (FrameLayout) ViewFinder.findChildViewById(header, headerId);
                if (headerFrameLayout == null) break missingHeaderId;
                headerId = R.id.accountEditProfileHeaderOverlay;
                CircleImageView headerOverlay = (CircleImageView) ViewFinder.findChildViewById(header, headerId);
                if (headerOverlay == null) break missingHeaderId;
                headerId = R.id.accountEditProfileHeaderPhoto;
                NightmodeCircleImageView headerPhoto = (NightmodeCircleImageView) ViewFinder.findChildViewById(header, headerId);
                if (headerPhoto == null) break missingHeaderId;
                headerId = R.id.accountEditProfileHeaderText;
                NightmodeTextView headerText = (NightmodeTextView) ViewFinder.findChildViewById(header, headerId);
                if (headerText == null) break missingHeaderId;
                AccountEditProfileHeaderBinding headerBinding = new AccountEditProfileHeaderBinding(
                        (NightmodeConstraintLayout) header, headerFrameLayout, headerOverlay, headerPhoto, headerText, 0);
                // These lookups sit inside the header block only because the header binding must
                // exist first. A miss here still breaks the outer missingId block, so it is
                // reported through id, not headerId.
                id = R.id.accountEditProfileMembershipDivider;
                View membershipDivider = ViewFinder.findChildViewById(view, id);
                if (membershipDivider == null) break missingId;
                NightmodeView membershipDividerView = (NightmodeView) membershipDivider;
                id = R.id.accountEditProfileMembershipLayout;
                if ((NightmodeRelativeLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
                id = R.id.accountEditProfileMembershipTv;
                if ((NightmodeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
                id = R.id.accountEditProfileMembershipTvPlaceholder;
                if ((NightmodeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
                id = R.id.accountEditProfileNameCancel;
                NightmodeImageView nameCancel = (NightmodeImageView) ViewFinder.findChildViewById(view, id);
                if (nameCancel == null) break missingId;
                id = R.id.accountEditProfileNameEt;
                NightmodeEditText nameEt = (NightmodeEditText) ViewFinder.findChildViewById(view, id);
                if (nameEt == null) break missingId;
                id = R.id.accountEditProfileNameLayout;
                if ((NightmodeRelativeLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
                id = R.id.accountEditProfileNameTv;
                if ((NightmodeTextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
                id = R.id.accountEditProfileNameTvPlaceholder;
                NightmodeTextView nameTvPlaceholder = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
                if (nameTvPlaceholder == null) break missingId;
                id = R.id.activityTripExportTo;
                if ((NightmodeRelativeLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
                id = R.id.countryContainer;
                NightmodeRelativeLayout countryContainer = (NightmodeRelativeLayout) ViewFinder.findChildViewById(view, id);
                if (countryContainer == null) break missingId;
                // Reached only when every required view was found. The root is cast to
                // NightmodeScrollView, so the layout root must be that type.
                return new AccountEditProfileBinding((NightmodeScrollView) view,
                        countryTvPlaceholder, dobTvPlaceholder, emailCancel, emailEt, emailTvPlaceholder, genderFemale,
                        genderMale, headerBinding, nameCancel, nameEt, nameTvPlaceholder,
                        countryContainer);
            }
            // A missing header child is reported using the header view's resources and the ID held
            // in headerId.
            String resourceName = header.getResources().getResourceName(headerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Example: if accountEditProfileEmailEt is absent, id still holds its ID. getResourceName
        // then returns the package:type/entry form, such as
        // nl.talririx:id/accountEditProfileEmailEt, and that name ends the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        return getString(R.string.edit_profile);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched here because a fragment receives onViewCreated before onStart, which keeps
        // accountManager non-null when onStart reads it.
        accountManager = AccountManager.Companion.getInstance(view.getContext());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A null user closes the hosting activity instead of showing the form; in that case
        // currentUserAccount keeps its earlier value.
        UserAccountFM account = accountManager.user;
        if (account != null) {
            currentUserAccount = account;
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Setup the ui
        AccountEditProfileBinding binding = (AccountEditProfileBinding) getBinding();
        if (binding != null) {
            AccountEditProfileHeaderBinding header = binding.header;
            if (header != null) {
                /** Handle the profile pic **/
                ViewPostHelper.loadProfilePhoto(getContext(), new NameUpdateCallback(header, 5));
                ((NightmodeTextView) header.headerText).setOnClickListener(new ElbeNiaActionListener(14, this, header));
                ((FrameLayout) header.frameLayout).setOnClickListener(new OnClickAction(13, this, header));
            }
        }
        final AccountEditProfileBinding binding2 = (AccountEditProfileBinding) getBinding();
        if (binding2 != null) {
            // Name and e-mail share the same display, edit and cancel wiring. Only the starting
            // text and the cancel callback differ, and R.string.unknown is shown when the account
            // value is null.
            setupEditableField(binding2.nameTvPlaceholder,
                    binding2.nameEt,
                    binding2.nameCancel,
                    currentUserAccount.getFirstName() != null ? currentUserAccount.getFirstName() : getString(R.string.unknown),
                    new NameCancelCallback(this, binding2));

            // The e-mail field is filled from the account's user name, which is the same value
            // resetEmailFields tests against the e-mail pattern.
            final String email = currentUserAccount.getUserName() != null ? currentUserAccount.getUserName() : getString(R.string.unknown);
            setupEditableField(binding2.emailTvPlaceholder,
                    binding2.emailEt,
                    binding2.emailCancel,
                    email,
                    new EmailCancelCallback(this, binding2));

            final AccountEditProfileBinding binding3 = (AccountEditProfileBinding) getBinding();
            if (binding3 != null) {
                if (binding3.genderMale != null) {
                    binding3.genderMale.setOnClickListener(new ClickListener(this, 8));
                }
            }
            final AccountEditProfileBinding binding4 = (AccountEditProfileBinding) getBinding();
            if (binding4 != null) {
                if (binding4.genderFemale != null) {
                    binding4.genderFemale.setOnClickListener(new DialogClickListener(this, 9));
                }
            }
            // getGender is used as an index into Gender.values(). updateGenderSelection stores
            // selectedGender.ordinal(), so the stored number and the enum order must stay in step;
            // reordering the Gender constants changes which button an existing account shows.
            // Passing persist false only redraws the buttons and writes nothing back.
            updateGenderSelection(Gender.values()[currentUserAccount.getGender()], false);
            String countryCode = currentUserAccount.getCountryCode();
            // The country name resolves in two steps: code to a UserCountries number, then number
            // to display name. A null code or a null at either step shows the add_country prompt
            // instead.
            Integer country = countryCode != null ? UserCountries.fromCountryCode(countryCode) : null;
            String countryName = country != null ? UserCountries.getCountryDisplayName(country.intValue()) : null;
            binding2.countryTvPlaceholder.setText(countryName != null ? countryName : getString(R.string.add_country));
            binding2.countryContainer.setOnClickListener(new ProfileSkipClickListener(this, 8));
        }

        /** Setup Date of birth **/
        final Calendar defaultCal = Calendar.getInstance();
        // Month 0 is January, and day 0 is one before the first. The lenient default Calendar
        // rolls that back to the last day of the previous month. Hour, minute and second keep the
        // current time. The result is the fallback date handed to the date-of-birth listener.
        defaultCal.set(1990, 0, 0);
        final Date defaultDob = defaultCal.getTime();
        // Formatted once here and captured by the click listener below, so the listener sees the
        // birthday as it was at this onResume, not a later change.
        String dob = currentUserAccount.getBirthday() != null ? DateFormats.INSTANCE.getDayMonthYearFormat()
                .format(currentUserAccount.getBirthday()) : getString(R.string.unknown);
        final AccountEditProfileBinding binding5 = (AccountEditProfileBinding) getBinding();
        if (binding5 != null && binding5.dobTvPlaceholder != null) {
            binding5.dobTvPlaceholder.setText(dob);
        }
        final AccountEditProfileBinding binding6 = (AccountEditProfileBinding) getBinding();
        if (binding6 != null && binding6.dobTvPlaceholder != null) {
            binding6.dobTvPlaceholder.setOnClickListener(new ElbeNiaSwitchListener(2, this, dob, defaultDob));
        }
        Context context = getContext();
        // When night mode is on or the LOGIN_KEY preference is true, both e-mail views are made
        // non-clickable and drawn in light_grey. Every other field keeps its listeners.
        if (context != null && (NightModePrefs.isNightMode(context) || AppPreferences.getBoolean(getContext(), AppPreferences.LOGIN_KEY))) {
            final AccountEditProfileBinding binding7 = (AccountEditProfileBinding) getBinding();
            if (binding7 != null && binding7.emailEt != null) {
                binding7.emailEt.setClickable(false);
                binding7.emailEt.setTextColorInt(androidx.core.content.ContextCompat.getColor(binding7.emailEt.getContext(), R.color.light_grey));
                binding7.emailEt.setHintColorInt(androidx.core.content.ContextCompat.getColor(binding7.emailEt.getContext(), R.color.light_grey));
            }
            final AccountEditProfileBinding binding8 = (AccountEditProfileBinding) getBinding();
            if (binding8 != null && binding8.emailTvPlaceholder != null) {
                binding8.emailTvPlaceholder.setClickable(false);
                binding8.emailTvPlaceholder.setTextColorInt(androidx.core.content.ContextCompat.getColor(binding8.emailTvPlaceholder.getContext(), R.color.light_grey));
            }
        }
        // Set last, so the flag turns true only after all fields have been filled and wired.
        isResumed = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Writes the bitmap into the shared MediaStore images collection, titled profile_picture with
     * no description. The returned URI is published through the static
     * ProfileImageFullscreenActivity.profileImageUri.
     */
    public final void saveProfileImage(Bitmap bitmapImage) {
        final Context ctx = getContext();
        if (ctx != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
            String path = MediaStore.Images.Media.insertImage(
                    ctx.getContentResolver(), bitmapImage, "profile_picture", null);
            // insertImage returns null when the insert fails, and the static URI then keeps
            // whatever an earlier call stored.
            if (path != null) {
                ProfileImageFullscreenActivity.profileImageUri = Uri.parse(path);
            }
        }
        // Navigation runs even when the context was null or no URI came back, so the fullscreen
        // activity may find a URI left by an earlier call.
        ViewFinder.findNavController(this).navigate(R.id.action_accountEditProfileFragment_to_profileImageFullscreenActivity);
    }

    @Override
    public final void onPositiveButtonClick(Object selectedDate) {
        // The Material date picker's selection is a Long of milliseconds since the epoch, in UTC.
        // A null selection does nothing.
        Long selection = (Long) selectedDate;
        if (selection != null) {
            Date newDate = new Date(selection.longValue());
            // The old birthday is formatted before setBirthday runs, so DateSelectionCallback
            // receives the text shown before the change together with the new date.
            String previousBirthDate = (currentUserAccount.getBirthday() != null) ? DateFormats.INSTANCE.getDayMonthYearFormat()
                    .format(currentUserAccount.getBirthday()) : getString(R.string.unknown);
            currentUserAccount.setBirthday(newDate, new DateSelectionCallback(this, previousBirthDate, newDate));
        }
    }

    public final void showUpdateError(int fieldNameResId) {
        // isAdded is checked first because Fragment.getString throws IllegalStateException when
        // the fragment is not attached. That can happen if an update result arrives after the
        // screen has gone.
        if (isAdded()) {
            Context context = getContext();
            if (context != null) {
                String title = getString(R.string.oops);
                // The field name resource is resolved to text and passed as the format argument of
                // error_updating_user_field.
                String message = getString(R.string.error_updating_user_field, getString(fieldNameResId));
                new InformationDialog(context, title, message, null, null).show();
            }
        }
    }

    public final void setupEditableField(final NightmodeTextView displayTv,
                                         final NightmodeEditText editEt,
                                         final NightmodeImageView cancelIv,
                                         final String fieldValue,
                                         final Function0<Unit> onCancelAction) {
        // Display TextView
        displayTv.setText(fieldValue);
        // Tapping the display text goes to a listener holding the edit text, the cancel icon and
        // the display text.
        displayTv.setOnClickListener(new ElbeNiaSwitchListener(3, editEt, cancelIv, displayTv));
        // EditText
        editEt.setText(fieldValue);
        // IME_ACTION_DONE makes the keyboard's action key send the done action to the
        // EditorActionHandler set below.
        editEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // A View keeps only one OnFocusChangeListener. The FocusHandler set two lines below
        // replaces this MapController, so FocusHandler is the one that receives focus changes.
        editEt.setOnFocusChangeListener(new MapController(editEt, displayTv, cancelIv, this, onCancelAction));
        editEt.setOnEditorActionListener(new EditorActionHandler(editEt, 0));
        editEt.setOnFocusChangeListener(new FocusHandler(editEt, displayTv, cancelIv, this, onCancelAction));
        // Cancel button
        cancelIv.setOnClickListener(new ClickListener(editEt, 9));
    }

    /**
     * The chosen button gets white text and tint and the other gets primaryButtonColor; UNKNOWN
     * gives both primaryButtonColor. With persist true, the ordinal is also written to the account
     * through setGender.
     */
    public final void updateGenderSelection(Gender selectedGender, boolean persist) {
        final AccountEditProfileBinding binding5 = (AccountEditProfileBinding) getBinding();
        // Views are touched only while a binding exists and the fragment is added. The persist
        // step below runs either way, so a value can be saved even when the buttons could not be
        // redrawn.
        if (binding5 != null && isAdded()) {
            switch (selectedGender) {
                case FEMALE:
                    binding5.genderMale.setSelected(false);
                    binding5.genderFemale.setSelected(true);

                    binding5.genderMale.setTextColorRes(R.color.primaryButtonColor);
                    binding5.genderMale.setTintColorRes(R.color.primaryButtonColor);
                    binding5.genderFemale.setTextColorRes(android.R.color.white);
                    binding5.genderFemale.setTintColorRes(android.R.color.white);
                    break;
                case MALE:
                    binding5.genderMale.setSelected(true);
                    binding5.genderFemale.setSelected(false);
                    binding5.genderMale.setTextColorRes(android.R.color.white);
                    binding5.genderMale.setTintColorRes(android.R.color.white);
                    binding5.genderFemale.setTextColorRes(R.color.primaryButtonColor);
                    binding5.genderFemale.setTintColorRes(R.color.primaryButtonColor);
                    break;
                case UNKNOWN:
                    binding5.genderMale.setSelected(false);
                    binding5.genderFemale.setSelected(false);
                    binding5.genderMale.setTextColorRes(R.color.primaryButtonColor);
                    binding5.genderMale.setTintColorRes(R.color.primaryButtonColor);
                    binding5.genderFemale.setTextColorRes(R.color.primaryButtonColor);
                    binding5.genderFemale.setTintColorRes(R.color.primaryButtonColor);
                    break;
                // Any other Gender constant leaves both buttons exactly as they were.
                default:
                    break;
            }
        }
        if (persist) {
            currentUserAccount.setGender(selectedGender.ordinal(), new NameUpdateCallback(this, 6));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 321 with RESULT_OK reads the image from the shared ViewPostHelper.imageUri
        // rather than from data. After saving, it removes that file.
        if (321 == requestCode && resultCode == Activity.RESULT_OK) {
            try {
                Bitmap bitmapImage = MediaStore.Images.Media.getBitmap(getContext() == null ? null : getContext().getContentResolver(), ViewPostHelper.imageUri);
                if (bitmapImage != null) {
                    saveProfileImage(bitmapImage);
                    // The file is deleted only after saveProfileImage has copied the bitmap into
                    // the MediaStore, and only when the URI has a path that points at an existing
                    // file.
                    if (ViewPostHelper.imageUri.getPath() != null) {
                        File file = new File(ViewPostHelper.imageUri.getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed read is logged and nothing is saved or deleted, so the temporary image
                // file stays in place.
                logging.DebugLog.logError(this, "[ProfilePicture] IOException: " + e.getMessage());
            }
        } else {
            // Every other case goes through safeLet with the context and the result intent. That
            // includes request 321 with a non-OK result. The lambda receives both as Object and
            // casts them back.
            SafeCalls.safeLet(getContext(), data, (pickContext, pickData) -> {
                Context context2 = (Context) pickContext;
                Intent intent = (Intent) pickData;
                Bitmap bitmapImage;
                // A camera capture intent with no output target returns a small Bitmap under the
                // data extra. Otherwise a content URI in getData is decoded through the content
                // resolver.
                if (intent.hasExtra("data")) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        bitmapImage = (Bitmap) extras.get("data");
                    } else {
                        bitmapImage = null;
                    }
                } else if (intent.getData() != null) {
                    try {
                        bitmapImage = MediaStore.Images.Media.getBitmap(context2.getContentResolver(), intent.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmapImage = null;
                    }
                } else {
                    bitmapImage = null;
                }
                // Unit is returned only when a bitmap was saved. A missing extra, a missing URI or
                // a failed decode returns null with nothing saved.
                if (bitmapImage != null) {
                    saveProfileImage(bitmapImage);
                    return Unit.INSTANCE;
                }
                return null;
            });
        }
    }
}
