/*
 * Shows one CITS parking entry for a destination, with its views bound through AndroidAnnotations.
 * onCreate makes injector_ the current notifier, registers this activity as its listener, builds
 * the toolbar helper and reads the intent extras, all before the superclass onCreate runs.
 * setContentView then fires notifyViewChanged, which calls onViewChanged to fill every view field,
 * set the title and attach the menu. The parking and destination come from the launch intent and
 * are read again whenever setIntent replaces it.
 */
package nl.talririx.controllers.activities.citsParking;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import toolbarmenu.ToolbarMenuHelper;

import java.util.HashMap;

import nl.talririx.fmcore.models.data.cits.CitsParking;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import androidx.appcompat.view.menu.MenuBuilder;

public final class CitsParkingActivity_ extends CitsParkingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the view listeners registered during onCreate and calls them each time one of the
     * setContentView overloads has installed a layout.
     */
    public final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    public CitsParkingActivity_()
    {
        new HashMap();
    }

    /**
     * Copies the parcelable extras "mCitsParking" and "mDestination" into the activity through
     * their setters. Each key is checked on its own, so a missing key leaves that value as it was,
     * and an intent with no extras changes nothing.
     */
    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("mCitsParking"))
            {
                setCitsParking((CitsParking)bundle.getParcelable("mCitsParking"));
            }
            if (bundle.containsKey("mDestination"))
            {
                setDestination((Destination)bundle.getParcelable("mDestination"));
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier notifier = injector_;
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Makes this activity's notifier current while the views get injected
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        helper = new ToolbarMenuHelper(this, null);
        // Both values are set before the superclass onCreate runs and before any view is bound.
        readIntentExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the old notifier is back. onViewChanged calls helper.attach, so helper
        // must exist by the time views are looked up.
        setContentView(2131558455);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutId)
    {
        super.setContentView(layoutId);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector_.notifyViewChanged(this);
    }

    /**
     * Keeps the fields in step with a replacement intent; without this the screen would keep
     * showing the extras of the first intent.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // Only this one menu item is handled here: it closes the screen and reports the event as
        // consumed. Any other id goes to the superclass.
        if (menuitem.getItemId() == 2131362459)
        {
            finish();
            return true;
        } else
        {
            return super.onOptionsItemSelected(menuitem);
        }
    }

    /**
     * Runs after each setContentView. Lookups stored in typed fields are cast, so an id that
     * resolves to another widget class throws ClassCastException, and an id missing from the
     * layout leaves its field null. After binding, the title is set, the helper is attached, and
     * the menu resource is inflated into the ActionMenuView's menu, which is cast to MenuBuilder.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titleText = (TextView)hasViews.internalFindViewById(2131364585);
        actionMenuView = (ActionMenuView)hasViews.internalFindViewById(2131364572);
        headerView = hasViews.internalFindViewById(2131364816);
        priceText = (TextView)hasViews.internalFindViewById(2131364710);
        nameText = (TextView)hasViews.internalFindViewById(2131364709);
        addressText = (TextView)hasViews.internalFindViewById(2131364719);
        subtitleText = (TextView)hasViews.internalFindViewById(2131364718);
        infoText = (NightmodeTextView)hasViews.internalFindViewById(2131364711);
        timeText = (TextView)hasViews.internalFindViewById(2131364705);
        actionButton = (Button)hasViews.internalFindViewById(2131362359);
        footerView = hasViews.internalFindViewById(2131364823);
        NightmodeTextView nightmodeTextView = (NightmodeTextView)hasViews.internalFindViewById(2131363197);
        detailsLayout = (LinearLayout)hasViews.internalFindViewById(2131364824);
        bottomLeftView = hasViews.internalFindViewById(2131364825);
        bottomRightView = hasViews.internalFindViewById(2131364828);
        noteText = (NightmodeTextView)hasViews.internalFindViewById(2131364723);
        dividerView = hasViews.internalFindViewById(2131364829);
        separatorView = hasViews.internalFindViewById(2131364826);
        valueText = (TextView)hasViews.internalFindViewById(2131364714);
        valueSubText = (NightmodeTextView)hasViews.internalFindViewById(2131364715);
        labelText = (TextView)hasViews.internalFindViewById(2131364716);
        labelSubText = (NightmodeTextView)hasViews.internalFindViewById(2131364717);
        iconView = hasViews.internalFindViewById(2131363208);
        secondaryButton = (Button)hasViews.internalFindViewById(2131362364);
        titleText.setText(getString(2131952104));
        helper.attach(this);
        helper.inflateMenu(2131623943, (MenuBuilder)actionMenuView.getMenu());
    }
}
