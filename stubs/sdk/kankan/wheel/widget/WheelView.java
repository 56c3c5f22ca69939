/*
 * Holds items and a current index and draws only that item, centred; setCurrentItem wraps a cyclic
 * index (−1 of 5 items gives 4) or clamps it, and tells changing listeners only when the index
 * actually changes.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for android-wheel's WheelView: items, a current index, scrolling that tells its listeners, and the current item drawn. */
public class WheelView extends View {
    private final List<b_2> changingListeners = new ArrayList<>();
    private final List<d> scrollingListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence[] items = new CharSequence[0];
    private int currentItem;
    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 24);
    }

    public void setItems(CharSequence... items) {
        this.items = items;
        currentItem = Math.min(currentItem, Math.max(items.length - 1, 0));
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = items.length;
        if (count == 0) {
            return;
        }
        int target = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (target != currentItem) {
            int old = currentItem;
            currentItem = target;
            invalidate();
            for (b_2 listener : new ArrayList<>(changingListeners)) {
                listener.a(this, old, target);
            }
        }
    }

    public void addChangingListener(b_2 listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(d listener) {
        scrollingListeners.add(listener);
    }

    // moves by the given number of items; the move ends after the given time
    public void scroll(int itemsToScroll, int timeMs) {
        for (d listener : new ArrayList<>(scrollingListeners)) {
            listener.b(this);
        }
        // The item changes in one jump once the delay passes, unlike android-wheel, which animates
        // the scroll.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCurrentItem(currentItem + itemsToScroll);
                for (d listener : new ArrayList<>(scrollingListeners)) {
                    listener.c(WheelView.this);
                }
            }
        }, timeMs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.length > 0) {
            float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(items[currentItem].toString(), getWidth() / 2f, y, paint);
        }
    }
}
