/*
 * Keeps the cover in an offscreen bitmap: onSizeChanged paints the drawable into it, each touch
 * erases a stroke from it, and onDraw copies it to the screen. With each stroke, wipe also marks
 * grid cells and reports to the listener.
 */
package scratchcard.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scratch card: draws its drawable over what lies beneath it, and a finger's strokes wipe the
 * cover away where they pass. The wiped share is worked out from a grid of cells that the brush
 * covered, not by reading pixels back.
 */
public class ScratchView extends View {

    /**
     * Detected fires on the first touch, progress each time the percent rises, and complete once
     * when the percent reaches THRESHOLD.
     */
    public interface OnScratchListener {
        void onScratchProgress(ScratchView scratchView, int percent);

        void onScratchDetected();

        void onScratchComplete();
    }

    /**
     * Cells per side, giving 400 cells, so each covered cell is a quarter percent.
     */
    private static final int GRID = 20;
    /** The wiped percent at which the card counts as finished. */
    private static final int THRESHOLD = 60;

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 20 dp in pixels, e.g. 60 at density 3; the eraser stroke is twice this wide.
     */
    private final float brushRadius;
    /**
     * Row-major: cell i sits in column i % GRID and row i / GRID. Cells only ever turn true.
     */
    private final boolean[] wiped = new boolean[GRID * GRID];
    private Drawable scratchDrawable;
    private OnScratchListener listener;
    private Bitmap cover;
    private Canvas coverCanvas;
    private float lastX, lastY;
    private int percent;
    private boolean detected, complete;

    public ScratchView(Context context) {
        super(context);
        brushRadius = 20 * getResources().getDisplayMetrics().density;
        // CLEAR writes transparent pixels into the cover, so what lies behind the view shows
        // through.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        eraser.setStrokeWidth(2 * brushRadius);
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // createBitmap throws on a zero size, so the cover waits for a real one. Each resize
        // builds a new bitmap painted over in full.
        if (w > 0 && h > 0) {
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            // The drawable must be set before layout; with none, the new bitmap stays transparent
            // and hides nothing.
            if (scratchDrawable != null) {
                scratchDrawable.setBounds(0, 0, w, h);
                scratchDrawable.draw(coverCanvas);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            wipe(x, y, x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Each move draws from the previous point, so fast moves make a continuous line
            // instead of dots. Other actions only record the point.
            wipe(lastX, lastY, x, y);
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void wipe(float x0, float y0, float x1, float y1) {
        if (!detected) {
            detected = true;
            if (listener != null) {
                listener.onScratchDetected();
            }
        }
        // Touches before the first layout still count as detected, but they erase and mark
        // nothing.
        if (coverCanvas == null) {
            return;
        }
        coverCanvas.drawLine(x0, y0, x1, y1, eraser);
        invalidate();

        // Marks each cell whose centre the brush passed over, sampled along the stroke.
        float cellWidth = (float) getWidth() / GRID;
        float cellHeight = (float) getHeight() / GRID;
        // Samples at least every half radius so a stroke can't skip cells. A 100 px stroke with
        // radius 60 gives 100 / 30 = 3, plus 1 is 4 steps, so 5 points. A tap gives 1 step, with
        // both points the same.
        int steps = (int) (Math.hypot(x1 - x0, y1 - y0) / (brushRadius / 2)) + 1;
        for (int step = 0; step <= steps; step++) {
            float px = x0 + (x1 - x0) * step / steps;
            float py = y0 + (y1 - y0) * step / steps;
            for (int cell = 0; cell < wiped.length; cell++) {
                float cx = (cell % GRID + 0.5f) * cellWidth;
                float cy = (cell / GRID + 0.5f) * cellHeight;
                if (Math.hypot(cx - px, cy - py) <= brushRadius) {
                    wiped[cell] = true;
                }
            }
        }
        int count = 0;
        for (boolean cell : wiped) {
            if (cell) {
                count++;
            }
        }
        // Rounds down: 239 of 400 cells gives 59, and 240 gives 60 and completes.
        int now = count * 100 / wiped.length;
        if (now > percent) {
            percent = now;
            if (listener != null) {
                listener.onScratchProgress(this, percent);
            }
        }
        if (percent >= THRESHOLD && !complete) {
            complete = true;
            if (listener != null) {
                listener.onScratchComplete();
            }
        }
    }
}
