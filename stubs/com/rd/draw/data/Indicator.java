// Stand-in for PageIndicatorView's indicator settings (com.rd, not served): the dot colours, the
// dot radius (px), orientation, animation type, whether to fade out when idle and after how long
// (ms), whether to follow the drag while scrolling, and the animation duration (ms).
package com.rd.draw.data;

import android.graphics.Color;

import com.rd.animation.type.AnimationType;

public class Indicator {
    public int unselectedColor = Color.parseColor("#33ffffff");
    public int selectedColor = Color.WHITE;
    public int radius = 12;
    public Orientation orientation = Orientation.HORIZONTAL;
    public AnimationType animationType = AnimationType.NONE;
    public boolean fadeOnIdle;
    public long idleDuration = 3000L;
    public boolean interactiveAnimation = true;
    public long animationDuration = 350L;
    public int count;
    public int selected;
    public int spacing = 24;
    public RtlMode rtlMode = RtlMode.Off;
}
