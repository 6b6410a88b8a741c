/*
 * Draws a ring of dots over a faint filled disc and lets a horizontal drag spin the whole view.
 * onTouch records the raw x position and the current rotation on press, turns later moves into a
 * new rotation, and drops both values on release. onDraw does not depend on that state, since the
 * turning is done by View.setRotation on the finished drawing.
 */
package nl.talririx.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DimensionFunctionsKt;

import nl.talririx.R;

public class RotationWheelView extends View implements View.OnTouchListener {
    public Paint paint;
    public Float rotationOffset;
    public Float startX;

    public RotationWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        this.paint = new Paint();
        this.paint.setColor(getResources().getColor(R.color.primaryColor));
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Alpha 10 makes an almost transparent disc whose radius, half the width less 40 dp,
        // equals the radius the dots are placed on below.
        this.paint.setAlpha(10);
        int centerX = width / 2;
        int centerY = height / 2;
        canvas.drawCircle(centerX, centerY, centerX - DimensionFunctionsKt.dpToPxInt(40), this.paint);
        double radius = width / 2;
        double radiusSize = radius - DimensionFunctionsKt.dpToPxInt(40);
        int radiusFullSize = DimensionFunctionsKt.dpToPxInt(6);
        int radiusDotSize = DimensionFunctionsKt.dpToPxInt(2);
        // The angle grows by 7.5 degrees per dot, so 48 dots cover exactly 360. halfSize cycles 0,
        // 1, 2: 0 draws a 6 dp dot at alpha 200, while 1 and 2 draw a 2 dp dot at alpha 255. Angle
        // 0 lies right of the center, and because screen y grows downward, the angles advance
        // clockwise.
        double degrees = 0.0d;
        int halfSize = 0;
        // 48 dots around the circle, every third one drawn larger
        for (int dot = 0; dot < 48; dot++) {
            if (halfSize == 0) {
                this.paint.setAlpha(200);
                double angle = (3.141592653589793d * degrees) / 180.0d;
                canvas.drawCircle((float) (centerX + (Math.cos(angle) * radiusSize)), (float) (centerY + (Math.sin(angle) * radiusSize)), radiusFullSize, this.paint);
            } else if (halfSize != 1) {
                this.paint.setAlpha(255);
                double angle2 = (3.141592653589793d * degrees) / 180.0d;
                canvas.drawCircle((float) (centerX + (Math.cos(angle2) * radiusSize)), (float) (centerY + (Math.sin(angle2) * radiusSize)), radiusDotSize, this.paint);
            } else {
                this.paint.setAlpha(255);
                double angle3 = (3.141592653589793d * degrees) / 180.0d;
                canvas.drawCircle((float) (centerX + (Math.cos(angle3) * radiusSize)), (float) (centerY + (Math.sin(angle3) * radiusSize)), radiusDotSize, this.paint);
            }
            degrees += 7.5d;
            halfSize = halfSize == 2 ? 0 : halfSize + 1;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Raw screen x is used because the view itself rotates, which would shift its local
            // coordinates under the finger during the drag.
            this.startX = Float.valueOf(event.getRawX());
            this.rotationOffset = Float.valueOf(getRotation());
        } else if (action == MotionEvent.ACTION_UP) {
            this.startX = null;
            this.rotationOffset = null;
        } else if (action == MotionEvent.ACTION_MOVE) {
            Float start = this.startX;
            if (start != null && this.rotationOffset != null) {
                float rawX = event.getRawX();
                Float offset = this.rotationOffset;
                if (offset == null) {
                    offset = Float.valueOf(0.0f);
                }
                // The new rotation is the rotation at press time plus a quarter of the leftward
                // travel. For example, dragging 100 px to the right from 30 degrees gives 30 +
                // (-100 / 4) = 5 degrees.
                setRotation(offset.floatValue() + ((start.floatValue() - rawX) / 4.0f));
            }
        }
        return true;
    }
}
