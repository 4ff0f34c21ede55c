/*
 * Replacement for the GraphView library's de.blox.graphview (not served by any registry here):
 * lays a graph out as a tree, top-down. Each level stands levelSeparation below the tallest node
 * of the level above; each parent is centred over its first and last child; adjacent siblings
 * keep siblingSeparation between them when both are leaves and subtreeSeparation between their
 * whole subtrees otherwise. Several roots stand side by side like siblings; an empty graph is
 * laid out as nothing, of size 0 x 0.
 */
package de.blox.graphview.tree;

import de.blox.graphview.Algorithm;
import de.blox.graphview.Graph;
import de.blox.graphview.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuchheimWalkerAlgorithm implements Algorithm {

    private final BuchheimWalkerConfiguration configuration;
    private Graph graph;
    /** The children each node was laid out with: a node with two parents goes under the first. */
    private final Map<Node, List<Node>> children = new HashMap<>();
    /** A child's centre relative to its parent's centre. */
    private final Map<Node, Integer> offset = new HashMap<>();
    private final Map<Node, Integer> depth = new HashMap<>();

    public BuchheimWalkerAlgorithm(BuchheimWalkerConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public int[] run(Graph graph) {
        this.graph = graph;
        children.clear();
        offset.clear();
        depth.clear();
        List<Node> roots = new ArrayList<>();
        for (Node node : graph.getNodes()) {
            if (!graph.hasPredecessor(node)) {
                roots.add(node);
            }
        }
        if (graph.getNodeCount() == 0) {
            return new int[]{0, 0};
        }
        if (roots.isEmpty()) {
            roots.add(graph.getNode(0));
        }
        for (Node root : roots) {
            assignDepth(root, 0);
        }

        List<Integer> levelHeights = new ArrayList<>();
        for (Map.Entry<Node, Integer> entry : depth.entrySet()) {
            int level = entry.getValue();
            while (levelHeights.size() <= level) {
                levelHeights.add(0);
            }
            levelHeights.set(level, Math.max(levelHeights.get(level), entry.getKey().getHeight()));
        }
        int[] levelTop = new int[levelHeights.size()];
        int height = 0;
        for (int level = 0; level < levelTop.length; level++) {
            levelTop[level] = height;
            height += levelHeights.get(level) + (level + 1 < levelTop.length ? configuration.getLevelSeparation() : 0);
        }

        int[] extent = placeRow(roots);
        Map<Node, Integer> centre = new HashMap<>();
        for (Node root : roots) {
            setCentre(root, offset.get(root) - extent[0], centre);
        }
        for (Node node : depth.keySet()) {
            node.setPosition(centre.get(node) - node.getWidth() / 2, levelTop[depth.get(node)]);
        }
        return new int[]{extent[1] - extent[0], height};
    }

    private void assignDepth(Node node, int level) {
        depth.put(node, level);
        List<Node> own = new ArrayList<>();
        for (Node child : graph.successorsOf(node)) {
            if (!depth.containsKey(child)) {
                own.add(child);
                assignDepth(child, level + 1);
            }
        }
        children.put(node, own);
    }

    /** Lays out the node's subtree around its centre; returns its left and right edges. */
    private int[] place(Node node) {
        int left = -node.getWidth() / 2;
        int right = left + node.getWidth();
        List<Node> row = children.get(node);
        if (row.isEmpty()) {
            return new int[]{left, right};
        }
        int[] extent = placeRow(row);
        return new int[]{Math.min(left, extent[0]), Math.max(right, extent[1])};
    }

    /**
     * Places the nodes side by side, sets each one's offset from the centre between the first and
     * the last, and returns the row's left and right edges from that centre.
     */
    private int[] placeRow(List<Node> row) {
        int[][] extents = new int[row.size()][];
        int[] centres = new int[row.size()];
        for (int i = 0; i < row.size(); i++) {
            extents[i] = place(row.get(i));
            if (i > 0) {
                boolean leaves = children.get(row.get(i - 1)).isEmpty() && children.get(row.get(i)).isEmpty();
                int gap = leaves ? configuration.getSiblingSeparation() : configuration.getSubtreeSeparation();
                centres[i] = centres[i - 1] + extents[i - 1][1] + gap - extents[i][0];
            }
        }
        int middle = (centres[0] + centres[row.size() - 1]) / 2;
        for (int i = 0; i < row.size(); i++) {
            offset.put(row.get(i), centres[i] - middle);
        }
        return new int[]{centres[0] - middle + extents[0][0], centres[row.size() - 1] - middle + extents[row.size() - 1][1]};
    }

    private void setCentre(Node node, int x, Map<Node, Integer> centre) {
        centre.put(node, x);
        for (Node child : children.get(node)) {
            setCentre(child, x + offset.get(child), centre);
        }
    }
}
