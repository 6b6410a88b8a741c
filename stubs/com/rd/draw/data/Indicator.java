// Stand-in for PageIndicatorView's indicator settings (com.rd, not served). The fields keep the
// minified names the callers set: k unselected colour, l selected colour, c dot radius (px),
// x orientation, y animation type, p hide when idle, q idle time before hiding (ms),
// m follow the drag while scrolling, r animation duration (ms).
package com.rd.draw.data;

import android.graphics.Color;

import com.rd.animation.type.AnimationType;

public class Indicator {
    public int k = Color.parseColor("#33ffffff");
    public int l = Color.WHITE;
    public int c = 12;
    public Orientation x = Orientation.HORIZONTAL;
    public AnimationType y = AnimationType.NONE;
    public boolean p;
    public long q = 3000L;
    public boolean m = true;
    public long r = 350L;
    public int count;
    public int selected;
    public int spacing = 24;
    public RtlMode rtlMode = RtlMode.Off;
}
