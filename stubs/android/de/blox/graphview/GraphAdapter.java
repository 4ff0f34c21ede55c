/*
 * Replacement for the GraphView library's de.blox.graphview (not served by any registry here):
 * an adapter over a graph's nodes that also carries the layout algorithm.
 */
package de.blox.graphview;

import android.widget.Adapter;

public interface GraphAdapter extends Adapter {

    Graph getGraph();

    Node getNode(int position);

    void setAlgorithm(Algorithm algorithm);

    Algorithm getAlgorithm();
}
