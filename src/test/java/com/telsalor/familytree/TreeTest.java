/*
 * Checks the family tree screen. Its graph must link fathers to children only, with parents above
 * children, each parent centred over its children and siblings spaced apart. Both tree activities
 * must build the same graph from the same intent. A member with no tree gets an empty graph. Edges
 * are compared as "source > destination" strings built from each node's data, which prints the
 * member's name.
 */
package com.telsalor.familytree;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telsalor.familytree.v.model.Tree;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.blox.graphview.Edge;
import de.blox.graphview.Graph;
import de.blox.graphview.GraphView;
import de.blox.graphview.Node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TreeTest extends AppTest {

    /**
     * String concatenation calls toString on each node's data, so for Tree data each side of the
     * arrow is Text_1.
     */
    private static List<String> edges(Graph graph) {
        List<String> edges = new ArrayList<>();
        for (Edge edge : graph.getEdges()) {
            edges.add(edge.getSource().getData() + " > " + edge.getDestination().getData());
        }
        return edges;
    }

    /**
     * The horizontal centre in pixels; for example, x 100 and width 50 give 125.
     */
    private static int centre(Node node) {
        return node.getX() + node.getWidth() / 2;
    }

    @Test
    public void familyTreeIsDrawnParentsAboveChildren() throws Exception {
        Activity home = login("arif", "arif123");
        click(home, R.id.profile_image);
        Activity profile = follow(home);
        click(profile, R.id.textView5);
        Intent treeIntent = shadowOf(profile).getNextStartedActivity();
        Activity tree = open(treeIntent);
        assertTrue(tree instanceof com.telsalor.familytree.v.treeone.BuchheimWalkerActivity);

        GraphView view = tree.findViewById(R.id.graph);
        Graph graph = view.getAdapter().getGraph();
        // Nine members and eight edges fit a single tree: each member except the root has exactly
        // one father edge.
        assertEquals(9, view.getChildCount());
        assertEquals("Abdul Rahman", text(view.getChildAt(0), R.id.textView24));
        List<String> links = edges(graph);
        assertEquals(8, links.size());
        assertTrue(links.contains("Abdul Rahman > Salim Rahman"));
        assertTrue(links.contains("Salim Rahman > Arif Rahman"));
        assertTrue(links.contains("Imran Rahman > Omar Rahman"));

        // Measuring with UNSPECIFIED specs makes the view lay out its nodes, so their x and y
        // positions are set for the checks below.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        for (Edge edge : graph.getEdges()) {
            // Each child must sit at least 300 pixels below the bottom of its parent.
            assertTrue(edge.getSource().getY() + edge.getSource().getHeight() + 300 <= edge.getDestination().getY());
        }
        for (Node parent : graph.getNodes()) {
            List<Node> children = graph.successorsOf(parent);
            if (!children.isEmpty()) {
                // The parent's centre must be the midpoint of its first and last children's
                // centres. The 1-pixel tolerance absorbs integer division; for example, centres
                // 100 and 301 give a midpoint of 200.
                assertEquals((centre(children.get(0)) + centre(children.get(children.size() - 1))) / 2, centre(parent), 1);
            }
            for (int i = 1; i < children.size(); i++) {
                // Neighbouring siblings must be at least 100 pixels apart.
                assertTrue(children.get(i - 1).getX() + children.get(i - 1).getWidth() + 100 <= children.get(i).getX());
            }
        }

        assertTrue(view.getChildAt(4).performClick());
        assertEquals("Clicked on Arif Rahman", ShadowToast.getTextOfLatestToast());

        // The same intent redirected to the activity in the other package must draw identical
        // edges and nine views.
        Intent other = new Intent(treeIntent).setClassName(tree, com.telsalor.familytree.v.Tree.BuchheimWalkerActivity.class.getName());
        GraphView same = open(other).findViewById(R.id.graph);
        assertEquals(links, edges(same.getAdapter().getGraph()));
        assertEquals(9, same.getChildCount());

        // Relative row 1 leads to a member whose tree is empty, giving a graph with no views;
        // imageView12 then closes that screen.
        assertTrue(row(profile.findViewById(R.id.rv_profile), 1).performClick());
        Activity mother = follow(profile);
        click(mother, R.id.textView5);
        Activity empty = follow(mother);
        assertEquals(0, ((GraphView) empty.findViewById(R.id.graph)).getChildCount());
        click(empty, R.id.imageView12);
        assertTrue(empty.isFinishing());
    }

    @Test
    public void treeEdgesRunFromFatherToChildOnly() throws Exception {
        // Member E names father 9, which is not in the data. Members A to D form a tree rooted at
        // A, whose father 0 matches no one.
        String data = "[{\"Id\":1,\"Father\":0,\"Text_1\":\"A\",\"Text_2\":\"\"},{\"Id\":2,\"Father\":1,\"Text_1\":\"B\",\"Text_2\":\"\"},"
                + "{\"Id\":3,\"Father\":1,\"Text_1\":\"C\",\"Text_2\":\"\"},{\"Id\":4,\"Father\":3,\"Text_1\":\"D\",\"Text_2\":\"\"},"
                + "{\"Id\":5,\"Father\":9,\"Text_1\":\"E\",\"Text_2\":\"\"}]";
        // The screen is opened with this data, and createGraph is also called directly so its
        // result can be checked on its own.
        Activity tree = open(new Intent().setClassName("com.telsalor.familytree", com.telsalor.familytree.v.treeone.BuchheimWalkerActivity.class.getName()).putExtra("data", data));
        Graph graph = ((com.telsalor.familytree.v.treeone.BuchheimWalkerActivity) tree).createGraph(data);
        List<String> expected = new ArrayList<>();
        expected.add("A > B");
        expected.add("A > C");
        expected.add("C > D");
        // Edges come only from fathers present in the data, in input order. E gets no edge and, as
        // the node count of 4 shows, no node either.
        assertEquals(expected, edges(graph));
        assertEquals(4, graph.getNodeCount());
        // The node data is the parsed Tree itself, and an empty picture name stays an empty
        // string.
        assertTrue(((Tree) graph.getNode(0).getData()).getText_2().isEmpty());
    }
}
