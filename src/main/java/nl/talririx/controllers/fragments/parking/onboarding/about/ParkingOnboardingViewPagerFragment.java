/*
 * Hosts parking onboarding as swipeable pages. onViewCreated builds an adapter over the fixed page
 * list on the child fragment manager, ties the page indicator to the pager, registers the
 * page-change listener and wires the continue button. Each page selection tells the
 * activity-scoped ParkingOnboardingViewModel whether the first page is showing. A MapController
 * view model is scoped to this fragment through the owner providers. onDestroyView removes the
 * pager listeners, and each new view registers them again.
 */
package nl.talririx.controllers.fragments.parking.onboarding.about;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.ViewPager;

import internal.app.ui.adapters.onboarding.OnboardingPagerAdapter;

import base.BaseBindingFragment;
import androidx.fragment.app.Fragment;

import java.util.List;

import databinding.ParkingOnboardingViewPagerBinding;

import kotlin.Lazy;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeCirclePageIndicator;

import settings.AppSettings;

import androidx.viewbinding.ViewBinding;

import onboarding.ParkingOnboardingViewModel;
import viewmodels.FirstPageUpdate;
import viewmodels.MapController;


import androidx.navigation.NavController;

import listeners.ProfileSkipClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import alerts.AlertUtils;

/**
 * A parent fragment that manages the children pages. The onboarding
 * process is a series of pages and the user will see a traversal
 * from a page to the other by swiping the screen.
 */
public final class ParkingOnboardingViewPagerFragment extends BaseBindingFragment {

  /**
   * Rebuilt on every onViewCreated, and null until the view is first created.
   */
  public OnboardingPagerAdapter pagerAdapter;

  /**
   * MapController view model whose store owner is this fragment, resolved through the lazy owner
   * set up in the constructor.
   */
  public final ViewModelLazy viewModel;

  /**
   * ParkingOnboardingViewModel taken from the host activity's store, so other fragments of that
   * activity that ask for the same class get the same instance.
   */
  public final ViewModelLazy aboutViewModel;

  public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageSelected(int position) {
      ParkingOnboardingViewModel aboutViewModel = (ParkingOnboardingViewModel) ParkingOnboardingViewPagerFragment.this.aboutViewModel.getValue();
      // Only position 0 counts as the first page. Swiping to page 1 sends false and swiping back
      // to page 0 sends true, each as a new coroutine in the view model's scope.
      boolean isFirstPage = (position == 0);
      aboutViewModel.getClass();
      ViewFinder.launch(ViewModelKt.getViewModelScope(aboutViewModel), null, 0, new FirstPageUpdate(aboutViewModel, isFirstPage, null), 3);
    }
  };

  /**
   * Fixed order of five pages; index 0 is the introduction page, the page the isFirstPage check
   * relies on.
   */
  public final List<Fragment> pages = CollectionsKt.listOf(new Fragment[]{new ParkingOnboardingIntroductionFragment(), new ParkingOnboardingGeneralFragment(), new ParkingOnboardingPricingFragment(), new ParkingOnboardingFreeLicensePlatesFragment(), new ParkingOnboardingNotificationFragment()});

  public ProfileSkipClickListener continueClickListener = new ProfileSkipClickListener(this, 16);

  public ParkingOnboardingViewPagerFragment() {
    // The producers run only when a lazy is first read, so requireActivity in the activity-scoped
    // providers runs after attachment rather than during construction, where it would throw.
    FragmentProvider fragmentProvider = new FragmentProvider(this);
    Lazy owner = AlertUtils.lazy(new ViewModelStoreOwnerProvider(fragmentProvider));
    viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MapController.class), new OwnerViewModelStoreProvider(owner),
        new OwnerCreationExtrasProvider(owner), new OwnerViewModelFactoryProvider(this, owner));
    aboutViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ParkingOnboardingViewModel.class), new FragmentViewModelStoreProvider(this),
        new FragmentCreationExtrasProvider(this), new FragmentViewModelFactoryProvider(this));
  }

  @Override
  public void onDestroyView() {
    ParkingOnboardingViewPagerBinding binding = (ParkingOnboardingViewPagerBinding) getBinding();
    if (binding != null) {
      ViewPager viewPager = binding.viewPager;
      if (viewPager != null) {
        // Drops every page-change listener on the pager, including the one added in onViewCreated,
        // before super tears down the view.
        viewPager.clearOnPageChangeListeners();
      }
    }
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    ParkingOnboardingViewPagerBinding binding = (ParkingOnboardingViewPagerBinding) getBinding();

    if (binding != null) {
      FragmentManager childFragmentManager = getChildFragmentManager();
      Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
      // The pages are children of this fragment through the child fragment manager. Each new
      // adapter gets the same page instances, because the list is built once with the fragment.
      pagerAdapter = new OnboardingPagerAdapter(childFragmentManager, pages);

      // When onboarding is skipped, navigation to the registration activity is requested with
      // goToPayment and isEv both false. The pager setup below still runs, since nothing returns
      // after navigate.
      if (AppSettings.skipParkingOnboarding.getBoolean(view.getContext())) {
        NavController findNavController = ViewFinder.findNavController(this);
        Bundle arguments = new Bundle();
        arguments.putBoolean("goToPayment", false);
        arguments.putBoolean("isEv", false);
        findNavController.navigate(R.id.action_parkingOnboardingViewPagerFragment_to_parkingRegisterActivity, arguments, null);
      }
      binding.viewPager.setAdapter(pagerAdapter);
      binding.pageIndicator.setViewPager(binding.viewPager);
      ViewPager.OnPageChangeListener onPageChangeListener = pageChangeListener;
      // The listener field is not final and could be null, so it is registered only when present.
      if (onPageChangeListener != null) {
        binding.viewPager.addOnPageChangeListener(onPageChangeListener);
      }
      binding.continueButton.setOnClickListener(continueClickListener);
    }
  }

  @Override
  public ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
    // Inflated against the container for its layout parameters but not attached to it, because the
    // fragment machinery adds the view itself.
    View view = layoutInflater.inflate(R.layout.fragment_parking_view_pager, viewGroup, false);
    // Remembers the id of the view that is looked up, for the error message
    int id = R.id.continueButton;
    // id is advanced before each lookup so that the exception names the first missing view. The
    // footer and footerTv are checked but not kept in the binding.
    MultiButton continueButton = (MultiButton) ViewFinder.findChildViewById(view, R.id.continueButton);
    if (continueButton != null) {
      id = R.id.footer;
      if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.footer) != null) {
        id = R.id.footerTv;
        if ((NightmodeTextView) ViewFinder.findChildViewById(view, R.id.footerTv) != null) {
          NightmodeConstraintLayout layout = (NightmodeConstraintLayout) view;
          id = R.id.pageIndicator;
          NightmodeCirclePageIndicator pageIndicator = (NightmodeCirclePageIndicator) ViewFinder.findChildViewById(view,
              R.id.pageIndicator);
          if (pageIndicator != null) {
            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(view, R.id.viewPager);
            if (viewPager != null) {
              return new ParkingOnboardingViewPagerBinding(layout, continueButton, pageIndicator, viewPager);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public String getPageTitle() {
    return "";
  }
}
