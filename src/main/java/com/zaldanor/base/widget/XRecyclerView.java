/*
 * Wraps a RecyclerView with a header panel and a footer panel that grow as the user drags past the
 * top or bottom of the list, giving pull-to-refresh and pull-to-load-more. A touch listener on the
 * inner list tracks raw Y between events, divides each movement by dragRate and hands it to
 * onMove. onMove enlarges the header or footer only when the list cannot scroll further in that
 * direction. On release, a panel pulled to at least heightToLoadMore is pinned at that height and
 * the listener is notified once per loading cycle, while a shorter panel collapses. resetLoadState
 * clears the loading flags and collapses both panels.
 */
package com.zaldanor.base.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldanor.base.R;
import com.zaldanor.base.databinding.WidgetXRecyclerViewBinding;
import com.zaldanor.utils.stability.LogUtils;
import com.zaldanor.utils.ui.ViewUtils;

public class XRecyclerView extends RelativeLayout {
    private WidgetXRecyclerViewBinding binding;
    /**
     * -1 means no reference position is stored; the touch listener fills it in from the next event
     * it sees.
     */
    private float mLastY = -1;

    /**
     * Finger movement is divided by this, so with the default 2 a 40px drag adds 20px to a panel.
     */
    private float dragRate = 2;

    /**
     * Release threshold for both panels, and also the height a panel is pinned at while loading;
     * init sets it to 55dp.
     */
    private float heightToLoadMore;

    /**
     * The footer may grow only when the last visible position plus this equals the item count;
     * with 1 and 10 items, position 9 (the last item) must be visible.
     */
    private int countDownItemPosToLoad = 1;
    /**
     * Adapters with this many items or fewer let the footer grow no matter which position is last
     * visible.
     */
    private int minItemCountToLoad = 3;

    private OnRefreshListener onRefreshListener;
    private OnMoveCallback onMoveCallback;

    /**
     * Keeps onPullDownFinished from firing again on later releases until resetLoadState clears it;
     * isFooterLoading does the same for the footer.
     */
    private boolean isHeaderLoading;
    private boolean isFooterLoading;

    public XRecyclerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Both height readers cast to LinearLayout.LayoutParams, so flHeader and flFooter must sit
     * inside a LinearLayout in the inflated layout.
     */
    private int getBottomVisibleHeight() {
        return ((LinearLayout.LayoutParams) binding.flFooter.getLayoutParams()).height;
    }

    private int getHeaderVisibleHeight() {
        return ((LinearLayout.LayoutParams) binding.flHeader.getLayoutParams()).height;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        heightToLoadMore = ViewUtils.dp2px(55);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_x_recycler_view, this, true);

        // Passed to the onMoveDown/onMoveUp hooks so an override can resize the panels; it always
        // shows the non-loading label.
        onMoveCallback = new OnMoveCallback() {
            @Override
            public void setFooterHeight(int height) {
                setBottomVisibleHeight(height, false);
            }

            @Override
            public void setHeaderHeight(int height) {
                setHeaderVisibleHeight(height, false);
            }
        };

        binding.rv.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // If no reference is stored, the first event seeds it, so the first delta of a
                // gesture is never measured from -1.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        LogUtils.d("--------- ACTION_DOWN ---------");
                        mLastY = ev.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        LogUtils.d("--------- ACTION_MOVE ---------");
                        // For example, raw Y moving from 300 to 340 gives deltaY 40, and onMove
                        // receives 20 at the default rate.
                        final float deltaY = ev.getRawY() - mLastY;
                        mLastY = ev.getRawY();
                        onMove(deltaY / dragRate);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        LogUtils.d("--------- ACTION_UP ---------");


                        // With no listener nothing can load, so both panels collapse immediately
                        // instead.
                        if (onRefreshListener != null) {
                            if (getHeaderVisibleHeight() >= heightToLoadMore) {
                                if (!isHeaderLoading) {
                                    isHeaderLoading = true;
                                    onRefreshListener.onPullDownFinished();
                                }
                                // The panel stays pinned with the loading label until
                                // resetLoadState runs; releasing again while loading does not
                                // notify a second time.
                                setHeaderVisibleHeight((int) heightToLoadMore, true);
                            } else {
                                setHeaderVisibleHeight(0, false);
                            }

                            if (getBottomVisibleHeight() >= heightToLoadMore) {
                                if (!isFooterLoading) {
                                    isFooterLoading = true;
                                    onRefreshListener.onPullUpFinished();
                                }
                                setBottomVisibleHeight((int) heightToLoadMore, true);
                            } else {
                                setBottomVisibleHeight(0, false);
                            }
                        } else {
                            resetLoadState(true);
                        }
                        // Cleared so the next gesture starts from a fresh reference.
                        mLastY = -1;
                        break;
                    }
                    default: {
                        return false;
                    }
                }
                // Returning false lets the RecyclerView also handle every event, so normal
                // scrolling continues alongside the panel resizing.
                return false;
            }
        });
    }

    /**
     * A positive delta means the finger moved down (header side) and a negative one means it moved
     * up (footer side).
     */
    private void onMove(float delta) {
        if (delta > 0) {
            boolean allow = onMoveDown(binding.rv, delta, onMoveCallback);
            if (allow) {
                return;
            }

            // canScrollVertically(-1) is true while the list can still scroll toward its top, so
            // the header grows only once the list is at the top.
            if (binding.rv.canScrollVertically(-1)) {
                return;
            }

            // The int cast truncates, so a scaled delta below 1px adds nothing.
            setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight(), false);
        }

        if (delta < 0) {
            boolean allow = onMoveUp(binding.rv, delta, onMoveCallback);
            if (allow) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = binding.rv.getLayoutManager();
            if (layoutManager != null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    RecyclerView.Adapter adapter = binding.rv.getAdapter();

                    if (adapter != null && (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() + countDownItemPosToLoad == adapter.getItemCount()
                            || adapter.getItemCount() <= minItemCountToLoad)) {
                        // Delta is negative here, so subtracting it grows the footer: a delta of
                        // -15 on a 20px footer gives 35.
                        setBottomVisibleHeight(getBottomVisibleHeight() - (int) delta, false);
                    }
                }
            } else {
                // With no layout manager set, any upward drag grows the footer.
                setBottomVisibleHeight(getBottomVisibleHeight() - (int) delta, false);
            }


        }
    }

    /**
     * Negative heights are clamped to 0. At or above the threshold the label reads loading or
     * release-to-load depending on isLoading; below it, the pull-up prompt is shown.
     */
    private void setBottomVisibleHeight(int visibleHeight, boolean isLoading) {
        if (visibleHeight < 0) {
            visibleHeight = 0;
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.flFooter.getLayoutParams();
        lp.height = visibleHeight;
        binding.flFooter.setLayoutParams(lp);

        if (visibleHeight >= heightToLoadMore) {
            binding.tvFooter.setText(isLoading ? R.string.text_loading : R.string.text_release_to_load);
        } else {
            binding.tvFooter.setText(R.string.text_pull_up_to_load);
        }
    }

    private void setHeaderVisibleHeight(int visibleHeight, boolean isLoading) {
        if (visibleHeight < 0) {
            visibleHeight = 0;
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.flHeader.getLayoutParams();
        lp.height = visibleHeight;
        binding.flHeader.setLayoutParams(lp);

        if (visibleHeight >= heightToLoadMore) {
            binding.tvHeader.setText(isLoading ? R.string.text_loading : R.string.text_release_to_load);
        } else {
            binding.tvHeader.setText(R.string.text_pull_down_to_load);
        }
    }

    public RecyclerView getRecyclerView() {
        return binding.rv;
    }

    /**
     * Override hook: returning true consumes the downward move, so the header is not resized by
     * onMove.
     */
    protected boolean onMoveDown(RecyclerView recyclerView, float delta, OnMoveCallback onMoveCallback) {
        return false;
    }

    /**
     * Override hook for upward moves: returning true skips footer growth in onMove.
     */
    protected boolean onMoveUp(RecyclerView recyclerView, float delta, OnMoveCallback onMoveCallback) {
        return false;
    }

    /**
     * Work is posted through a Handler bound to the calling thread's Looper, so the caller needs
     * one. With isResetNow false the reset waits 600ms; the flags stay set until it actually runs.
     */
    public void resetLoadState(boolean isResetNow) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isHeaderLoading = false;
                isFooterLoading = false;
                setHeaderVisibleHeight(0, false);
                setBottomVisibleHeight(0, false);
            }
        }, isResetNow ? 0L : 600L);
    }

    public void setCountDownItemPosToLoad(int countDownItemPosToLoad) {
        this.countDownItemPosToLoad = countDownItemPosToLoad;
    }

    public void setDragRate(float dragRate) {
        this.dragRate = dragRate;
    }

    /**
     * Changing this moves both the release threshold and the pinned loading height; panels already
     * shown are not resized.
     */
    public void setHeightToLoadMore(float heightToLoadMore) {
        this.heightToLoadMore = heightToLoadMore;
    }

    public void setMinItemCountToLoad(int minItemCountToLoad) {
        this.minItemCountToLoad = minItemCountToLoad;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Lets onMoveDown/onMoveUp overrides set panel heights directly.
     */
    public interface OnMoveCallback {
        void setFooterHeight(int footerHeight);

        void setHeaderHeight(int headerHeight);
    }

    /**
     * Called on release when a panel has reached the threshold; the caller is expected to call
     * resetLoadState when loading ends.
     */
    public interface OnRefreshListener {
        void onPullDownFinished();

        void onPullUpFinished();
    }
}
