/*
 * Runs one confetti effect over a parent view, using a full-size view to draw on, an animator
 * whose frame listener emits and retires pieces, and a pool of retired pieces for reuse. restart
 * resets state, attaches the view and starts the animator. spawnPieces gives each piece a random
 * start, velocity and scale plus a time limit, after which the frame listener returns it to the
 * pool. The view is given the same list object as activePieces.
 */
package confetti;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.media3.exoplayer.analytics.u0_2;

import com.github.jinatonic.confetti.ConfettiView;

import app.util.DimensionKt;
import app.util.ReverseInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import nl.talririx.R;
import nl.talririx.fmcore.models.enums.ConfettiTypes;
import particles.BitmapParticle;
import particles.CircleParticle;
import particles.Particle;

public final class ConfettiManager {
    /**
     * Pieces in flight; the frame listener removes them through its iterator once their time limit
     * passes.
     */
    public final ArrayList activePieces;
    public ReverseInterpolator shape;
    public ValueAnimator animator;
    public final u0_2 pieceSource;
    public final ConfettiView view;
    public final ViewGroup parent;
    public final Random random;
    public final long lifetime;
    public final Rect bounds;
    public final ExtraSettingsViewModel config;
    /**
     * Retired pieces; spawnPieces polls from the head and builds a new piece only when the pool is
     * empty.
     */
    public final LinkedList recycledPieces;
    public long emitTime;
    public float emitRate;
    public float emitCarry;
    public long duration;
    public float startScaleSpread;
    public float startScaleCenter;
    public float velocityYSpread;
    public float velocityYCenter;
    public float velocityXSpread;
    public float velocityXCenter;
    public Float endScaleSpread;
    public Float endScaleCenter;

    public ConfettiManager(Context context, u0_2 pieceSource, ExtraSettingsViewModel config, ViewGroup parent) {
        ConfettiView confettiView = new ConfettiView(context, null);
        confettiView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        confettiView.setElevation(context.getResources().getDimensionPixelOffset(R.dimen.confetti_default_elevation));
        this.random = new Random();
        this.recycledPieces = new LinkedList();
        this.activePieces = new ArrayList(300);
        this.pieceSource = pieceSource;
        this.config = config;
        this.parent = parent;
        this.view = confettiView;
        this.view.a = this.activePieces;
        this.view.addOnAttachStateChangeListener(new ConfettiAttachListener(this));
        // A negative lifetime makes spawnPieces start each piece's limit near Long.MAX_VALUE, so
        // only leaving the bounds ends a piece.
        this.lifetime = -1;
        // Read from the parent's size once, so later resizes do not change it, and an unmeasured
        // parent gives 0 by 0.
        this.bounds = new Rect(0, 0, parent.getWidth(), parent.getHeight());
    }

    /**
     * Uniform in [center − spread, center + spread): center 10, spread 2 and a draw of 0.75 give
     * (1.5 − 1) × 2 + 10 = 11.
     */
    public static float randomOffset(float center, float spread, Random rnd) {
        return (rnd.nextFloat() * 2.0f - 1.0f) * spread + center;
    }

    public final void spawnPieces(int count, long startTime) {
        for (int i = 0; i < count; i++) {
            Particle recycled = (Particle) this.recycledPieces.poll();
            Random rnd = this.random;

            if (recycled == null) {
                u0_2 pieceSource = this.pieceSource;
                ArrayList bitmaps = (ArrayList) pieceSource.a;
                if (!bitmaps.isEmpty()) {
                    // A random bitmap is scaled to a 20 dp square without filtering; when there
                    // are no bitmaps, a 16 dp circle is built instead.
                    int index = rnd.nextInt(((ConfettiTypes[]) pieceSource.b).length);
                    int sizePx = DimensionKt.dpToPxInt(20);
                    Bitmap src = (Bitmap) bitmaps.get(index);
                    Bitmap scaled = Bitmap.createScaledBitmap(src, sizePx, sizePx, false);
                    recycled = new BitmapParticle(scaled);
                } else {
                    recycled = new CircleParticle(DimensionKt.dpToPx(16));
                }
            }

            // Reset particle properties
            recycled.startY = 0.0f;
            // A pooled piece still carries the state of its last run, so every field is reset
            // before use.
            recycled.startX = 0.0f;
            recycled.velocityY = 0.0f;
            recycled.velocityX = 0.0f;
            recycled.accelerationY = 0.0f;
            recycled.accelerationX = 0.0f;
            recycled.duration = null;
            recycled.delay = null;
            recycled.fadeInStart = 0.0f;
            recycled.fadeOutStart = 0.0f;
            recycled.startScale = 0.0f;
            recycled.endScale = null;
            recycled.lifetime = null;
            recycled.elapsedTime = 0L;
            recycled.scale = 0.0f;
            recycled.easing = null;
            recycled.rotationSpeed = 0.0f;
            recycled.rotation = 0.0f;
            recycled.scaleSpeed = 0.0f;
            recycled.alpha = 255;
            recycled.finished = false;
            recycled.visible = false;
            recycled.startTime = startTime;

            // Configure particle motion
            float nextFloat = rnd.nextFloat();
            ExtraSettingsViewModel config = this.config;
            // startX is drawn from [0, spreadX) and startY from [minSpeed, maxSpeed) of the
            // settings.
            recycled.startX = (nextFloat * config.spreadX) + 0;
            recycled.startY = (rnd.nextFloat() * (config.maxSpeed - config.minSpeed)) + config.minSpeed;
            recycled.velocityX = randomOffset(this.velocityXCenter, this.velocityXSpread, rnd);
            recycled.velocityY = randomOffset(this.velocityYCenter, this.velocityYSpread, rnd);

            // Zero spread always yields the center, but each call still uses up a random draw.
            recycled.accelerationX = randomOffset(0.0f, 0.0f, rnd);
            recycled.accelerationY = randomOffset(0.0f, 0.0f, rnd);
            recycled.fadeInStart = randomOffset(0f, 0f, rnd);
            recycled.fadeOutStart = randomOffset(0.0f, 0.0f, rnd);
            recycled.startScale = randomOffset(this.startScaleCenter, this.startScaleSpread, rnd);

            Float sc = this.endScaleCenter;
            // Drawn only when a center is set; endScaleSpread is then unboxed, so it must not be
            // null.
            recycled.endScale = sc != null ? randomOffset(sc, this.endScaleSpread, rnd) : null;

            recycled.elapsedTime = this.lifetime;
            recycled.easing = this.shape;
            recycled.bounds = this.bounds;
            recycled.delay = null;
            recycled.duration = null;

            // Determine scale duration
            float v = recycled.fadeOutStart;
            float scale = recycled.startScale;
            Float end = recycled.endScale;
            recycled.lifetime = null;
            // lifetime = (end − fadeOutStart) / startScale, truncated and clamped at 0, so end
            // 2.0, fadeOutStart 0 and startScale 0.25 give 8. Without an end it stays null; with
            // startScale 0 it is null if end ≥ fadeOutStart and 0 otherwise.
            if (end != null && scale != 0.0f) {
                recycled.lifetime = (long) ((end - v) / scale);
                if (recycled.lifetime <= 0) {
                    recycled.lifetime = 0L;
                }
            } else if (end == null || end >= v) {
            } else {
                recycled.lifetime = 0L;
            }

            // Compute time to each of the boundaries
            recycled.scale = recycled.elapsedTime >= 0 ? recycled.elapsedTime : 9.223372E18F;
            // The limit becomes the earlier of its starting value and the time to leave the bounds
            // horizontally, with the piece's width allowed past the left edge.
            recycled.scale = Math.min(
                    Particle.computeTimeToBoundary(
                            recycled.startX, recycled.velocityX, recycled.accelerationX,
                            recycled.delay, bounds.left - recycled.getWidth(), bounds.right),
                    recycled.scale
            );
            // Rect bottom is +Y
            recycled.scale = Math.min(
                    Particle.computeTimeToBoundary(
                            recycled.startY, recycled.velocityY, recycled.accelerationY,
                            recycled.duration, bounds.top - recycled.getHeight(), bounds.bottom),
                    recycled.scale
            );

            // Prep paint
            recycled.applyAlpha(recycled.paint);
            // Only now does the piece join the list that the frame listener advances.
            this.activePieces.add(recycled);
        }
    }

    /**
     * Clears any run in progress, moves every active piece to the pool, places the view in this
     * manager's parent and starts an animator that never ends by itself; the frame listener or a
     * detach cancels it.
     */
    public final void restart() {
        // Stop and clean up first
        if (this.animator != null) {
            this.animator.cancel();
        }
        // Zero makes the frame listener record the next frame's time before emitting anything.
        this.emitTime = 0;
        Iterator it = this.activePieces.iterator();
        while (it.hasNext()) {
            Particle particle = (Particle) it.next();
            recycledPieces.add(particle);
            it.remove();
        }

        // Add view to parent (or move it over from another parent if necessary)
        ConfettiView confettiView = this.view;
        if (confettiView.getParent() != null) {
            // A view still in another parent is removed first, since addView throws
            // IllegalStateException for a view that already has a parent.
            if (confettiView.getParent() != this.parent) {
                ((ViewGroup) confettiView.getParent()).removeView(confettiView);
                this.parent.addView(confettiView);
            }
        } else {
            this.parent.addView(confettiView);
        }
        confettiView.b = false; // set to false to start rendering confetti.

        // Set up the animator
        this.spawnPieces(0, 0);
        // Long.MAX_VALUE keeps frames coming until cancel; the listener reads only play time, so
        // the single value does not matter.
        this.animator = ValueAnimator.ofInt(new int[]{0}).setDuration(Long.MAX_VALUE);
        this.animator.addUpdateListener(new ConfettiAnimatorListener(this));
        this.animator.start();
    }
}
