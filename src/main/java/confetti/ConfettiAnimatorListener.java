/*
 * Drives one frame of a confetti run on each animator update. While play time is inside the
 * manager's duration it emits pieces at a random rate, then it advances and retires active pieces.
 * It ends by redrawing the view, or, once no pieces are left and time is up, by cancelling the
 * animator and setting the view's b flag.
 */
package confetti;

import android.animation.ValueAnimator;

import com.github.jinatonic.confetti.ConfettiView;

import java.util.ArrayList;
import java.util.Iterator;

import particles.Particle;

public final class ConfettiAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ConfettiManager manager;

    public ConfettiAnimatorListener(ConfettiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        long currentPlayTime = animation.getCurrentPlayTime();
        ConfettiManager confettiManager = this.manager;
        if (currentPlayTime < confettiManager.duration) {
            long j = confettiManager.emitTime;
            // An emitTime of 0, as restart leaves it, only records this frame's time, so emission
            // starts on the next frame.
            if (j == 0) {
                confettiManager.emitTime = currentPlayTime;
            } else {
                // The count is random × emitRate × time since emitTime: a draw of 0.5, a rate of
                // 0.25 and 80 ms give 10 pieces, and the (int) cast truncates anything below 1 to
                // 0.
                int nextFloat = (int) (confettiManager.random.nextFloat() * confettiManager.emitRate * ((float) (currentPlayTime - j)));
                if (nextFloat > 0) {
                    // emitTime moves forward by emitCarry per emitted piece, so the next frame
                    // measures its gap from that point.
                    confettiManager.emitTime = (long) ((confettiManager.emitCarry * nextFloat) + confettiManager.emitTime);
                    confettiManager.spawnPieces(nextFloat, currentPlayTime);
                }
            }
        }
        ArrayList arrayList = confettiManager.activePieces;
        Iterator it = arrayList.iterator();
        Particle particle;
        while (it.hasNext()) {
            particle = (Particle) it.next();
            long j2 = particle.startTime;
            if (j2 == -1) {
                particle.startTime = currentPlayTime;
            }
            long j3 = currentPlayTime - particle.startTime;
            // A piece whose start time is later than the current play time stays unfinished and is
            // not moved this frame.
            particle.finished = j3 >= 0;
            if (particle.finished && !particle.visible) {
                float f = particle.startX;
                float f2 = particle.velocityX;
                float f3 = particle.accelerationX;
                Long l = particle.delay;
                Particle.computePosition(particle.position, j3, f, f2, f3, l, null);
                float[] position = particle.position;
                particle.rotation = position[0];
                Particle.computePosition(position, j3, particle.startY, particle.velocityY, particle.accelerationY, particle.duration, null);
                particle.rotationSpeed = position[0];
                Particle.computePosition(position, j3, particle.fadeInStart, particle.fadeOutStart, particle.startScale, particle.lifetime, particle.endScale);
                particle.scaleSpeed = position[0];
                if (particle.easing != null) {
                    // With easing set, alpha falls linearly over the piece's time limit: at 250 ms
                    // of a 1000 ms limit it is (1 − 0.25) × 255, truncated to 191.
                    particle.alpha = (int) ((1 - (((float) j3) / particle.scale)) * 255.0f);
                } else {
                    particle.alpha = 255;
                }
                // Reaching the time limit computed in spawnPieces sets visible, which moves the
                // piece to the recycled pool below.
                particle.visible = ((float) j3) >= particle.scale;
                Math.min(1.0f, ((float) j3) / particle.scale);
            }
            if (particle.visible) {
                it.remove();
                confettiManager.recycledPieces.add(particle);
            }
        }
        if (arrayList.size() == 0 && currentPlayTime >= confettiManager.duration) {
            ValueAnimator valueAnimator = confettiManager.animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            ConfettiView confettiView = confettiManager.view;
            if (!confettiView.b) {
                confettiView.b = true;
                confettiView.getParent().requestLayout();
                return;
            }
            return;
        }
        confettiManager.view.invalidate();
    }
}
