// Stand-in for ViewPager of the Android support library (served by no registry reachable here): shows
// the adapter's current page (instantiated through the adapter); a horizontal swipe turns the page.
package android.support.v4.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    private int shownPosition = -1;
    private Object shown;
    private float downX;
    private final int touchSlop;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.pager = null;
            if (shown != null) {
                this.adapter.destroyItem(this, shownPosition, shown);
            }
        }
        shown = null;
        current = 0;
        this.adapter = adapter;
        adapter.pager = this;
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the current page if it is not shown yet, putting away the one shown before. */
    void populate() {
        int count = adapter.getCount();
        current = Math.max(0, Math.min(current, count - 1));
        if (shown != null && shownPosition == current) {
            return;
        }
        if (shown != null) {
            adapter.destroyItem(this, shownPosition, shown);
        }
        shown = count > 0 ? adapter.instantiateItem(this, current) : null;
        shownPosition = current;
    }

    private void select(int position) {
        if (position < 0 || position >= adapter.getCount() || position == current) {
            return;
        }
        current = position;
        populate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && adapter != null && Math.abs(dx) > touchSlop) {
            select(current + (dx < 0 ? 1 : -1));
        }
        return true;
    }
}
