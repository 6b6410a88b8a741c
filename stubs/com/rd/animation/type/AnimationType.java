// Stand-in for PageIndicatorView's AnimationType (com.rd, not served): how the selected dot moves
// from one page to the next.
package com.rd.animation.type;

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
