// Stand-in for a particle-effects library (com.particle.effects): a short burst of drawable particles flying out of a view over the activity's content.
package com.particle.effects;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private float minScale = 1f;
    private float maxScale = 1f;
    private final Random random = new Random();

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    /**
     * Emits from the emitter's centre for one second at the given rate (at most maxParticles); each
     * particle flies off in a random direction, fading, and is removed after its time to live.
     */
    public void emit(final View emitter, int particlesPerSecond) {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null || particlesPerSecond <= 0) return;
        Handler handler = new Handler(Looper.getMainLooper());
        int count = Math.min(maxParticles, particlesPerSecond);
        for (int i = 0; i < count; i++) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    launch(content, emitter);
                }
            }, i * 1000L / particlesPerSecond);
        }
    }

    private void launch(final ViewGroup content, View emitter) {
        int[] contentAt = new int[2];
        int[] emitterAt = new int[2];
        content.getLocationInWindow(contentAt);
        emitter.getLocationInWindow(emitterAt);

        final ImageView particle = new ImageView(activity);
        particle.setImageResource(drawableRes);
        content.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int halfWidth = particle.getDrawable() == null ? 0 : Math.max(0, particle.getDrawable().getIntrinsicWidth()) / 2;
        int halfHeight = particle.getDrawable() == null ? 0 : Math.max(0, particle.getDrawable().getIntrinsicHeight()) / 2;
        float x = emitterAt[0] - contentAt[0] + emitter.getWidth() / 2f - halfWidth;
        float y = emitterAt[1] - contentAt[1] + emitter.getHeight() / 2f - halfHeight;
        float scale = minScale + random.nextFloat() * (maxScale - minScale);
        particle.setX(x);
        particle.setY(y);
        particle.setScaleX(scale);
        particle.setScaleY(scale);

        double angle = random.nextDouble() * 2 * Math.PI;
        float distance = 150 * activity.getResources().getDisplayMetrics().density;
        particle.animate()
                .x(x + (float) (Math.cos(angle) * distance))
                .y(y + (float) (Math.sin(angle) * distance))
                .alpha(0f)
                .setDuration(timeToLive)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        content.removeView(particle);
                    }
                });
    }
}
