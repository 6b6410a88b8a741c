/*
 * Invokes the callback when a tap is confirmed single, meaning no double tap followed it.
 */
package smiley

import android.view.GestureDetector
import android.view.MotionEvent

class SingleTapListener(private val onTap: () -> Unit) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        onTap()
        return super.onSingleTapConfirmed(e)
    }
}
