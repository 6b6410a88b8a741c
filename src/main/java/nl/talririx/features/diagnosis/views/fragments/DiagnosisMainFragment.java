/*
 * Shows diagnosis pages as tabs over a ViewPager, using a DiagnosisViewModel reached through the
 * three activity providers. setBinding inflates the layout and throws if the tab layout or pager
 * is missing. onViewCreated turns each page of the view model into a (page, title) pair for
 * DiagnosisPagerAdapter, sets it on the pager and links the tab layout. Selecting a tab bolds its
 * label, hides the keyboard, selects the matching page entry and raises pageSelected.
 */
package nl.talririx.features.diagnosis.views.fragments;

import a1.ViewFinder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pageradapters.DiagnosisPagerAdapter;

import base.BaseBindingFragment;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

import bindings.FragmentDiagnosisMainBinding;

import kotlin.Pair;

import diagnosis.DiagnosisViewModel;

import diagnosismodels.DiagnosisPage;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;

import app.notification.SoftInputHelper;

import androidx.viewbinding.ViewBinding;

import tj.TabViewUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DiagnosisMainFragment extends BaseBindingFragment {
    public static final int DEFAULT_INDEX;
    /**
     * Built anew in each onViewCreated from the view model's current pages.
     */
    public DiagnosisPagerAdapter pagerAdapter;
    public final ViewModelLazy viewModel;

    static {
        DEFAULT_INDEX = 0;
    }

    public DiagnosisMainFragment() {
        // The store, extras and factory providers all read from the host activity, so the store
        // used is the activity's ViewModelStore rather than this fragment's; nothing is resolved
        // until getViewModel first calls getValue.
        this.viewModel = ViewFinder.viewModels(this, Reflection.getOrCreateKotlinClass(DiagnosisViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityCreationExtrasProvider(this), new ActivityViewModelFactoryProvider(this));
    }
    @Override
    public final String getPageTitle() {
        String string = getString(R.string.logview);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.logview)");
        return string;
    }
    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // The container argument is ignored: the layout is inflated with no parent and not
        // attached, and its root must be a NightmodeConstraintLayout for the cast below to
        // succeed.
        View inflate = layoutInflater.inflate(R.layout.fragment_diagnosis_main, (ViewGroup) null, false);
        // i tracks the ID being looked up so the exception names the first missing view; e.g. if
        // the tab layout is found but the pager is not, i is R.id.viewPager when the throw is
        // reached.
        int i = R.id.diagnosisTabLayout;
        TabLayout tabLayout = (TabLayout) ViewFinder.findView(inflate, R.id.diagnosisTabLayout);
        if (tabLayout != null) {
            i = R.id.viewPager;
            ViewPager viewPager = (ViewPager) ViewFinder.findView(inflate, R.id.viewPager);
            if (viewPager != null) {
                return new FragmentDiagnosisMainBinding((NightmodeConstraintLayout) inflate, tabLayout, viewPager);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    public final DiagnosisViewModel getViewModel() {
        // ViewModelLazy creates or fetches the view model on the first call and returns that same
        // instance afterwards.
        return (DiagnosisViewModel) this.viewModel.getValue();
    }
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The child manager is used so the pager's page fragments belong to this fragment rather
        // than to the activity.
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        DiagnosisViewModel viewModel = getViewModel();
        viewModel.getPages();
        // One (page, title) pair per page, in the view model's order; each title is taken from the
        // first element of the page's entry pair, and an empty page list yields an adapter with no
        // pages.
        ArrayList arrayList = new ArrayList();
        Iterator<DiagnosisPage> it = viewModel.getPages().iterator();
        while (it.hasNext()) {
            DiagnosisPage page = it.next();
            String title = page.entry.getFirst().getTitle();
            arrayList.add(new Pair(page, title));
        }
        this.pagerAdapter = new DiagnosisPagerAdapter(childFragmentManager, arrayList);
        // getBinding may return null; then no adapter is set on the pager and, below, the tab
        // layout is skipped too.
        FragmentDiagnosisMainBinding fragmentDiagnosisMainBinding = (FragmentDiagnosisMainBinding) getBinding();
        ViewPager viewPager = fragmentDiagnosisMainBinding != null ? fragmentDiagnosisMainBinding.viewPager : null;
        if (viewPager != null) {
            DiagnosisPagerAdapter diagnosisPagerAdapter = this.pagerAdapter;
            if (diagnosisPagerAdapter != null) {
                viewPager.setAdapter(diagnosisPagerAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
        }
        FragmentDiagnosisMainBinding fragmentDiagnosisMainBinding2 = (FragmentDiagnosisMainBinding) getBinding();
        TabLayout tabLayout = fragmentDiagnosisMainBinding2 != null ? fragmentDiagnosisMainBinding2.diagnosisTabLayout : null;
        if (tabLayout != null) {
            FragmentDiagnosisMainBinding fragmentDiagnosisMainBinding3 = (FragmentDiagnosisMainBinding) getBinding();
            // With autoRefresh false the tabs are built from the adapter now but are not rebuilt
            // when the adapter's data set later changes.
            tabLayout.setupWithViewPager(fragmentDiagnosisMainBinding3 != null ? fragmentDiagnosisMainBinding3.viewPager : null, false);
            // Added after setupWithViewPager, so it does not see selections made while the tabs
            // were being built; it acts only on later tab changes.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public final void onTabSelected(TabLayout.Tab tab) {
                    Intrinsics.checkNotNullParameter(tab, "tab");
                    // If the tab has no label view, styling is skipped but the rest of the
                    // selection still runs.
                    TextView textView = TabViewUtils.getTextView(tab);
                    if (textView != null) {
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    // Release the view held by the shared reference before switching pages
                    Reference reference = SoftInputHelper.lastFocusedView;
                    // The keyboard is hidden only when a view was recorded and is still reachable;
                    // the shared field is cleared in every case.
                    if (reference != null) {
                        View referencedView = (View) reference.get();
                        if (referencedView != null) {
                            SoftInputHelper.hideKeyboard(referencedView);
                        }
                    }
                    SoftInputHelper.lastFocusedView = null;
                    // The tab position indexes pageEntries directly, so pageEntries must hold at
                    // least as many entries as there are tabs, in the same order as getPages; e.g.
                    // the third tab gives position 2 and selects the first element of
                    // pageEntries.get(2), while a shorter list throws IndexOutOfBoundsException.
                    int iD = tab.getPosition();
                    DiagnosisMainFragment diagnosisMainFragment = DiagnosisMainFragment.this;
                    int i = DiagnosisMainFragment.DEFAULT_INDEX;
                    diagnosisMainFragment.getViewModel().selectPage(DiagnosisMainFragment.this.getViewModel().pageEntries.get(iD).getFirst());
                    // Set only after selectPage, so the chosen page is already applied when the
                    // flag turns true; it is set to TRUE on each selection and is not reset here.
                    DiagnosisMainFragment.this.getViewModel().pageSelected.setValue(Boolean.TRUE);
                }
                @Override
                public final void onTabUnselected(TabLayout.Tab tab) {
                    // Restores the regular typeface on the label, if the tab has one.
                    TextView textView = TabViewUtils.getTextView(tab);
                    if (textView != null) {
                        textView.setTypeface(Typeface.DEFAULT);
                    }
                }
                @Override
                public final void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting the current tab only checks the argument; it neither restyles
                    // the label nor notifies the view model.
                    Intrinsics.checkNotNullParameter(tab, "tab");
                }
            });
        }
    }
}
