/*
 * Builds a family tree graph from a JSON list of members and lays it out as a tidy tree. onCreate
 * reads the JSON from the launching intent's "data" extra and passes it to the parent's onCreate
 * in a new Bundle under the same key. createGraph wraps each member in a node and links each one
 * to every member whose father id equals its id. setAlgorithm attaches the Buchheim-Walker layout.
 */
package com.telsalor.familytree.v.treeone;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsalor.familytree.v.Tree.GraphActivity;
import com.telsalor.familytree.v.model.Tree;

import de.blox.graphview.Edge;
import de.blox.graphview.Graph;
import de.blox.graphview.GraphAdapter;
import de.blox.graphview.Node;
import de.blox.graphview.tree.BuchheimWalkerAlgorithm;
import de.blox.graphview.tree.BuchheimWalkerConfiguration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BuchheimWalkerActivity extends GraphActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        String data=getIntent().getStringExtra("data");

        // This Bundle takes the place of savedInstanceState, so only the data string reaches the
        // parent and any saved state is dropped.
        Bundle args = new Bundle();
            args.putString("data",data);
            super.onCreate(args);
    }

    @Override
    public Graph createGraph(String data) {
        try {
            Graph graph = new Graph();


            Type treeType = new TypeToken<List<Tree>>(){}.getType();
            // A null or empty string makes Gson return null, so the loop below throws and the
            // catch returns an empty graph.
            List<Tree> members= new Gson().fromJson(data, treeType) ;

            List<Node> nodes=new ArrayList<>();

            // Nodes are created in list order, so nodes.get(i) wraps members.get(i); the edge loop
            // relies on that index match.
            for (Tree member:members){
                nodes.add(new Node(member));
            }


            // link each member to the members whose father id points to it
            for (int i = 0; i < nodes.size(); i++) {
                for (int j=0;j<members.size();j++){
                    // Edges run from parent i to child j. A member whose father id matches no
                    // member's id gets no incoming edge and becomes a root. Every pair is checked,
                    // so 10 members take 100 comparisons.
                    if (members.get(j).getFather()==members.get(i).getId()){
                        graph.addEdge(nodes.get(i), nodes.get(j));
                    }
                }

            }

            List<Edge> lstEdg = graph.getEdges();
            int cntEmpty=0;
            for (Edge edg : lstEdg){
                Node sourceNode = edg.getSource();
                Node destinationNode = edg.getDestination();
                if (sourceNode != null && destinationNode != null) {
                    continue;
                }
                cntEmpty++;
            }
            for (Edge edg : lstEdg){
                Log.e("seperator", "=====================");
                Log.e("data", "source:" + ((Tree) edg.getSource().getData()).getText_1() + " :: Destination :" + ((Tree) edg.getDestination().getData()).getText_1());
                Log.e("seperator", "=====================");
            }
            // One edge without a source or destination is tolerated; two or more discard the whole
            // tree.
            if (cntEmpty > 1) {
                return new Graph();
            }

            return graph;
        } catch (Exception e) {
            // Any parse or lookup failure ends in an empty graph instead of a crash.
            Log.e("exception", e.toString());
            return new Graph();
        }
    }

    @Override
    public void setAlgorithm(GraphAdapter adapter) {
        // Siblings are spaced 100 apart, while levels and separate subtrees get 300.
        BuchheimWalkerConfiguration configuration = new BuchheimWalkerConfiguration.Builder()
                .setSiblingSeparation(100)
                .setLevelSeparation(300)
                .setSubtreeSeparation(300)
                .setOrientation(1)
                .build();
            adapter.setAlgorithm(new BuchheimWalkerAlgorithm(configuration));
    }

}
