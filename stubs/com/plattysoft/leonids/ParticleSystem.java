// Stand-in for Leonids' ParticleSystem (com.plattysoft.leonids, not served), under its own name
// and with the minified members that the callers use: ParticleSystem(parent, drawable) makes it, b() lets the
// particles fade out as they age, a(ms) sets how long an emission lasts, c(x, y) emits from that
// point of the parent, and g holds the initializers the caller adds. The particles here all move
// the same built-in confetti way (a random sideways and upward start, spin, gravity), so the kinds
// of the objects in g are not read.
package com.plattysoft.leonids;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private static final int PARTICLES_PER_SECOND = 30;
    private static final long PARTICLE_LIFE_MILLIS = 3000;
    private static final float GRAVITY_DP = 900f;

    public final List<Object> g = new ArrayList<>();

    private final ViewGroup parent;
    private final Drawable drawable;
    private final Random random = new Random();
    private final List<Particle> particles = new ArrayList<>();
    private boolean fadeOut;
    private long emittingMillis = 1000;
    private float emitX;
    private float emitY;
    private long emitStart = -1;
    private long lastFrame;
    private float emitted;
    private ParticleView view;

    private static final class Particle {
        float x;
        float y;
        float vx;
        float vy;
        float rotation;
        float spin;
        long born;
    }

    public ParticleSystem(ViewGroup parent, Drawable drawable) {
        this.parent = parent;
        this.drawable = drawable;
    }

    /** Particles fade out over their life. */
    public ParticleSystem b() {
        fadeOut = true;
        return this;
    }

    /** How long one emission lasts, in milliseconds. */
    public ParticleSystem a(long millis) {
        emittingMillis = millis;
        return this;
    }

    /** Emits from (x, y) in the parent's coordinates for the emission time. */
    public void c(int x, int y) {
        emitX = x;
        emitY = y;
        emitStart = SystemClock.uptimeMillis();
        lastFrame = emitStart;
        emitted = 0;
        if (view == null) {
            view = new ParticleView(parent.getContext());
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.postInvalidateOnAnimation();
    }

    private void step(long now) {
        float density = parent.getResources().getDisplayMetrics().density;
        float dt = Math.min(0.1f, (now - lastFrame) / 1000f);
        lastFrame = now;
        if (emitStart >= 0 && now - emitStart <= emittingMillis) {
            emitted += PARTICLES_PER_SECOND * dt;
            while (emitted >= 1) {
                emitted -= 1;
                Particle particle = new Particle();
                particle.x = emitX;
                particle.y = emitY;
                particle.vx = (random.nextFloat() * 2 - 1) * 150 * density;
                particle.vy = -(random.nextFloat() * 150 + 50) * density;
                particle.rotation = random.nextFloat() * 360;
                particle.spin = (random.nextFloat() * 2 - 1) * 360;
                particle.born = now;
                particles.add(particle);
            }
        }
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            Particle particle = it.next();
            particle.vy += GRAVITY_DP * density * dt;
            particle.x += particle.vx * dt;
            particle.y += particle.vy * dt;
            particle.rotation += particle.spin * dt;
            if (now - particle.born > PARTICLE_LIFE_MILLIS || particle.y > parent.getHeight() + 100 * density) {
                it.remove();
            }
        }
    }

    private final class ParticleView extends View {
        ParticleView(Context context) {
            super(context);
            drawable.setCallback(this);
        }

        @Override
        protected boolean verifyDrawable(Drawable who) {
            return who == drawable || super.verifyDrawable(who);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            long now = SystemClock.uptimeMillis();
            step(now);
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            for (Particle particle : particles) {
                canvas.save();
                canvas.translate(particle.x, particle.y);
                canvas.rotate(particle.rotation);
                drawable.setBounds(-width / 2, -height / 2, width / 2, height / 2);
                drawable.setAlpha(fadeOut ? (int) (255 * Math.max(0f, 1f - (now - particle.born) / (float) PARTICLE_LIFE_MILLIS)) : 255);
                drawable.draw(canvas);
                canvas.restore();
            }
            if (!particles.isEmpty() || now - emitStart <= emittingMillis) {
                postInvalidateOnAnimation();
            }
        }
    }
}
