/*
 * Replacement for the GraphView library's de.blox.graphview (not served by any registry here):
 * a directed edge from a source node to a destination node.
 */
package de.blox.graphview;

public class Edge {

    private final Node source;
    private final Node destination;

    public Edge(Node source, Node destination) {
        this.source = source;
        this.destination = destination;
    }

    public Node getSource() {
        return source;
    }

    public Node getDestination() {
        return destination;
    }
}
