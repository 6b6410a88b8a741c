// Stand-in for PageIndicatorView (com.rd, not served) under the second name a view binding uses for
// it: the same indicator.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;

public class PageIndicatorView2 extends PageIndicatorView {

    public PageIndicatorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
