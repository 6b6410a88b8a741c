// Stand-in for PageIndicatorView's RtlMode (com.rd, not served): whether the dots run right to left
// always (On), never (Off) or as the layout direction says (Auto).
package com.rd.draw.data;

public enum RtlMode {
    On, Off, Auto
}
