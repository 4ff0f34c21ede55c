/*
 * Shows a list of notifications that arrives as a JSON array string in the intent extra "data".
 * Gson turns it into Notification objects, which AdapterNotification shows in a vertical
 * RecyclerView. init must run before setAdapter, because it finds the list view and gives it its
 * layout manager. The back image only closes the screen.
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
import com.telsalor.familytree.v.adapter.AdapterNotification;
import com.telsalor.familytree.v.dialog.LoadingDialog;
import com.telsalor.familytree.v.model.Notification;
import com.telsalor.familytree.v.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;

public class NotificationActivity extends AppCompatActivity {
    private ImageView imgBack;
    private RecyclerView rv_Notify;
    private AdapterNotification adptrNotfy;
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarGradiant(this);
        setContentView(R.layout.activity_notification);
        init();
        // If the extra is missing, data is null, and Gson's fromJson returns null for null input,
        // so the adapter is built with a null list.
        String data = getIntent().getStringExtra("data");

        // convert json string to a list of notifications
        Gson gson=new Gson();
        // The anonymous TypeToken subclass keeps the generic element type at runtime. Without it,
        // Gson would build untyped maps instead of Notification objects.
        Type listType = new TypeToken<List<Notification>>(){}.getType();
        List<Notification> mnotification=gson.fromJson(data,listType);
        setAdapter(mnotification);


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });





    }

    private void init(){
        rv_Notify=findViewById(R.id.rv_notific);
        rv_Notify.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_Notify.setLayoutManager(layoutManager);
        // Nested scrolling is turned off, so the list does not take part in a parent's nested
        // scroll.
        rv_Notify.setNestedScrollingEnabled(false);
        imgBack=findViewById(R.id.img_back);
        loadingDialog=new LoadingDialog(this);
    }

    private void setAdapter(List<Notification> mnotific){
        adptrNotfy = new AdapterNotification(this, mnotific);
        rv_Notify.setAdapter(adptrNotfy);
    }
}
