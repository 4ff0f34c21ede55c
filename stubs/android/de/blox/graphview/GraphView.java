/*
 * Replacement for the GraphView library's de.blox.graphview (not served by any registry here):
 * makes one view a node through the adapter, places each where the adapter's algorithm lays its
 * node out, draws the edges from parent to child, and reports a tap on a node's view to the
 * OnItemClickListener with that node's position. A graph larger than the view is scaled down to
 * fit it, in place of the library's zooming and panning.
 */
package de.blox.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

public class GraphView extends AdapterView<GraphAdapter> {

    private GraphAdapter adapter;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] graphSize = {0, 0};
    private float scale = 1;

    public GraphView(Context context) {
        this(context, null);
    }

    public GraphView(Context context, AttributeSet attrs) {
        // The attribute set only goes to AdapterView, and the edge colour and thickness are fixed
        // just below, whereas the library's GraphView reads them from its lineColor and
        // lineThickness attributes.
        super(context, attrs);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(3);
        setWillNotDraw(false);
    }

    @Override
    public GraphAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(final GraphAdapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(position, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    performItemClick(view, position, adapter.getItemId(position));
                }
            });
            addViewInLayout(child, position, child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        graphSize = new int[]{0, 0};
        if (adapter != null && adapter.getAlgorithm() != null) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(unspecified, unspecified);
                adapter.getNode(i).setSize(child.getMeasuredWidth(), child.getMeasuredHeight());
            }
            graphSize = adapter.getAlgorithm().run(adapter.getGraph());
        }
        setMeasuredDimension(resolveSize(graphSize[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(graphSize[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left - getPaddingLeft() - getPaddingRight();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        scale = Math.min(1f, Math.min(graphSize[0] > 0 ? (float) width / graphSize[0] : 1f, graphSize[1] > 0 ? (float) height / graphSize[1] : 1f));
        for (int i = 0; i < getChildCount(); i++) {
            Node node = adapter.getNode(i);
            View child = getChildAt(i);
            int x = getPaddingLeft() + Math.round(node.getX() * scale);
            int y = getPaddingTop() + Math.round(node.getY() * scale);
            child.setPivotX(0);
            child.setPivotY(0);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.layout(x, y, x + node.getWidth(), y + node.getHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (adapter != null) {
            for (Edge edge : adapter.getGraph().getEdges()) {
                Node source = edge.getSource();
                Node destination = edge.getDestination();
                canvas.drawLine(getPaddingLeft() + (source.getX() + source.getWidth() / 2f) * scale, getPaddingTop() + (source.getY() + source.getHeight()) * scale,
                        getPaddingLeft() + (destination.getX() + destination.getWidth() / 2f) * scale, getPaddingTop() + destination.getY() * scale, linePaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
