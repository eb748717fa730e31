// Stand-in for the mini equalizer library's EqualizerView (not served here): a small view that
// draws three bars; animateBars() sets them moving up and down (ValueAnimators), stopBars() stops
// them and lays them low.
package es.claucookie.miniequalizerlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EqualizerView extends View {
    private static final int BAR_COUNT = 3;
    /** Bar height, as a share of the view's height, while the bars stand still. */
    private static final float STOPPED_LEVEL = 0.25f;
    private static final long[] DURATIONS_MS = {400, 300, 500};

    private final float[] levels = new float[BAR_COUNT];
    private final ValueAnimator[] animators = new ValueAnimator[BAR_COUNT];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animating;

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bars take the theme's accent colour (white when the theme has none).
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
        java.util.Arrays.fill(levels, STOPPED_LEVEL);
    }

    public void animateBars() {
        if (animating) {
            return;
        }
        animating = true;
        for (int i = 0; i < BAR_COUNT; i++) {
            final int bar = i;
            ValueAnimator animator = ValueAnimator.ofFloat(0.15f, 1f, 0.4f, 0.9f, 0.2f);
            animator.setDuration(DURATIONS_MS[i] * 4);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(animation -> {
                levels[bar] = (float) animation.getAnimatedValue();
                invalidate();
            });
            animators[i] = animator;
            animator.start();
        }
    }

    public void stopBars() {
        animating = false;
        for (int i = 0; i < BAR_COUNT; i++) {
            if (animators[i] != null) {
                animators[i].cancel();
                animators[i] = null;
            }
            levels[i] = STOPPED_LEVEL;
        }
        invalidate();
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (width <= 0 || height <= 0) {
            return;
        }
        // Bars and gaps share the width: three bars, two gaps of half a bar.
        float barWidth = width / (BAR_COUNT + (BAR_COUNT - 1) * 0.5f);
        for (int i = 0; i < BAR_COUNT; i++) {
            float x = left + i * barWidth * 1.5f;
            canvas.drawRect(x, bottom - height * levels[i], x + barWidth, bottom, paint);
        }
    }
}
