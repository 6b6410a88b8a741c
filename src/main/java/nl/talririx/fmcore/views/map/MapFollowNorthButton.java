/*
 * A round map button that switches between two follow modes and shows a centred icon for the
 * active one on a half-transparent black oval. The mode is loaded from a stored setting when the
 * view is built. Each touch-down flips it through setFollowMode, which tells the listener, writes
 * the setting back and redraws. While the window has focus the view also watches the default
 * shared preferences, so a mode stored from elsewhere is pulled back in. Icon offsets are set in
 * onMeasure, so they stay at 0,0 until the first measure pass.
 */
package nl.talririx.fmcore.views.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import internal.app.controllers.main.map.buttons.FollowNorthButtonHandler;
import internal.app.core.flags.FeatureFlags;
import internal.app.core.util.AchievementSettingsHolder;

public class MapFollowNorthButton extends View implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final Paint backgroundPaint = new Paint();
    public final Paint bitmapPaint     = new Paint();

    public Bitmap northBitmap;
    public Bitmap bearingBitmap;

    public FollowListener followListener;
    /**
     * This default survives only in the layout editor, because initViews replaces it with the
     * stored setting everywhere else.
     */
    public FollowMode     followMode = FollowMode.FOLLOW_BEARING;

    public float northX = 0;
    public float northY = 0;

    public float bearingX = 0;
    public float bearingY = 0;

    public MapFollowNorthButton(final Context context, final AttributeSet attrs) {

        super(context, attrs);

        initViews();
    }

    public MapFollowNorthButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        initViews();
    }

    public final void initViews() {

        backgroundPaint.setColor(Color.BLACK);

        // An alpha of 127 out of 255 makes the black oval about half opaque.
        backgroundPaint.setAlpha(127);

        // Set icon
        northBitmap = BitmapFactory.decodeResource(getResources(), FeatureFlags.getInstance().getFollowNorthIcon());
        bearingBitmap = BitmapFactory.decodeResource(getResources(), FeatureFlags.getInstance().getFollowBearingIcon());

        // The layout editor preview skips the settings read and keeps the bearing default.
        if(!isInEditMode()) {
            // valueOf throws IllegalArgumentException if the stored text is not an exact constant
            // name; setFollowMode stores name(), so values written here always parse.
            followMode = FollowMode.valueOf(AchievementSettingsHolder.MAP_FOLLOW_MODE.get(getContext()));
        }
    }

    public void setFollowMode(final FollowMode followMode) {

        // Passing the current mode does nothing. This also ends the loop started by the write
        // below: the preference callback reads back the same mode and calls nothing further.
        if(followMode != this.followMode) {

            this.followMode = followMode;

            if (followListener != null) {
                ((FollowNorthButtonHandler) followListener).onFollowModeChanged(followMode);
            }

            // This write can fire onSharedPreferenceChanged on this same view while it is
            // registered. By then this.followMode already holds the new value, so that callback
            // stops at its equality check.
            AchievementSettingsHolder.MAP_FOLLOW_MODE.set(getContext(), this.followMode.name());

            invalidate();
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {

        super.onDraw(canvas);

        // The oval fills the whole canvas, so it is a circle only when the view is square.
        canvas.drawOval(0f, 0f, canvas.getWidth(), canvas.getHeight(), backgroundPaint);

        // Any mode other than FOLLOW_NORTH shows the bearing icon.
        if(FollowMode.FOLLOW_NORTH.equals(followMode)) {
            canvas.drawBitmap(northBitmap, northX, northY, bitmapPaint);
        } else {
            canvas.drawBitmap(bearingBitmap, bearingX, bearingY, bitmapPaint);
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Each icon is centred on its own. For example, a 48 px view with a 24 px icon gives (48 -
        // 24) * 0.5 = 12. An icon larger than the view gives a negative offset and is clipped
        // evenly on both sides.
        northX = (getMeasuredWidth() - northBitmap.getWidth()) * 0.5f;
        northY = (getMeasuredHeight() - northBitmap.getHeight()) * 0.5f;

        bearingX = (getMeasuredWidth() - bearingBitmap.getWidth()) * 0.5f;
        bearingY = (getMeasuredHeight() - bearingBitmap.getHeight()) * 0.5f;

        invalidate();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        if(AchievementSettingsHolder.MAP_FOLLOW_MODE.getKey().equals(key)) {
            FollowMode followMode = FollowMode.valueOf(AchievementSettingsHolder.MAP_FOLLOW_MODE.get(getContext()));
            if (!followMode.equals(this.followMode)) {
                setFollowMode(followMode);
            }
        }
    }

    public interface FollowListener {
    }

    public enum FollowMode {
        FOLLOW_BEARING,
        FOLLOW_NORTH
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // Only the down action toggles the mode and is consumed; every other action returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            setFollowMode(this.followMode.equals(FollowMode.FOLLOW_BEARING) ? FollowMode.FOLLOW_NORTH : FollowMode.FOLLOW_BEARING);
            return true;
        }

        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The listener follows window focus, not attachment. A change stored while the window
        // lacks focus is not seen until the key changes again after focus returns.
        if (hasFocus) {
            PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
        } else {
            PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        }
    }

}
