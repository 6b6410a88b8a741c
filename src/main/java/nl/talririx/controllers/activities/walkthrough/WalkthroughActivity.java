/*
 * Hosts the walkthrough screen. onCreate sets up the toolbar, adds a WalkthroughFragment on a
 * fresh start and logs the device locale, while createBinding builds the view binding that
 * getBinding returns. Back presses depend on the fragment back stack: when it is empty, back opens
 * MainDrawerActivity and finishes this activity, and otherwise the top fragment is popped. The
 * setTitle overrides write titles into the toolbar's own text view, because onCreate blanks the
 * action bar title. onDestroy sends the close-app broadcast only when closeAppOnDestroy is true.
 */
package nl.talririx.controllers.activities.walkthrough;

import util.DimensionUtils;

import a1.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.parse.ParseFacebookUtils;

import java.util.Locale;

import text.Analytics;

import listeners.ToolbarNavigationListener;

import jj.WalkthroughBinding;

import kotlin.NoWhenBranchMatchedException;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.models.enums.Indicator;

import app.account.AccountManager;

import androidx.viewbinding.ViewBinding;

import nl.talririx.controllers.fragments.walkthrough.WalkthroughFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WalkthroughActivity extends BaseViewBindingActivity {
    public static final int $stable;
    /**
     * When true, onDestroy broadcasts the close-app intent; as a Java field it starts false.
     */
    public boolean closeAppOnDestroy;

    static {
        $stable = 0;
    }

    @Override
    public final void onBackPressed() {
        try {
            // The initial fragment is added without addToBackStack, so a count of 0 means only
            // that fragment is showing, and back leaves the walkthrough instead of popping.
            if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                this.startActivity(new Intent(this, MainDrawerActivity.class));
                this.finish();
            } else {
                super.onBackPressed();
            }
        } catch (IllegalStateException e) {
            DimensionUtils.log("Activity already finishing");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AccountManager.Companion.getInstance(this).getClass();
        // Passes the activity result on to ParseFacebookUtils so a login flow it started through
        // this activity can finish.
        ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_walkthrough);
        WalkthroughBinding binding = (WalkthroughBinding) this.getBinding();
        this.setSupportActionBar(binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // The action bar title is emptied so that only toolbarTitle, filled through the
            // setTitle overrides below, shows text.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            // This drawable is kept only for HAMBURGER_EASTER_EGG, whose case leaves icon
            // unchanged; every other case replaces it.
            int icon = R.drawable.ic_hamburger_emoji;
            // Back arrow when fragments are stacked, close icon otherwise
            Indicator indicator = this.getSupportFragmentManager().getBackStackEntryCount() > 0 ? Indicator.BACK : Indicator.CLOSE;
            Intrinsics.checkNotNullParameter(indicator, "indicator");
            switch (indicator) {
                case BACK:
                    icon = R.drawable.ic_arrow_back;
                    break;
                case CLOSE:
                    icon = R.drawable.ic_action_close;
                    break;
                case HOME:
                    icon = R.drawable.animated_menu_alert;
                    break;
                case NIGHTMODE_BACK:
                    icon = R.drawable.ic_arrow_back_black;
                    break;
                case NIGHTMODE_CLOSE:
                    icon = R.drawable.ic_close_black;
                    break;
                case HAMBURGER_EASTER_EGG:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            actionBar.setHomeAsUpIndicator(icon);
        }

        Toolbar toolbar = binding.toolbar;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 11));
        }

        this.getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this, 1));
        this.hideStatusBar();
        // The fragment is added only on a first launch; after recreation the FragmentManager
        // restores the existing fragment, and adding it again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            FragmentManager manager = this.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            // No addToBackStack here, so this fragment never counts in getBackStackEntryCount,
            // which onBackPressed relies on.
            transaction.add(R.id.fragmentContainer, new WalkthroughFragment(), null);
            transaction.commit();
        }

        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // Hides the platform action bar if the window has one; this is separate from the support
        // action bar set above.
        if (this.getActionBar() != null) {
            android.app.ActionBar actionBar1 = this.getActionBar();
            if (actionBar1 != null) {
                actionBar1.hide();
            }
        }

        // Logs the default locale's codes, for example country "NL" and language "nl" on a device
        // set to Dutch (Netherlands).
        Analytics.logEvent("LocaleInfo", new StringParam("country", country), new StringParam("language", language));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.closeAppOnDestroy) {
            this.sendBroadcast(new Intent(this.getString(R.string.intent_close_app)));
        }

    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated with no parent and without attaching, so it returns a detached
        // root, which is later cast to LinearLayout.
        View view = this.getLayoutInflater().inflate(R.layout.activity_walkthrough, null, false);
        // missingId always holds the ID of the view being checked, so the exception names the
        // first required view that is missing. For example, if fragmentContainer and toolbar exist
        // but toolbarLayout does not, the message names toolbarLayout.
        int missingId = R.id.fragmentContainer;
        View fragmentContainer = ViewFinder.findChildViewById(view, R.id.fragmentContainer);
        if (fragmentContainer != null) {
            missingId = R.id.toolbar;
            View toolbar = ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                missingId = R.id.toolbarLayout;
                // toolbarLayout is required to exist but is not passed to WalkthroughBinding.
                AppBarLayout appBarLayout = (AppBarLayout)ViewFinder.findChildViewById(view, R.id.toolbarLayout);
                if (appBarLayout != null) {
                    missingId = R.id.toolbarTitle;
                    TextView textView = (TextView)ViewFinder.findChildViewById(view, R.id.toolbarTitle);
                    if (textView != null) {
                        return new WalkthroughBinding(((LinearLayout)view), ((FrameLayout)fragmentContainer), ((Toolbar)toolbar), textView);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    /**
     * Sends title text to toolbarTitle instead of the action bar title, so titles appear in the
     * custom toolbar view.
     */
    @Override
    public final void setTitle(CharSequence title) {
        ((WalkthroughBinding) this.getBinding()).toolbarTitle.setText(title);
    }

    @Override
    public final void setTitle(int titleId) {
        ((WalkthroughBinding) this.getBinding()).toolbarTitle.setText(titleId);
    }
}
