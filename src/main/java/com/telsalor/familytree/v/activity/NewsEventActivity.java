/*
 * Lists all news items. onCreate sets the status bar gradient, installs an empty adapter and shows
 * a loading dialog. It then starts GetAllNewsAsync. onResponce installs the parsed list, or
 * finishes the activity if parsing fails. The back icon also finishes the activity.
 */
package com.telsalor.familytree.v.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsalor.familytree.R;
import com.telsalor.familytree.v.adapter.AdapterNewsEvents;
import com.telsalor.familytree.v.dialog.LoadingDialog;
import com.telsalor.familytree.v.model.News;
import com.telsalor.familytree.v.networking.GetAllNewsAsync;
import com.telsalor.familytree.v.networking.OkHttpNetworkingCallback;
import com.telsalor.familytree.v.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsEventActivity extends AppCompatActivity implements OkHttpNetworkingCallback {

    private RecyclerView rvNewsEv;
    private AdapterNewsEvents adptrNewsEv;
    private LoadingDialog loadingDialog;
    private ImageView backIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarGradiant(this);
        setContentView(R.layout.activity_news_event);
        init();
        // Gives the RecyclerView an adapter before the reply arrives.
        setAdapter(new ArrayList<News>());
        loadingDialog.show();
        // Passes request code 10. onResponce hides the dialog whichever way parsing goes.
        new GetAllNewsAsync(this,10).execute();

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void init() {

        loadingDialog = new LoadingDialog(this);

        rvNewsEv = findViewById(R.id.rv_news_ev);
        rvNewsEv.setFocusable(false);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        rvNewsEv.setLayoutManager(manager1);
        rvNewsEv.setNestedScrollingEnabled(false);
        backIcon = findViewById(R.id.img_back);

    }

    /**
     * Replaces the adapter outright. It is called once with an empty list and once with the
     * server's list.
     */
    private void setAdapter(List<News> newsEventList){

        adptrNewsEv = new AdapterNewsEvents(this,newsEventList);
        rvNewsEv.setAdapter(adptrNewsEv);
    }

    @Override
    public void onResponce(int code, String response) {
        loadingDialog.dismiss();

        try{
            // An empty reply, as a failed request gives, or a JSON null body has no list; that
            // throws here and closes the screen instead of reaching the adapter.
            setAdapter(Objects.requireNonNull(new Gson().fromJson(response,new TypeToken<List<News>>(){}.getType())));
        }catch (Exception e){
            // The screen closes without a message, returning to whatever started it.
            finish();
        }

    }
}
