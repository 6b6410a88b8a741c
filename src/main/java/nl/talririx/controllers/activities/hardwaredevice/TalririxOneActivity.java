/*
 * Hosts a navigation fragment under a centred toolbar whose navigation icon follows the depth of
 * the host's child back stack. onCreate sets the layout, installs the toolbar and sets the
 * starting icon from the current back stack count. It also registers listeners so that every back
 * stack change updates the icon again. Back at the root opens MainDrawerActivity and finishes this
 * activity; deeper in the stack, back is left to the superclass.
 */
package nl.talririx.controllers.activities.hardwaredevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.core.controllers.activities.hardwaredevice.BackStackChangedListener;
import app.core.controllers.activities.hardwaredevice.ToolbarNavigationClickListener;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.models.enums.Indicator;
import nl.talririx.views.CenteredToolbar;

import androidx.navigation.Navigation;

import androidx.fragment.app.FragmentManager;

public final class TalririxOneActivity extends BaseActivity
{

    public static final int defaultFragmentIndex;
    public HashMap _$_findViewCache;

    static
    {
        defaultFragmentIndex = 0;
    }

    public TalririxOneActivity()
    {
    }

    // Shows a close icon on the first screen and a back icon on deeper screens
    public final void updateNavigationIcon(int backStackEntryCount)
    {
        Toolbar toolbar = (CenteredToolbar)_$_findCachedViewById(R.id.toolbarFmOne);
        int icon;
        // A count of 0 picks Indicator.CLOSE and any other count picks Indicator.BACK. The chosen
        // constant's ordinal selects one of six drawables, and an ordinal above 5 throws
        // NoWhenBranchMatchedException. For example, a count of 2 takes the BACK branch.
        if (backStackEntryCount == 0)
        {
            Indicator indicator = Indicator.CLOSE;
            switch (indicator.ordinal())
            {
            case 0:
                icon = 2131231476;
                break;

            case 1:
                icon = 2131231338;
                break;

            case 2:
                icon = 2131231339;
                break;

            case 3:
                icon = 2131231320;
                break;

            case 4:
                icon = 2131231384;
                break;

            case 5:
                icon = 2131231416;
                break;

            default:
                throw new NoWhenBranchMatchedException();
            }
        } else
        {
            Indicator indicator = Indicator.BACK;
            switch (indicator.ordinal())
            {
            case 0:
                icon = 2131231476;
                break;

            case 1:
                icon = 2131231338;
                break;

            case 2:
                icon = 2131231339;
                break;

            case 3:
                icon = 2131231320;
                break;

            case 4:
                icon = 2131231384;
                break;

            case 5:
                icon = 2131231416;
                break;

            default:
                throw new NoWhenBranchMatchedException();
            }
        }
        toolbar.setNavigationIcon(icon);
    }

    @Override
    public void _$_clearFindViewByIdCache()
    {
        if (_$_findViewCache != null)
        {
            _$_findViewCache.clear();
        }
    }

    /**
     * Caches each lookup by id. A null result is stored as null, so the next call for that id
     * looks it up again.
     */
    @Override
    public View _$_findCachedViewById(int id)
    {
        if (_$_findViewCache == null)
        {
            _$_findViewCache = new HashMap();
        }
        View view = (View)_$_findViewCache.get(Integer.valueOf(id));
        if (view == null)
        {
            view = findViewById(id);
            _$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onBackPressed()
    {
        // Reads the host fragment's child back stack, so the layout must contain the navigation
        // host fragment or this throws NullPointerException. An empty stack means the first screen
        // is showing.
        if (getSupportFragmentManager().findFragmentById(R.id.navHostFMOneFragment).getChildFragmentManager().getBackStackEntryCount() == 0)
        {
            updateNavigationIcon(0);
            Intent intent = new Intent(this, MainDrawerActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP reuses a MainDrawerActivity already at the top of the task
            // instead of creating another instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return;
        } else
        {
            // With entries on the stack, the superclass pops one, and the back stack listeners
            // added in onCreate then refresh the icon.
            super.onBackPressed();
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The layout must be set first so that the toolbar and host fragment lookups below can
        // find their views.
        setContentView(2131558462);
        int toolbarId = R.id.toolbarFmOne;
        setSupportActionBar((CenteredToolbar)_$_findCachedViewById(toolbarId));
        Toolbar toolbar = (CenteredToolbar)_$_findCachedViewById(toolbarId);
        ToolbarNavigationClickListener navigationListener = new ToolbarNavigationClickListener(this);
        toolbar.setNavigationOnClickListener(navigationListener);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        int navHostId = R.id.navHostFMOneFragment;
        Fragment fragment = supportFragmentManager.findFragmentById(navHostId);
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        // Sets the starting icon from the current count, which can be above 0 when fragments are
        // restored from saved state.
        updateNavigationIcon(childFragmentManager.getBackStackEntryCount());
        Fragment navHostFragment = getSupportFragmentManager().findFragmentById(navHostId);
        // A second listener on the same child manager is added below, and both receive every back
        // stack change.
        navHostFragment.getChildFragmentManager().addOnBackStackChangedListener(new BackStackChangedListener(this));
        ((CenteredToolbar)_$_findCachedViewById(toolbarId)).setTitleTextColor(getColor(android.R.color.white));
        // Navigation.findNavController throws IllegalStateException if the view with this id has
        // no NavController, so setup fails here when the host is not in place.
        Navigation.findNavController(this, 2131363447);
        Fragment hostFragment = getSupportFragmentManager().findFragmentById(navHostId);
        // Recomputes the count on each change and refreshes the icon. For example, a count of 1
        // after the first navigation shows the back icon, and 0 after popping back shows the close
        // icon.
        hostFragment.getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public final void onBackStackChanged()
            {
                TalririxOneActivity activity = TalririxOneActivity.this;
                int count = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFMOneFragment).getChildFragmentManager().getBackStackEntryCount();
                int i = TalririxOneActivity.defaultFragmentIndex;
                activity.updateNavigationIcon(count);
            }
        });
    }

}
