// Stands in for the WaveLineView library (jaygoo.widget.wlv): a moving sine line while animating.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here that ignores XML attributes; the library draws on a SurfaceView, with line
 * colours from XML.
 */
public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running, paused;
    private float phase;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        running = false;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f, amp = running ? mid * 0.6f : 0, lastY = mid;
        for (int x = 4; x < getWidth(); x += 4) {
            float y = mid + amp * (float) Math.sin(x / 40f + phase);
            canvas.drawLine(x - 4, lastY, x, y, paint);
            lastY = y;
        }
        if (running && !paused) {
            phase += 0.3f;
            postInvalidateOnAnimation();
        }
    }
}
