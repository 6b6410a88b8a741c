/*
 * Builds a tabbed invite screen. A pager adapter, made from the view's context and the child
 * fragment manager, fills the ViewPager, and the TabLayout is linked to it. A tab listener bolds
 * the selected title and hides the keyboard of the last focused view. It also marks only the
 * selected page's fragment as visible, and it is run once by hand for the tab that starts
 * selected. The view model is shared with the hosting activity through the three lookup functions;
 * it starts loading and the registration state is refreshed. A friend-code extra on the activity's
 * intent switches to the third tab.
 */
package nl.talririx.features.invite;

import a1.ViewFinder;

import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cv.RegisterViewModel;

import viewmodels.InviteViewModel;
import el.InviteViewModelLoader;
import el.InvitePagerAdapter;

import base.BaseBindingFragment;

import java.lang.ref.Reference;
import java.util.Iterator;

import jj.FragmentInviteMainBinding;

import kotlin.Pair;

import nl.talririx.R;

import app.notification.SoftInputHelper;

import tj.TabViewUtils;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class InviteMainFragment extends BaseBindingFragment {

    /**
     * The store, creation extras and factory all come from the hosting activity, so this fragment
     * gets the activity's InviteViewModel instance. The instance is created or fetched only on the
     * first getValue.
     */
    public final ViewModelLazy viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InviteViewModel.class), new ViewModelStoreLookup(this), new CreationExtrasLookup(this), new ViewModelFactoryLookup(this));
    public InvitePagerAdapter pagerAdapter;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The view's context is cast to ContextWrapper, so any other context type fails here with
        // ClassCastException. A new adapter is made on every onViewCreated.
        pagerAdapter = new InvitePagerAdapter((ContextWrapper) context, childFragmentManager);

        ViewPager viewPager;
        // Each getBinding result is null-checked, so a missing binding skips that step instead of
        // failing.
        FragmentInviteMainBinding binding = (FragmentInviteMainBinding) getBinding();
        if (binding != null) {
            viewPager = binding.viewPager;
        } else {
            viewPager = null;
        }

        if (viewPager != null) {
            InvitePagerAdapter adapter = this.pagerAdapter;
            // pagerAdapter was assigned just above, so this uninitialized-property check passes
            // here.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }

            viewPager.setAdapter(adapter);
        }

        FragmentInviteMainBinding tabBinding = (FragmentInviteMainBinding) this.getBinding();
        if (tabBinding != null) {
            TabLayout tabLayout = tabBinding.tabLayout;
            if (tabLayout != null) {
                FragmentInviteMainBinding pagerBinding = (FragmentInviteMainBinding) this.getBinding();
                // With autoRefresh false, the tabs are not rebuilt when the adapter reports data
                // changes.
                tabLayout.setupWithViewPager(pagerBinding != null ? pagerBinding.viewPager : null, false);
            }
        }

        tabBinding = (FragmentInviteMainBinding) this.getBinding();
        if (tabBinding != null) {
            TabLayout tabLayout = tabBinding.tabLayout;
            if (tabLayout != null) {
                // Tab selection and the manual call below both route through this listener, so
                // bold text and page visibility stay in step with the selected tab.
                TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        Intrinsics.checkNotNullParameter(tab, "tab");

                        TextView v;
                        // Styling is skipped when no text view is returned for the tab.
                        if ((v = TabViewUtils.getTextView(tab)) != null) {
                            v.setTypeface(Typeface.DEFAULT_BOLD);
                        }

                        // The last focused view is held through a Reference and may already be
                        // cleared. The keyboard is hidden only if the view is still reachable, and
                        // the shared field is nulled afterwards either way.
                        Reference reference = SoftInputHelper.lastFocusedView;
                        if (reference != null) {
                            View referencedView = (View) reference.get();
                            if (referencedView != null) {
                                SoftInputHelper.hideKeyboard(referencedView);
                            }
                        }
                        SoftInputHelper.lastFocusedView = null;

                        InvitePagerAdapter adapter = InviteMainFragment.this.pagerAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                            throw null;
                        }
                        // The position of the newly selected tab is compared against each page
                        // index below.
                        int selectedPosition = tab.getPosition();

                        // Only the fragment of the selected tab is marked as visible
                        int index = 0;
                        // Each entry of adapter.pages is a Pair whose first element is the page
                        // fragment. For example, with three pages and position 1, the hints become
                        // false, true, false.
                        for (Iterator iterator = adapter.pages.iterator(); iterator.hasNext(); ++index) {
                            Object item = iterator.next();
                            // The index only turns negative after int overflow, and in that case
                            // this throws instead of going on with a negative index.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }

                            Pair pair = (Pair) item;
                            ((Fragment) pair.getFirst()).setUserVisibleHint(index == selectedPosition);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        TextView v = TabViewUtils.getTextView(tab);
                        if (v != null) {
                            v.setTypeface(Typeface.DEFAULT);
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        // Reselecting the current tab has no effect beyond this null check.
                        Intrinsics.checkNotNullParameter(tab, "tab");

                    }
                };
                tabLayout.addOnTabSelectedListener(listener);
                // Adding a listener does not report the tab that is already selected, so the
                // listener is called directly to style it and set the hints. If no tab is
                // selected, the position is -1, getTabAt returns null and the call is skipped.
                TabLayout.Tab initialTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
                if (initialTab != null) {
                    listener.onTabSelected(initialTab);
                }
            }
        }


        // The loader coroutine runs in the view model's scope, not the view's, so it is tied to
        // the view model's lifetime.
        InviteViewModel inviteViewModel = (InviteViewModel) viewModel.getValue();
        ViewFinder.launch(ViewModelKt.getViewModelScope(inviteViewModel), null, 0, new InviteViewModelLoader(inviteViewModel, null), 3);
        final RegisterViewModel register = RegisterViewModel.INSTANCE;
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");

        // The same refresh(context, true) call is made when InviteRewardActivity is destroyed.
        register.refresh(context2, true);

        // Opened with a friend code: select the third tab
        Bundle extras;
        Activity activity = this.getActivity();
        Intent intent;
        // Each link may be null: no activity, no intent, no extras, or no actionFriendCode value.
        // Any of these skips the switch, and only the presence of the value is checked, not its
        // content.
        if ((intent = activity != null ? activity.getIntent() : null) != null && (extras = intent.getExtras()) != null && extras.get("actionFriendCode") != null) {
            FragmentInviteMainBinding extrasBinding = (FragmentInviteMainBinding) this.getBinding();
            if (extrasBinding != null) {
                TabLayout tabLayout = extrasBinding.tabLayout;
                if (tabLayout != null) {
                    FragmentInviteMainBinding currentBinding;
                    currentBinding = (FragmentInviteMainBinding) this.getBinding();
                    TabLayout.Tab selectedTab = null;
                    TabLayout currentTabs;
                    if (currentBinding != null && (currentTabs = currentBinding.tabLayout) != null) {
                        // getTabAt returns null when there are fewer than three tabs.
                        selectedTab = currentTabs.getTabAt(2); // third tab
                    }

                    // With updateIndicator true, the indicator moves too. Selecting a different
                    // tab fires the listener above, which updates the bold text and the visible
                    // hints.
                    tabLayout.selectTab(selectedTab, true);

                }
            }

        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // The container argument is not passed on; a null parent is given instead.
        FragmentInviteMainBinding binding = (FragmentInviteMainBinding) FragmentInviteMainBinding.inflate(layoutInflater, null);
        return binding;
    }

    @Override
    public final String getPageTitle() {
        // The title comes from the invite_friends string resource of the current locale.
        String stringpageTitle = this.getString(R.string.invite_friends);
        Intrinsics.checkNotNullExpressionValue(stringpageTitle, "getString(R.string.invite_friends)");
        return stringpageTitle;
    }


}
