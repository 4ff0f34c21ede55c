/*
 * Replacement for the GraphView library's de.blox.graphview (not served by any registry here):
 * nodes in the order they were added, and the directed edges between them.
 */
package de.blox.graphview;

import java.util.ArrayList;
import java.util.List;

public class Graph {

    private final List<Node> nodes = new ArrayList<>();
    private final List<Edge> edges = new ArrayList<>();

    public void addNode(Node node) {
        if (!nodes.contains(node)) {
            nodes.add(node);
        }
    }

    /** Adds the edge, and either node that the graph does not hold yet. */
    public void addEdge(Node source, Node destination) {
        addNode(source);
        addNode(destination);
        edges.add(new Edge(source, destination));
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public List<Edge> getEdges() {
        return edges;
    }

    public Node getNode(int position) {
        return nodes.get(position);
    }

    public int getNodeCount() {
        return nodes.size();
    }

    public List<Node> successorsOf(Node node) {
        List<Node> successors = new ArrayList<>();
        for (Edge edge : edges) {
            if (edge.getSource() == node) {
                successors.add(edge.getDestination());
            }
        }
        return successors;
    }

    public boolean hasPredecessor(Node node) {
        for (Edge edge : edges) {
            if (edge.getDestination() == node) {
                return true;
            }
        }
        return false;
    }
}
