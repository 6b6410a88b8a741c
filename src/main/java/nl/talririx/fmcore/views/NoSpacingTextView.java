/*
 * Draws its text to the tight bounds of the glyphs rather than the font's line height, leaving no
 * space above or below the inked pixels. measureTextBounds fills textBounds from the current text
 * and size. onMeasure sizes the view from those bounds plus padding, and onDraw shifts them to
 * place the text. Only text size and colour come from the TextView, and super.onDraw is never
 * called.
 */
package nl.talririx.fmcore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NoSpacingTextView extends AppCompatTextView
{
    public final Paint textPaint;
    public final Rect textBounds;

    public NoSpacingTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NoSpacingTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        textPaint = new Paint();
        textBounds = new Rect();
    }

    public final String measureTextBounds()
    {
        String s = getText().toString();
        int l = s.length();
        textPaint.setTextSize(getTextSize());
        textPaint.getTextBounds(s, 0, l, textBounds);
        // Forces a width of zero for empty text, so onMeasure reserves only the one extra pixel
        // plus padding.
        if (l == 0) textBounds.right = textBounds.left;
        return s;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        String s = measureTextBounds();

        final int l = -textBounds.left;
        final int b = textBounds.bottom;
        // After the offset, bottom equals paddingTop minus the old top plus the old bottom.
        // Subtracting b puts the baseline at paddingTop minus top; a top of -30 puts it 30 px
        // below the padding.
        textBounds.offset(l + getPaddingLeft(), -textBounds.top + getPaddingTop());

        textPaint.setAntiAlias(true);
        textPaint.setColor(getCurrentTextColor());
        canvas.drawText(s, l + getPaddingLeft(), textBounds.bottom - b, textPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureTextBounds();
            int w = textBounds.width() + 1 + getPaddingLeft() + getPaddingRight();
            // top is negative above the baseline: with top -30 and bottom 8, the height is 30 + 1
            // + 8 = 39 px plus vertical padding.
            int h = -textBounds.top + 1 + textBounds.bottom + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(w, h);
    }
}
