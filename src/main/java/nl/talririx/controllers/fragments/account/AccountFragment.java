/*
 * Builds the account screen: a profile header showing name, email, a pro or superhero label and a
 * photo, above a RecyclerView list of account rows. The constructor wires a lazily created
 * AccountViewModel through the supplier classes and configures one DeviceListAdapter that lives as
 * long as the fragment. onViewCreated caches the user account from AccountManager. onResume then
 * reads that cached account to fill the header, and reads preferences and pro status to rebuild
 * the list's rows. setBinding inflates the layout and throws if any required view is absent.
 * onDestroyView detaches the adapter, and onResume attaches it again.
 */
package nl.talririx.controllers.fragments.account;

import adapters.DeviceListAdapter;

import alerts.AlertUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.base.ui.BaseViewBindingFragment;
import base.SimpleOverlay;

import app.singleton.SingletonHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import databinding.FragmentAccountBinding;
import databinding.ReportBannerBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import util.DimensionUtils;

import app.preferences2.AppPreferences;
import settings.AppSettings;
import helpers.ViewPostHelper;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeNestedScrollView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.models.data.account.UserAccountFM;
import nl.talririx.models.listitems.simple.SimpleRowListItem;
import nl.talririx.models.listitems.spacer.SpacerNoLinesListItem;
import nl.talririx.models.listitems.spacer.SpacerWithLinesListItem;
import nl.talririx.views.nightmode.NightmodeCircleImageView;
import nl.talririx.views.nightmode.NightmodeRecyclerView;

import proitems.BecomeProListItem;
import app.list.items2.ProBannerListItem;

import app.list.decoration.ListItemDecoration;

import app.account.AccountManager;

import a1.ViewFinder;

public final class AccountFragment extends Hilt_AccountFragment {
   public static final int $stable = 0;
   /**
    * Holds the AccountViewModel lazily; the model is first created on the first getValue() call,
    * which happens in onResume when pro status is checked.
    */
   public final ViewModelLazy viewModel;
   /**
    * Created with the fragment rather than with its view, so the same instance and its listeners
    * outlive view recreation and are reattached in onResume.
    */
   public final DeviceListAdapter adapter = new DeviceListAdapter();
   /**
    * Stays null until onViewCreated runs; onResume then leaves the header text untouched and
    * treats invites as disabled.
    */
   public UserAccountFM userAccount;

   public AccountFragment() {
      // The owner chain starts here: OwnerFragmentSupplier returns this fragment, and
      // StoreOwnerSupplier casts it to ViewModelStoreOwner. lazy() defers that lookup so the
      // store, extras and factory suppliers below all share one resolved owner.
      OwnerFragmentSupplier ownerProducer = new OwnerFragmentSupplier(this);
      Lazy owner$delegate = AlertUtils.lazy(new StoreOwnerSupplier(ownerProducer));
      // Only builds the holder; store, extras and factory are fetched when viewModel.getValue()
      // first runs, after the fragment is attached.
      this.viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class), new ViewModelStoreSupplier(owner$delegate), new CreationExtrasSupplier(owner$delegate), new ViewModelFactorySupplier(this, owner$delegate));
      DeviceListAdapter listAdapter = this.adapter;
      // Stable ids let the RecyclerView match rows by id when onResume replaces the item list.
      listAdapter.setItemsEnabled(true);
      listAdapter.setHasStableIds(true);
      // Reset the offset only when it changes and keep the attached view model in sync.
      if (listAdapter.getDecorationPadding() != 0.0F) {
         listAdapter.setDecorationPadding(0.0F);
         ListItemDecoration registerViewModel = listAdapter.getItemDecoration();
         if (registerViewModel != null) {
            registerViewModel.setOffsetDp(0.0F);
         }
      }
      // Ordinary row clicks and pro-row clicks are routed to separate dispatcher objects that both
      // hold this fragment.
      listAdapter.setListener(new AccountClickDispatcher(this, 1));
      listAdapter.setProRowListener(new AccountProClickDispatcher(this, 10));
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      FragmentActivity activity = this.getActivity();
      FragmentAccountBinding binding = (FragmentAccountBinding)this.getBinding();
      // Stays null when the binding or header is gone, so the later check skips only the on-screen
      // update while the save still runs.
      CircleImageView profileImageView = null;
      if (binding != null) {
         ReportBannerBinding header = binding.accountProfileHeader;
         if (header != null) {
            profileImageView = (NightmodeCircleImageView)header.accountHeaderProfilePhoto;
         }
      }

      // The request code is not checked, so any OK result with a "data"
      // extra becomes the profile photo.
      if (resultCode == Activity.RESULT_OK) {
         if (data != null) {
            Bundle bundle = data.getExtras();
            // getExtras() can be null, so both the bundle and the key are checked; bundle.get
            // returns Object, hence the cast to Bitmap.
            if (bundle != null && data.hasExtra("data")) {
               Bitmap imageBitmap = (Bitmap)bundle.get("data");
               if (profileImageView != null) {
                  profileImageView.setImageBitmap(imageBitmap);
               }
               ViewPostHelper.saveProfilePhoto(activity, imageBitmap, null);
            }
         }
      }

   }

   @Override
   public final void onDestroy() {
      // unsubscribeToAll is inherited and runs here at fragment destruction, not at view
      // destruction.
      super.onDestroy();
      this.unsubscribeToAll();
   }

   @Override
   public final void onDestroyView() {
      // Setting the RecyclerView's adapter to null before super.onDestroyView detaches the
      // fragment-scoped adapter from the view being torn down.
      FragmentAccountBinding binding = (FragmentAccountBinding)this.getBinding();
      if (binding != null) {
         NightmodeRecyclerView recyclerView = binding.accountRecyclerview;
         if (recyclerView != null) {
            recyclerView.setAdapter(null);
         }
      }
      super.onDestroyView();
   }

   @Override
   @SuppressLint({"MissingPermission"})
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // AccountManager.Companion is a singleton holder; getInstance returns a general type, hence
      // the cast.
      SingletonHolder holder = AccountManager.Companion;
      Context context = view.getContext();
      // The account is read once per view creation; onResume reuses this cached value, so it does
      // not fetch account data again on each resume.
      this.userAccount = ((AccountManager) holder.getInstance(context)).getUserAccount();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs on every resume and rebuilds both the header and the whole row list from current
      // state.
      FragmentAccountBinding binding = (FragmentAccountBinding)this.getBinding();
      if (binding != null) {
         ReportBannerBinding header = binding.accountProfileHeader;
         if (header != null) {
            UserAccountFM account = this.userAccount;
            if (account != null) {
               String firstName = account.getFirstName();
               // TextUtils.isEmpty treats null as empty, so a missing first name hides the name
               // view instead of showing blank text.
               if (!TextUtils.isEmpty(firstName)) {
                  ((NightmodeTextView)header.accountHeaderName).setVisibility(View.VISIBLE);
                  ((NightmodeTextView)header.accountHeaderName).setText(firstName);
               } else {
                  ((NightmodeTextView)header.accountHeaderName).setVisibility(View.GONE);
               }
               String userName = account.getUserName();
               // The user name is shown as email only if it matches the platform's email pattern;
               // a plain handle with no @ and domain hides the view.
               if (!TextUtils.isEmpty(userName) && Patterns.EMAIL_ADDRESS.matcher(userName).matches()) {
                  ((NightmodeTextView)header.accountHeaderEmail).setText(userName);
                  ((NightmodeTextView)header.accountHeaderEmail).setVisibility(View.VISIBLE);
               } else {
                  ((NightmodeTextView)header.accountHeaderEmail).setVisibility(View.GONE);
               }
            }

            // Runs even when userAccount is null; the header binding is passed into the dispatcher
            // handed to loadProfilePhoto.
            ViewPostHelper.loadProfilePhoto(this.getContext(), new AccountClickDispatcher(header, 9));
            // The binding is read again from getBinding here instead of reusing the header from
            // above.
            FragmentAccountBinding currentBinding = (FragmentAccountBinding)this.getBinding();
            if (currentBinding != null) {
               ReportBannerBinding currentHeader = currentBinding.accountProfileHeader;
               if (currentHeader != null) {
                  Context context = this.getContext();
                  if (context != null) {
                     // The SUPERHERO_IS_ACTIVE preference takes priority: when true, the label
                     // reads superhero and the view model is not consulted. Otherwise
                     // proStatusChecker chooses between the pro label and a hidden label. This may
                     // be the call that first creates the view model.
                     if (AppPreferences.getBoolean(context, AppPreferences.SUPERHERO_IS_ACTIVE)) {
                        ((NightmodeTextView)currentHeader.accountHeaderProLabel).setVisibility(View.VISIBLE);
                        ((NightmodeTextView)currentHeader.accountHeaderProLabel).setText(this.getString(R.string.superhero));
                     } else {
                        if (((AccountViewModel)this.viewModel.getValue()).proStatusChecker.isPro(context)) {
                           ((NightmodeTextView)currentHeader.accountHeaderProLabel).setVisibility(View.VISIBLE);
                           ((NightmodeTextView)currentHeader.accountHeaderProLabel).setText(this.getString(R.string.pro));
                        } else {
                           ((NightmodeTextView)currentHeader.accountHeaderProLabel).setVisibility(View.GONE);
                        }

                     }
                  }
               }
            }
         }
      }

      // The list is built from scratch in this order: top spacer, edit profile, optional edit
      // password, optional invite friends, the pro section, then logout. If getContext() is null,
      // the adapter keeps its previous items.
      ArrayList items = new ArrayList();
      Context context = this.getContext();
      if (context != null) {
         // spacing is in dp and converted to pixels: 23 here, then reassigned to 24 in the pro
         // branch.
         int spacing = 23;
         SpacerWithLinesListItem topSpacer = new SpacerWithLinesListItem(DimensionUtils.dpToPx(spacing), R.color.fm_gray_100, R.color.nightmodeBlackLight);
         items.add(topSpacer);
         Integer backgroundColor = Integer.valueOf(android.R.color.white);
         Integer checkmarkColor = Integer.valueOf(R.color.primaryColorInverse);
         SimpleRowListItem editProfileRow = new SimpleRowListItem(R.string.edit_profile, R.color.account_row_text_color, backgroundColor, android.R.color.white, checkmarkColor, true, false, false);
         items.add(editProfileRow);
         // The password row is left out when the PRO_IS_FACEBOOK_LOGIN preference is true.
         if (!AppPreferences.getBoolean(context, AppPreferences.PRO_IS_FACEBOOK_LOGIN)) {
            Integer passwordBackgroundColor = Integer.valueOf(android.R.color.white);
            Integer passwordCheckmarkColor = Integer.valueOf(R.color.primaryColorInverse);
            SimpleRowListItem editPasswordRow = new SimpleRowListItem(R.string.edit_password, R.color.account_row_text_color, passwordBackgroundColor, android.R.color.white, passwordCheckmarkColor, true, false, false);
            items.add(editPasswordRow);
         }

         // The invite row is left out when the HIDE_INVITES setting is active.
         if (!AppSettings.HIDE_INVITES.isActive(context)) {
            Integer inviteBackgroundColor = Integer.valueOf(android.R.color.white);
            Integer inviteCheckmarkColor = Integer.valueOf(R.color.primaryColorInverse);
            UserAccountFM account = this.userAccount;
            boolean invitesEnabled;
            if (account != null) {
               invitesEnabled = account.getAreInvitesEnabled();
            } else {
               invitesEnabled = false;
            }

            // The seventh argument is the negation of invitesEnabled. For example,
            // getAreInvitesEnabled() returning false, or a null account, passes true.
            SimpleRowListItem inviteFriendsRow = new SimpleRowListItem(R.string.invite_friends, R.color.account_row_text_color, inviteBackgroundColor, android.R.color.white, inviteCheckmarkColor, true, !invitesEnabled, false);
            items.add(inviteFriendsRow);
         }

         // Pro status is queried again here, separately from the header check. Pro users get the
         // pro banner between two 24 dp lined spacers. Everyone else gets a 15 dp unlined spacer,
         // the become-pro item and a 30 dp lined spacer.
         if (((AccountViewModel)this.viewModel.getValue()).proStatusChecker.isPro(context)) {
            spacing = 24;
            SpacerWithLinesListItem proTopSpacer = new SpacerWithLinesListItem(DimensionUtils.dpToPx(spacing), R.color.fm_gray_100, R.color.nightmodeBlackLight);
            items.add(proTopSpacer);
            ProBannerListItem proMemberItem = new ProBannerListItem();
            items.add(proMemberItem);
            SpacerWithLinesListItem proBottomSpacer = new SpacerWithLinesListItem(DimensionUtils.dpToPx(24), R.color.fm_gray_100, R.color.nightmodeBlackLight);
            items.add(proBottomSpacer);
         } else {
            SpacerNoLinesListItem becomeProTopSpacer = new SpacerNoLinesListItem(DimensionUtils.dpToPx(15), R.color.fm_gray_100, R.color.nightmodeBlackLight);
            items.add(becomeProTopSpacer);
            // The context is cast to Hilt's FragmentContextWrapper to build the SimpleOverlay that
            // BecomeProListItem receives.
            ViewComponentManager.FragmentContextWrapper wrapper = (ViewComponentManager.FragmentContextWrapper)context;
            SimpleOverlay overlay = new SimpleOverlay(wrapper);
            BecomeProListItem becomeProItem = new BecomeProListItem(overlay);
            items.add(becomeProItem);
            SpacerWithLinesListItem becomeProBottomSpacer = new SpacerWithLinesListItem(DimensionUtils.dpToPx(30), R.color.fm_gray_100, R.color.nightmodeBlackLight);
            items.add(becomeProBottomSpacer);
         }

         // Logout is always the last row. It uses the warning colour, and its trailing booleans
         // are false, false, true, unlike every other row.
         SimpleRowListItem logoutRow = new SimpleRowListItem(R.string.logout, R.color.warning_color, Integer.valueOf(R.color.warning_color), android.R.color.white, Integer.valueOf(R.color.primaryColorInverse), false, false, true);
         items.add(logoutRow);
         // setItems replaces the whole list; the items are then marked enabled again.
         this.adapter.setItems(items);
         this.adapter.setItemsEnabled(true);
      }

      // The layout manager and adapter are set on each resume because onDestroyView cleared the
      // adapter, and a recreated view has no layout manager yet.
      FragmentAccountBinding recyclerBinding = (FragmentAccountBinding)this.getBinding();
      if (recyclerBinding != null) {
         NightmodeRecyclerView recyclerView = recyclerBinding.accountRecyclerview;
         if (recyclerView != null) {
            recyclerView.getContext();
            LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(this.adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setHasFixedSize(true);
            recyclerView.setFocusable(false);
         }
      }

   }

   @Override
   public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
      View root = layoutInflater.inflate(R.layout.fragment_account, (ViewGroup)null, false);
      int missingId = R.id.accountDivider;
      missingView: {
         // The dividers are looked up only to confirm they exist; neither is stored in the
         // binding.
         if ((NightmodeView)ViewFinder.findChildViewById(root, R.id.accountDivider) != null) {
            missingId = R.id.accountDivider2;
            if ((NightmodeView)ViewFinder.findChildViewById(root, R.id.accountDivider2) != null) {
               // The layout's root view must be a NightmodeNestedScrollView, or this cast throws.
               NightmodeNestedScrollView scrollView = (NightmodeNestedScrollView)root;
               View header = ViewFinder.findChildViewById(root, R.id.accountProfileHeader);
               if (header != null) {
                  int missingHeaderId = R.id.accountHeaderEmail;
                  NightmodeTextView emailView = (NightmodeTextView)ViewFinder.findChildViewById(header, R.id.accountHeaderEmail);
                  if (emailView != null) {
                     missingHeaderId = R.id.accountHeaderName;
                     NightmodeTextView nameView = (NightmodeTextView)ViewFinder.findChildViewById(header, R.id.accountHeaderName);
                     if (nameView != null) {
                        missingHeaderId = R.id.accountHeaderProLabel;
                        NightmodeTextView proLabelView = (NightmodeTextView)ViewFinder.findChildViewById(header, R.id.accountHeaderProLabel);
                        if (proLabelView != null) {
                           missingHeaderId = R.id.accountHeaderProfilePhoto;
                           NightmodeCircleImageView photoView = (NightmodeCircleImageView)ViewFinder.findChildViewById(header, R.id.accountHeaderProfilePhoto);
                           if (photoView != null) {
                              missingHeaderId = R.id.accountHeaderScore;
                              NightmodeTextView scoreView = (NightmodeTextView)ViewFinder.findChildViewById(header, R.id.accountHeaderScore);
                              if (scoreView != null) {
                                 missingHeaderId = R.id.headerAccountLinearLayout;
                                 LinearLayout headerLayout = (LinearLayout)ViewFinder.findChildViewById(header, R.id.headerAccountLinearLayout);
                                 if (headerLayout != null) {
                                    // The header binding is assembled only after all six header
                                    // children are found.
                                    ReportBannerBinding headerBinding = new ReportBannerBinding((NightmodeConstraintLayout)header, emailView, nameView, proLabelView, photoView, scoreView, headerLayout);
                                    NightmodeRecyclerView recyclerView = (NightmodeRecyclerView)ViewFinder.findChildViewById(root, R.id.accountRecyclerview);
                                    if (recyclerView != null) {
                                       return new FragmentAccountBinding(scrollView, headerBinding, recyclerView);
                                    }

                                    // A missing recycler leaves the labelled block and uses the
                                    // shared root-level throw below.
                                    missingId = R.id.accountRecyclerview;
                                    break missingView;
                                 }
                              }
                           }
                        }
                     }
                  }

                  // Header children are named using the header's resources; root-level misses fall
                  // through to the throw below instead.
                  String headerResourceName = header.getResources().getResourceName(missingHeaderId);
                  throw new NullPointerException("Missing required view with ID: ".concat(headerResourceName));
               }

               // Reached only when both dividers exist but the header does not.
               missingId = R.id.accountProfileHeader;
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final String getPageTitle() {
      // The title comes from the menu_my_profile string resource.
      String title = this.getString(R.string.menu_my_profile);
      return title;
   }
}
