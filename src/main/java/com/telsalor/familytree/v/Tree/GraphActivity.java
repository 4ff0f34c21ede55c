/*
 * Turns a JSON list of family members into a graph and shows it in a GraphView. onCreate inflates
 * the layout and wires the back icon. It then parses the bundle's "data" string through
 * createGraph, and setupAdapter builds the node adapter. The subclass picks the layout through
 * setAlgorithm before the adapter is attached. Subclasses must pass a non-null bundle that holds
 * "data". Tapping a node shows a toast naming the tapped member.
 */
package com.telsalor.familytree.v.Tree;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsalor.familytree.R;
import com.telsalor.familytree.v.model.Tree;
import com.telsalor.familytree.v.utils.Utils;
import com.squareup.picasso.Picasso;

import de.blox.graphview.BaseGraphAdapter;
import de.blox.graphview.Graph;
import de.blox.graphview.GraphAdapter;
import de.blox.graphview.GraphView;
import de.blox.graphview.Node;
import de.blox.graphview.ViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class GraphActivity extends AppCompatActivity {

    protected BaseGraphAdapter<ViewHolder> adapter;
    /**
     * Holds the last tapped node; only the click listener in setupAdapter sets it.
     */
    private Node currentNode;
    private int nodeCount = 1;
    private ImageView backIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree_view);
        backIcon = findViewById(R.id.imageView12);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupAdapter(createGraph(savedInstanceState.getString("data")));
    }


    /**
     * Parses data as a list of Tree and wraps each member in a Node at the same index. It then
     * adds an edge from parent to child wherever one member's father equals another member's id.
     * For example, A (id 1), B (father 1) and C (father 1) give edges A→B and A→C. Nodes reach the
     * graph only through addEdge, so a member with neither a listed father nor children is left
     * out. Null data or malformed JSON throws inside the try and returns an empty Graph.
     */
    public Graph createGraph(String data){

        try {
            Graph graph = new Graph();
            Type listType = new TypeToken<List<Tree>>(){}.getType();
            List<Tree> members = new Gson().fromJson(data,listType);
            List<Node> nodes = new ArrayList<>();
            for (Tree tree: members) {
                Node node = new Node(tree);
                nodes.add(node);
            }

            // Connect each member to its children (members whose father is this member)
            for(int i=0; i<nodes.size();i++){

                for(int j=0;j<members.size();j++){
                    if(members.get(j).getFather() == members.get(i).getId()){

                        // nodes and members share indices, so node i is the parent and node j is
                        // the child.
                        graph.addEdge(nodes.get(i), nodes.get(j));
                    }
                }

            }

            return graph;
        }catch (Exception e){

            return new Graph();
        }

    }

    /**
     * Called once from setupAdapter, before the view receives the adapter.
     */
    public abstract void setAlgorithm(GraphAdapter adapter);

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void setupAdapter(Graph graph) {

        final GraphView graphView = findViewById(R.id.graph);

        adapter = new BaseGraphAdapter<ViewHolder>(graph) {
            @Override
            public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
                Log.e("log result", "3");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_node_item, parent, false);
                Log.e("log result", "4");
                return new SimpleViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, Object data, int position) {
                // Each node's payload is the Tree wrapped in createGraph, so this cast holds for
                // graphs built there.
                Tree tree = (Tree) data;
                SimpleViewHolder holder = (SimpleViewHolder) viewHolder;
                holder.textView.setText(tree.getText_1());
                // An empty picture name falls back to avatar.png under the same profile URL. A
                // null name throws here.
                if(tree.getText_2().isEmpty()){
                    Picasso.get().load(Utils.IMAGE_PROFILE_URL+"avatar.png").into(holder.imageView);
                }else{
                    Picasso.get().load(Utils.IMAGE_PROFILE_URL+tree.getText_2()).into(holder.imageView);
                }
            }

            // Looks up the name and photo views once per inflated node layout.
            class SimpleViewHolder extends ViewHolder {
                TextView textView;
                ImageView imageView;

                SimpleViewHolder(View itemView) {
                    super(itemView);
                    textView = itemView.findViewById(R.id.textView24);
                    imageView = itemView.findViewById(R.id.imageView11);
                }
            }
        };
        Log.e("log result", "12");
        // The subclass sets the layout here, before the adapter is handed to the GraphView.
        setAlgorithm(adapter);
        Log.e("log result", "13");
        graphView.setAdapter(adapter);
        Log.e("log result", "14");
        graphView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("log result", "15");
                // The position indexes the adapter's nodes. The toast shows the toString of the
                // Tree payload.
                currentNode = adapter.getNode(position);
                Toast.makeText(GraphActivity.this, "Clicked on " + currentNode.getData().toString(), Toast.LENGTH_SHORT).show();
                Log.e("log result", "16");
            }
        });
    }
}
