// Stand-in for gtomato CarouselView (com.gtomato.android.ui.widget), which no registry here serves.
// A small working replacement over RecyclerView: a list (vertical unless android:orientation says
// horizontal) that snaps the item nearest its middle to the middle and reports it as selected, both
// when the user's scroll comes to rest and when the app scrolls to a position.
package com.gtomato.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselView extends RecyclerView {

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnItemSelectedListener onItemSelectedListener;
    private int currentPosition = NO_POSITION;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int orientation = attrs == null ? VERTICAL : attrs.getAttributeIntValue(ANDROID_NAMESPACE, "orientation", VERTICAL);
        layoutManager = new LinearLayoutManager(context, orientation, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Brings the item at position to the middle and selects it. */
    @Override
    public void scrollToPosition(int position) {
        stopScroll();
        layoutManager.scrollToPositionWithOffset(position, 0);
        select(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View middle = state == SCROLL_STATE_IDLE ? snapHelper.findSnapView(layoutManager) : null;
        if (middle != null) {
            select(getChildAdapterPosition(middle));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        // Padding of half the free space lets the first and the last item reach the middle too.
        boolean vertical = layoutManager.getOrientation() == VERTICAL;
        int padding = vertical ? (getHeight() - child.getHeight()) / 2 : (getWidth() - child.getWidth()) / 2;
        if (padding > 0 && padding != (vertical ? getPaddingTop() : getPaddingLeft())) {
            if (vertical) {
                setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
            } else {
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            }
            if (currentPosition != NO_POSITION) {
                layoutManager.scrollToPositionWithOffset(currentPosition, 0);
            }
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    private void select(int position) {
        if (position == NO_POSITION) {
            return;
        }
        int previous = currentPosition;
        currentPosition = position;
        if (onItemSelectedListener != null) {
            if (previous != NO_POSITION && previous != position) {
                onItemSelectedListener.onItemDeselected(this, previous, previous, getAdapter());
            }
            onItemSelectedListener.onItemSelected(this, position, position, getAdapter());
        }
    }

    /** Hears which item comes to rest in the middle (again or newly) and which one leaves it. */
    public interface OnItemSelectedListener {

        void onItemSelected(CarouselView carouselView, int position, int adapterPosition, RecyclerView.Adapter adapter);

        void onItemDeselected(CarouselView carouselView, int position, int adapterPosition, RecyclerView.Adapter adapter);
    }
}
