package com.didi.sdk.tools.widgets.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays its tags out left to right, wrapping into a new row where the next one does not fit. The
 * adapter makes and fills the view of each tag.
 */
public class TagFlowLayout extends ViewGroup {

    public interface ITagFlowAdapter {

        void onBind(View itemView, ITag tag);

        View onCreateView(ViewGroup parent);
    }

    private final int spacing;
    private ITagFlowAdapter adapter;
    private int rowsWidth;

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 6 dp both between tags and between rows: 18 px at density 3.
        spacing = Math.round(6 * context.getResources().getDisplayMetrics().density);
    }

    public ITagFlowAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ITagFlowAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows these tags in place of the ones shown.
     */
    public void setTags(List<? extends ITag> tags) {
        // An adapter must be set first; every old view is dropped, none is reused.
        removeAllViews();
        for (ITag tag : tags) {
            View itemView = adapter.onCreateView(this);
            adapter.onBind(itemView, tag);
            addView(itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, every tag fits in one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        int height = placeRows(maxWidth, false);
        setMeasuredDimension(resolveSize(rowsWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps by the width given at layout, which may differ from the one measured with.
        placeRows(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Puts the children in rows no wider than maxWidth (laying them out when asked), keeps the
     * widest row's width, and returns the rows' height.
     */
    private int placeRows(int maxWidth, boolean layout) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        // Reset on each pass; onMeasure reads it right after.
        rowsWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone tags take neither room nor spacing.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // x > 0 puts a tag wider than the row on its own row, with no empty row before it.
            // With maxWidth 100 and spacing 6, tags of 50 and 50 need 106, so the second one
            // wraps.
            if (x > 0 && x + width > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + width, getPaddingTop() + y + height);
            }
            // The spacing after a row's last tag is not counted in its width.
            rowsWidth = Math.max(rowsWidth, x + width);
            rowHeight = Math.max(rowHeight, height);
            x += width + spacing;
        }
        return y + rowHeight;
    }
}
