/*
 * Main screen after login. It shows horizontal lists of recent members, news and events, a
 * vertical birthday list, and the signed-in member's picture. onCreate finds the views via init
 * and installs empty adapters. It then shows a loading dialog and starts HomeAsync. onResponce
 * parses the Home reply, replaces each adapter and keeps the notifications for the bell button.
 * setProfile runs from onCreate and again on each onResume. A Picasso built for custom pictures is
 * reused across resumes and shut down in onDestroy.
 */
package com.telsalor.familytree.v.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.telsalor.familytree.R;
import com.telsalor.familytree.v.adapter.AdapterHomeBirthDay;
import com.telsalor.familytree.v.adapter.AdapterHomeContact;
import com.telsalor.familytree.v.adapter.AdapterHomeEvents;
import com.telsalor.familytree.v.adapter.AdapterNewsEventsHome;
import com.telsalor.familytree.v.dialog.LoadingDialog;
import com.telsalor.familytree.v.model.Event;
import com.telsalor.familytree.v.model.Home;
import com.telsalor.familytree.v.model.Members;
import com.telsalor.familytree.v.model.News;
import com.telsalor.familytree.v.model.Notification;
import com.telsalor.familytree.v.networking.HomeAsync;
import com.telsalor.familytree.v.networking.OkHttpNetworkingCallback;
import com.telsalor.familytree.v.utils.LoginShared;
import com.telsalor.familytree.v.utils.Utils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeActivity extends AppCompatActivity implements OkHttpNetworkingCallback {

    private AdapterNewsEventsHome adptrNEHome;
    private AdapterHomeContact adptrHomeContact;
    private AdapterHomeBirthDay adptrHomeBdy;
    private RecyclerView rvNEHome, rvContactHome, rvBdy;
    private AdapterHomeEvents adptrHomeEvents;
    private RecyclerView rvEvent;
    private ImageView notification;
    private ImageView profileDP;
    private ImageView search;
    private TextView newsViewAll, birthdayTxt;
    private LoadingDialog dialog;
    /**
     * Empty until onResponce replaces it; the notification button serialises whatever it holds at
     * tap time.
     */
    private List<Notification> notificationList;
    /**
     * Built lazily in setProfile only when the member has a custom picture. It stays null
     * otherwise, hence the check in onDestroy.
     */
    private Picasso picasso;

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the stored profile and picture each time the screen returns. Because onResume
        // follows onCreate, the first start calls setProfile twice.
        setProfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (picasso != null) {
            picasso.shutdown();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Subscribes the device to the "all" messaging topic on every creation of this screen.
        FirebaseMessaging.getInstance().subscribeToTopic("all");

        init();
        // Every list gets an adapter before the HomeAsync reply arrives. An empty birthday list
        // also hides its heading.
        setNewsAdapter(new ArrayList<News>());
        setAdapterContact(new ArrayList<Members>());
        setAdapterBirthday(new ArrayList<Members>());
        setAdapterEvent(new ArrayList<Event>());
        // Stays up until onResponce dismisses it, whether parsing then succeeds or fails.
        dialog.show();
        new HomeAsync(this,1).execute();
        setProfile();



        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),NotificationActivity.class);
                // Sent as JSON text. Before the reply this is "[]", and if the server gave no
                // notifications it becomes "null".
                intent.putExtra("data",new Gson().toJson(notificationList));
                startActivity(intent);
            }
        });

        newsViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),NewsEventActivity.class);
                startActivity(intent);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
            }
        });


    }

    private void setProfile() {
        // Read fresh on each call, so a profile stored since the last resume is picked up.
        final Members profile = new LoginShared(this).getProfile();

        // A null or empty picture name loads the default avatar through the shared Picasso, with
        // normal caching.
        if (profile.getProfilePicture() == null || profile.getProfilePicture().isEmpty()) {
            Picasso.get().load(Utils.IMAGE_PROFILE_URL+"avatar.png").into(profileDP);
        }else{

            // One Picasso and client serve every resume; they are shut down at destroy.
            if (picasso == null) {
                // The interceptor rebuilds each request unchanged and passes it on.
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                Request.Builder newRequest = request.newBuilder();

                                request = newRequest.build();
                                return chain.proceed(request);
                            }
                        })
                        .build();

                // Downloads through the client above; this instance is kept until onDestroy shuts
                // it down.
                picasso = new Picasso.Builder(this).downloader(new OkHttp3Downloader(client)).build();
            }
            // Bypass the caches so an updated profile picture is always shown
            picasso.load(Utils.IMAGE_PROFILE_URL+profile.getProfilePicture())
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(profileDP);
        }

        // Replaced on every setProfile call. It opens ProfileActivity with the member id from the
        // profile read in this call.
        profileDP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(HomeActivity.this, ProfileActivity.class);
                intent1.putExtra("memberID", profile.getMemberId());
                startActivity(intent1);
            }
        });


    }

    /**
     * Must run before any setAdapter method, since those use the RecyclerViews and birthday
     * heading found here.
     */
    private void init() {

        notificationList = new ArrayList<>();

        profileDP = findViewById(R.id.profile_image);
        dialog = new LoadingDialog(this);

        rvNEHome = findViewById(R.id.rv_n_e_hom);
        rvNEHome.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvNEHome.setLayoutManager(manager);
        rvNEHome.setNestedScrollingEnabled(false);

        rvContactHome = findViewById(R.id.rv_home_contact);
        rvContactHome.setFocusable(false);
        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvContactHome.setLayoutManager(manager1);
        rvContactHome.setNestedScrollingEnabled(false);

        rvBdy = findViewById(R.id.rv_bdy);
        rvBdy.setFocusable(false);
        // Unlike the other three lists, birthdays use the default vertical orientation.
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        rvBdy.setLayoutManager(manager2);
        rvBdy.setNestedScrollingEnabled(false);

        rvEvent = findViewById(R.id.rv_home_event);
        rvEvent.setFocusable(false);
        LinearLayoutManager manager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvEvent.setLayoutManager(manager3);
        rvEvent.setNestedScrollingEnabled(false);

        notification = findViewById(R.id.imageView8);
        newsViewAll =findViewById(R.id.textView42);
        search = findViewById(R.id.imageView13);
        birthdayTxt = findViewById(R.id.textView27);


    }

    private void setNewsAdapter(List<News> proList) {
        adptrNEHome = new AdapterNewsEventsHome(this, proList);
        rvNEHome.setAdapter(adptrNEHome);
    }

    /**
     * An empty list hides the heading and leaves whatever adapter the RecyclerView already had. A
     * non-empty list shows the heading and installs a new adapter. A null list throws, and
     * onResponce's catch turns that into the error toast.
     */
    private void setAdapterBirthday(List<Members> proList) {
       if(proList.isEmpty()){
           birthdayTxt.setVisibility(View.GONE);
       }else{
           birthdayTxt.setVisibility(View.VISIBLE);
           adptrHomeBdy = new AdapterHomeBirthDay(this, proList);
           rvBdy.setAdapter(adptrHomeBdy);
       }


    }

    private void setAdapterEvent(List<Event> proList) {
        adptrHomeEvents = new AdapterHomeEvents(this, proList);
        rvEvent.setAdapter(adptrHomeEvents);
    }

    private void setAdapterContact(List<Members> proList) {
        adptrHomeContact = new AdapterHomeContact(this, proList);
        rvContactHome.setAdapter(adptrHomeContact);
    }

    /**
     * Parses the reply into Home and refreshes the four lists in order. The code argument is not
     * read. An empty body makes Gson return null, so the first getter throws. Lists set before a
     * failure keep their new data and later ones keep their old data.
     */
    @Override
    public void onResponce(int code, String response) {
        dialog.dismiss();

        try{
            Home home = new Gson().fromJson(response,Home.class);
            setAdapterContact(home.getRecent());
            setNewsAdapter(home.getNews());
            setAdapterBirthday(home.getBirthdays());
            setAdapterEvent(home.getEvents());
            notificationList = home.getNotifications();

        }catch (Exception e){
            // On a bad response the dialog stays dismissed and the user is told, so the screen
            // can still be used.
            Toast.makeText(getApplicationContext(), "Encounter with some error! Try again later.", Toast.LENGTH_SHORT).show();
        }



    }
    @Override

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Handles only request code 1. The first grant result picks the toast, and an empty result
        // array counts as denied.
        switch (requestCode) {

            case 1: {

                if (grantResults.length > 0

                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getApplicationContext(), "Permission granted", Toast.LENGTH_SHORT).show();

                }

                else {

                    Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();

                }

                return;

            }

        }

    }
}
