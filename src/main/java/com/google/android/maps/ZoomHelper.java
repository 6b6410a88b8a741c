/*
 * Holds one 600-millisecond delay constant and a public, mutable Point field.
 */
package com.google.android.maps;

import android.graphics.Point;

class ZoomHelper {
	public static final long DELAY_MILLIS = 600;
	
	/**
	 * Starts null, since nothing here assigns it.
	 */
	public Point mTempPoint;
}
