/*
 * Replacement for the GraphView library's de.blox.graphview (not served by any registry here):
 * a layout that places every node of a graph whose nodes already carry their sizes.
 */
package de.blox.graphview;

public interface Algorithm {

    /** Sets each node's position and returns the width and height the whole graph takes. */
    int[] run(Graph graph);
}
