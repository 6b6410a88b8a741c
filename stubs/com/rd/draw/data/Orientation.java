// Stand-in for PageIndicatorView's Orientation (com.rd, not served): dots in a row or a column.
package com.rd.draw.data;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
