/*
 * Replacement for the GraphView library's de.blox.graphview (not served by any registry here):
 * one item a node, in the graph's node order; each item's view is made and filled through the
 * subclass's view holder methods.
 */
package de.blox.graphview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseGraphAdapter<VH extends ViewHolder> extends BaseAdapter implements GraphAdapter {

    private final Graph graph;
    private Algorithm algorithm;

    public BaseGraphAdapter(Graph graph) {
        this.graph = graph;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH viewHolder, Object data, int position);

    @Override
    public Graph getGraph() {
        return graph;
    }

    @Override
    public Node getNode(int position) {
        return graph.getNode(position);
    }

    @Override
    public void setAlgorithm(Algorithm algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public Algorithm getAlgorithm() {
        return algorithm;
    }

    @Override
    public int getCount() {
        return graph.getNodeCount();
    }

    @Override
    public Object getItem(int position) {
        return getNode(position).getData();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder = onCreateViewHolder(parent, getItemViewType(position));
        onBindViewHolder(holder, getItem(position), position);
        return holder.itemView;
    }
}
