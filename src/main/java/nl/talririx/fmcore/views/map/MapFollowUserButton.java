/*
 * A round map button that draws a single icon, centred on a half-transparent black oval filling
 * the view. The icon is decoded once when the view is built. onMeasure works out the centring
 * offset that onDraw uses, so the icon sits at 0,0 until the first measure pass. No touch handling
 * is done here.
 */
package nl.talririx.fmcore.views.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import internal.app.core.flags.FeatureFlags;

public class MapFollowUserButton extends View {

    public final Paint backgroundPaint = new Paint();
    public final Paint bitmapPaint     = new Paint();

    public Bitmap userBitmap;

    public float bitmapX = 0;
    public float bitmapY = 0;

    public MapFollowUserButton(final Context context, final AttributeSet attrs) {

        super(context, attrs);

        initViews();
    }

    public MapFollowUserButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        initViews();
    }

    public final void initViews() {

        // Set icon
        userBitmap = BitmapFactory.decodeResource(getResources(), FeatureFlags.getInstance().getFollowUserIcon());

        backgroundPaint.setColor(Color.BLACK);

        // An alpha of 127 out of 255 gives a roughly half-opaque background.
        backgroundPaint.setAlpha(127);

    }

    @Override
    public void onDraw(final Canvas canvas) {

        super.onDraw(canvas);

        canvas.drawOval(0f, 0f, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
        canvas.drawBitmap(userBitmap, bitmapX, bitmapY, bitmapPaint);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For example, a 56 px view with a 32 px icon gives (56 - 32) * 0.5 = 12 on each axis.
        // Unlike the follow-north button, no invalidate follows the new offsets.
        bitmapX = (getMeasuredWidth() - userBitmap.getWidth()) * 0.5f;
        bitmapY = (getMeasuredHeight() - userBitmap.getHeight()) * 0.5f;

    }

}
