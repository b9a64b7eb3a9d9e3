package net.norvito.waifoai;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A drawer at one side of its parent (drawerOrientation: top, left, bottom, right). Its handle
 * stays at that side; open() slides the content in from there, close() slides it out. The move
 * ends through DrawerMessageHandler's message 1000.
 */
public class MultipleOrientationSlidingDrawer extends LinearLayout {
    static final int ANIMATION_DURATION = 300;
    static final int MSG_PENDING_ACTION = 1000;

    boolean locked;
    boolean opened;

    final DrawerOrientation orientation;
    final int handleId;
    final int contentId;
    View handle;
    View content;

    private final DrawerMessageHandler handler = new DrawerMessageHandler(this);

    public MultipleOrientationSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultipleOrientationSlidingDrawer);
        orientation = DrawerOrientation.fromValue(a.getInt(R.styleable.MultipleOrientationSlidingDrawer_drawerOrientation, DrawerOrientation.BOTTOM.value));
        handleId = a.getResourceId(R.styleable.MultipleOrientationSlidingDrawer_drawerHandle, 0);
        contentId = a.getResourceId(R.styleable.MultipleOrientationSlidingDrawer_drawerContent, 0);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handle = findViewById(handleId);
        content = findViewById(contentId);
        if (handle == null || content == null) {
            throw new IllegalArgumentException("MultipleOrientationSlidingDrawer needs a handle and a content child");
        }
        removeView(handle);
        removeView(content);

        // The handle stays at the drawer's side, the content goes between it and that side.
        DrawerDirection side = side();
        boolean vertical = side == DrawerDirection.TOP || side == DrawerDirection.BOTTOM;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        switch (EnumSwitchMap.DRAWER_DIRECTION_CASES[side.ordinal()]) {
            case 1:
                setGravity(Gravity.LEFT);
                break;
            case 2:
                setGravity(Gravity.RIGHT);
                break;
            case 3:
                setGravity(Gravity.TOP);
                break;
            default:
                setGravity(Gravity.BOTTOM);
                break;
        }
        boolean contentFirst = side == DrawerDirection.TOP || side == DrawerDirection.LEFT;
        addView(contentFirst ? content : handle);
        addView(contentFirst ? handle : content);

        content.setVisibility(View.GONE);
        handle.setOnClickListener(new DrawerClickListener(this));
    }

    /** The side the content slides in from. */
    DrawerDirection side() {
        switch (EnumSwitchMap.DRAWER_ORIENTATION_CASES[orientation.ordinal()]) {
            case 1:
                return DrawerDirection.TOP;
            case 2:
                return DrawerDirection.LEFT;
            case 4:
                return DrawerDirection.RIGHT;
            default:
                return DrawerDirection.BOTTOM;
        }
    }

    public void open() {
        if (opened) {
            return;
        }
        opened = true;
        content.animate().cancel();
        content.setVisibility(View.VISIBLE);
        float[] out = outside();
        content.setTranslationX(out[0]);
        content.setTranslationY(out[1]);
        content.animate().translationX(0).translationY(0).setDuration(ANIMATION_DURATION);
        scheduleEnd();
    }

    public void close() {
        if (!opened) {
            return;
        }
        opened = false;
        content.animate().cancel();
        float[] out = outside();
        content.animate().translationX(out[0]).translationY(out[1]).setDuration(ANIMATION_DURATION);
        scheduleEnd();
    }

    private void scheduleEnd() {
        handler.removeMessages(MSG_PENDING_ACTION);
        handler.sendEmptyMessageDelayed(MSG_PENDING_ACTION, ANIMATION_DURATION);
    }

    /** Ends the last move: the content stays in place when open and goes away when closed. */
    void processPendingAction() {
        content.animate().cancel();
        content.setTranslationX(0);
        content.setTranslationY(0);
        content.setVisibility(opened ? View.VISIBLE : View.GONE);
    }

    // The content's translation (x, y) when it is just out of the drawer at its side.
    private float[] outside() {
        switch (EnumSwitchMap.DRAWER_DIRECTION_CASES[side().ordinal()]) {
            case 1:
                return new float[] {-getWidth(), 0};
            case 2:
                return new float[] {getWidth(), 0};
            case 3:
                return new float[] {0, -getHeight()};
            default:
                return new float[] {0, getHeight()};
        }
    }
}
