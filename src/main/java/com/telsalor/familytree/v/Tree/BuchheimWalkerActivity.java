/*
 * Reads the tree JSON from the launching intent's "data" extra and hands it to GraphActivity's
 * onCreate inside a new bundle. It also supplies the Buchheim-Walker tree layout when
 * GraphActivity builds its adapter.
 */
package com.telsalor.familytree.v.Tree;

import android.os.Bundle;

import com.telsalor.familytree.v.networking.OkHttpNetworkingCallback;

import de.blox.graphview.GraphAdapter;
import de.blox.graphview.tree.BuchheimWalkerAlgorithm;
import de.blox.graphview.tree.BuchheimWalkerConfiguration;

public class BuchheimWalkerActivity extends GraphActivity implements OkHttpNetworkingCallback {

    private String data = "";


    @Override
    public void setAlgorithm(GraphAdapter adapter) {

        // Sets a sibling gap of 50, a level gap of 100 and a subtree gap of 100 for the library's
        // tree layout. GraphActivity calls this once, before the adapter reaches the view.
        BuchheimWalkerConfiguration configuration = new BuchheimWalkerConfiguration.Builder()
                .setSiblingSeparation(50)
                .setLevelSeparation(100)
                .setSubtreeSeparation(100)
                .setOrientation(1)
                .build();
        adapter.setAlgorithm(new BuchheimWalkerAlgorithm(configuration));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        data = getIntent().getStringExtra("data");

        // The tree JSON is handed to GraphActivity through the bundle
        Bundle bundle = new Bundle();
        bundle.putString("data",data);
        // GraphActivity reads "data" straight from this bundle. Passing savedInstanceState instead
        // would give it null on a first launch, and the getString call there would fail.
        super.onCreate(bundle);

    }

    /**
     * This screen makes no network request of its own, so replies are ignored.
     */
    @Override
    public void onResponce(int code, String response) {

    }
}
