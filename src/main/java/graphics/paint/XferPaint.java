/*
 * Paint subclass that can be built with anti-aliasing and a Porter-Duff transfer mode, and that
 * ignores any text locale change.
 */
package graphics.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public final class XferPaint extends Paint {
    public XferPaint(PorterDuff.Mode xferMode) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(xferMode));
    }

    /**
     * Left empty, so text locales set through this method never reach the paint.
     */
    @Override
    public final void setTextLocales(@NonNull LocaleList localeList) {
    }

    /**
     * Plain paint with default flags and no transfer mode.
     */
    public XferPaint() {
    }

    public XferPaint(int flags) {
        super(flags);
    }
}
