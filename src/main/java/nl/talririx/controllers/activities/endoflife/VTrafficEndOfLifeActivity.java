/*
 * Shows an end-of-life notice with a more-information link, a store button and a close button,
 * handled by ButtonClickListener types 0, 1 and 2. The back key does nothing. The close button is
 * hidden once the stored state equals VTrafficState.END_OF_LIFE.
 */
package nl.talririx.controllers.activities.endoflife;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.preferences2.AppPreferences;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.enums.VTrafficState;
import nl.talririx.services.base.TalririxBaseService;

import kotlin.jvm.internal.Intrinsics;

public final class VTrafficEndOfLifeActivity extends BaseActivity
{
    public boolean fromNotification;
    public HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache()
    {
        if (_$_findViewCache != null)
        {
            _$_findViewCache.clear();
        }
    }

    /**
     * Caches each lookup by id. A lookup that returns null is stored as null, so the next call for
     * that id looks it up again.
     */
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

    /**
     * Left empty so the back key never closes this screen.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // requestWindowFeature must run before setContentView adds content, or the window rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558496);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // When there are no extras, the screen counts as not opened from a notification. The close
        // listener reads this flag to decide whether to open the main screen first.
        fromNotification = extras != null ? extras.getBoolean("fromNotification") : false;
        TextView moreInfoView = (NightmodeTextView)_$_findCachedViewById(R.id.moreInfoTv);
        SpannableString text = new SpannableString(getString(2131951688));
        // The underline spans the whole text, from 0 to its length, for example 0 to 16 for a
        // 16-character string.
        text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        moreInfoView.setText(text);
        moreInfoView.setOnClickListener(new ButtonClickListener(0, this));
        ((MultiButton)_$_findCachedViewById(R.id.playStoreBtn)).setOnClickListener(new ButtonClickListener(1, this));
        // Once the end-of-life state is stored the screen can no longer be closed
        if (Intrinsics.areEqual(AppPreferences.getVTrafficState(this), VTrafficState.END_OF_LIFE.name()))
        {
            TextView closeButton = (TextView)_$_findCachedViewById(R.id.closeBtn);
            closeButton.setVisibility(View.GONE);
        } else
        {
            ((TextView)_$_findCachedViewById(R.id.closeBtn)).setOnClickListener(new ButtonClickListener(2, this));
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Static flag on the service, set each time this screen becomes visible and never cleared
        // in this class.
        TalririxBaseService.endOfLifeShown = true;
    }

}
