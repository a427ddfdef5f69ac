/*
 * Stand-in for the jumpbox library's pull-to-refresh container: a vertical LinearLayout holding a
 * status label above the refreshable view. A drag down at the view's top past a threshold calls
 * onPullDownToRefresh (when pull-refresh is on), a drag up at its end calls onPullUpToRefresh (when
 * pull-load is on). The label never goes inside the refreshable view, so list positions stay as they are.
 */
package com.jumpbox.jumpboxlibrary.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView mLabel;
    private final T mRefreshableView;
    private final int mTouchSlop;
    private final int mThreshold;
    private OnRefreshListener<T> mListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mPullDownRefreshing;
    private boolean mPullUpRefreshing;
    private CharSequence mLastUpdated;
    private float mDownY;
    private boolean mDragging;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (60 * density);

        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setTextColor(0xFF666666);
        int pad = (int) (6 * density);
        mLabel.setPadding(pad, pad, pad, pad);
        mLabel.setVisibility(GONE);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** The view that scrolls inside this container. */
    protected abstract T createRefreshableView(Context context);

    /** True when the refreshable view shows its very top. */
    protected abstract boolean isReadyForPullDown();

    /** True when the refreshable view shows its very end. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    /** With true a pull-down refresh starts at once (once the listener set next is in place). */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    startPullDownRefresh();
                }
            });
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdated = label;
        if (!mPullDownRefreshing && !mPullUpRefreshing && !mDragging) {
            showLastUpdated();
        }
    }

    public void onPullDownRefreshComplete() {
        mPullDownRefreshing = false;
        if (!mPullUpRefreshing) {
            showLastUpdated();
        }
    }

    public void onPullUpRefreshComplete() {
        mPullUpRefreshing = false;
        if (!mPullDownRefreshing) {
            showLastUpdated();
        }
    }

    private void showLastUpdated() {
        mLabel.setText(mLastUpdated);
        mLabel.setVisibility(mLastUpdated == null || mLastUpdated.length() == 0 ? GONE : VISIBLE);
    }

    private void showStatus(String text) {
        mLabel.setText(text);
        mLabel.setVisibility(VISIBLE);
    }

    private void startPullDownRefresh() {
        if (mPullDownRefreshing || mPullUpRefreshing) {
            return;
        }
        mPullDownRefreshing = true;
        showStatus("正在刷新...");
        if (mListener != null) {
            mListener.onPullDownToRefresh(this);
        }
    }

    private void startPullUpRefresh() {
        if (mPullDownRefreshing || mPullUpRefreshing) {
            return;
        }
        mPullUpRefreshing = true;
        showStatus("正在加载...");
        if (mListener != null) {
            mListener.onPullUpToRefresh(this);
        }
    }

    private boolean canPullDown() {
        return mPullRefreshEnabled && !mPullDownRefreshing && !mPullUpRefreshing && isReadyForPullDown();
    }

    private boolean canPullUp() {
        return mPullLoadEnabled && !mPullDownRefreshing && !mPullUpRefreshing && isReadyForPullUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the press (an empty list): follow the drag ourselves.
                mDownY = ev.getY();
                mDragging = canPullDown() || canPullUp();
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    float dragY = ev.getY() - mDownY;
                    if (dragY > 0 && canPullDown()) {
                        showStatus(dragY > mThreshold ? "松开刷新" : "下拉刷新");
                    } else if (dragY < 0 && canPullUp()) {
                        showStatus(-dragY > mThreshold ? "松开加载更多" : "上拉加载更多");
                    } else {
                        showLastUpdated();
                    }
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    float dragY = ev.getY() - mDownY;
                    if (dragY > mThreshold && canPullDown()) {
                        startPullDownRefresh();
                    } else if (-dragY > mThreshold && canPullUp()) {
                        startPullUpRefresh();
                    } else {
                        showLastUpdated();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    showLastUpdated();
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }
}
