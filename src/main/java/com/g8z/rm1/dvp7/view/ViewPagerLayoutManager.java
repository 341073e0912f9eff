package com.g8z.rm1.dvp7.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that pages like a ViewPager: a PagerSnapHelper stops every fling on one
 * whole item, and the listener hears when the first layout is done, when a page leaves the screen
 * and which page the list came to rest on.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    private RecyclerView recyclerView;
    private boolean initComplete;
    // Sign of the last scroll: positive towards the following items.
    private int drift;

    /**
     * Only detaching matters: a page is reported as released when its view leaves the
     * RecyclerView, so the attach callback is left empty.
     */
    private final RecyclerView.OnChildAttachStateChangeListener childAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (onViewPagerListener != null && recyclerView != null) {
                        // The holder can lose its adapter position by then, for example when its
                        // item was removed, and getChildAdapterPosition then gives NO_POSITION.
                        int position = recyclerView.getChildAdapterPosition(view);
                        if (position != RecyclerView.NO_POSITION) {
                            // A drift of zero, before any scroll, counts as moving towards later
                            // items.
                            onViewPagerListener.onPageRelease(drift >= 0, position);
                        }
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Registers only for a new RecyclerView; onDetachedFromWindow clears recyclerView, so
        // attaching again later registers the snap helper and listener again.
        if (recyclerView != view) {
            recyclerView = view;
            pagerSnapHelper.attachToRecyclerView(view);
            view.addOnChildAttachStateChangeListener(childAttachListener);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childAttachListener);
        // Passing null unhooks the snap helper from the RecyclerView it was attached to.
        pagerSnapHelper.attachToRecyclerView(null);
        recyclerView = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Reported once, after the first layout that shows an item.
        if (!initComplete && getChildCount() > 0) {
            initComplete = true;
            if (onViewPagerListener != null) {
                onViewPagerListener.onInitComplete();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && onViewPagerListener != null) {
            // Null when no child is laid out, as with an empty adapter, so nothing is reported
            // then.
            View snapView = pagerSnapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                // With a single item, position 0 is both selected and the last item.
                onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Keeps the requested distance rather than the part consumed; only its sign is read.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public interface OnViewPagerListener {
        /** The first layout has put an item on screen. */
        void onInitComplete();

        /** The page at position left the screen; isNext: the list was moving towards later items. */
        void onPageRelease(boolean isNext, int position);

        /** The list came to rest on position; isBottom: it is the last item. */
        void onPageSelected(int position, boolean isBottom);
    }
}
