package net.norvito.waifoai;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

/**
 * A layout that draws a ripple from where it is touched (or clicked) and, once the ripple's
 * duration has passed, calls its RippleCompleteListener.
 */
public class RippleView extends RelativeLayout {
    private static final int DURATION = 400;
    private static final int FRAME_RATE = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final InvalidateRunnable frame = new InvalidateRunnable(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            running = false;
            invalidate();
            if (listener != null) {
                listener.onRippleComplete(RippleView.this);
            }
        }
    };
    private GestureDetector gestureDetector;
    private RippleCompleteListener listener;
    private RippleStyle style = RippleStyle.SIMPLE;
    private boolean running;
    private long startTime;
    private float x;
    private float y;
    private float downX = -1;
    private float downY = -1;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
            int type = a.getInt(R.styleable.RippleView_rv_type, 0);
            a.recycle();
            for (RippleStyle s : RippleStyle.values()) {
                if (s.value == type) {
                    style = s;
                }
            }
        }
        paint.setColor(0x33000000);
        setWillNotDraw(false);
        setClickable(true);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    public void setOnRippleCompleteListener(RippleCompleteListener listener) {
        this.listener = listener;
    }

    /** Starts a ripple at the event's point. */
    public void animateRipple(MotionEvent event) {
        startRipple(event.getX(), event.getY());
    }

    /** Long presses are passed on to an AdapterView parent as item clicks. */
    void sendClickEvent(boolean longClick) {
        if (getParent() instanceof AdapterView) {
            AdapterView<?> parent = (AdapterView<?>) getParent();
            int position = parent.getPositionForView(this);
            long id = parent.getItemIdAtPosition(position);
            if (longClick) {
                if (parent.getOnItemLongClickListener() != null) {
                    parent.getOnItemLongClickListener().onItemLongClick(parent, this, position, id);
                }
            } else {
                parent.performItemClick(this, position, id);
            }
        }
    }

    private void startRipple(float touchX, float touchY) {
        if (running) {
            return;
        }
        running = true;
        startTime = SystemClock.uptimeMillis();
        x = touchX < 0 ? getWidth() / 2f : touchX;
        y = touchY < 0 ? getHeight() / 2f : touchY;
        invalidate();
        handler.postDelayed(finish, DURATION);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // A click without a touch (keys, tests) ripples from the centre.
        startRipple(downX, downY);
        downX = -1;
        downY = -1;
        return super.performClick();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!running) {
            return;
        }
        float progress = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
        float radius = progress * Math.max(getWidth(), getHeight());
        switch (style) {
            case RECTANGLE:
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                break;
            case DOUBLE:
                canvas.drawCircle(x, y, radius * 0.6f, paint);
                canvas.drawCircle(x, y, radius, paint);
                break;
            default:
                canvas.drawCircle(x, y, radius, paint);
                break;
        }
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, FRAME_RATE);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(frame);
        handler.removeCallbacks(finish);
        running = false;
        super.onDetachedFromWindow();
    }
}
