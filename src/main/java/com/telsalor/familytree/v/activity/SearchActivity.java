/*
 * Searches members by text. When the keyboard's action key is pressed, the keyboard is hidden, the
 * loading dialog is shown, and SearchAsync is started with request code 1 and the typed text.
 * onResponce parses the reply as a JSON array of Members and shows it through a new
 * AdapterProfile. A reply that cannot be parsed, or parses to null, closes the screen.
 */
package com.telsalor.familytree.v.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsalor.familytree.R;
import com.telsalor.familytree.v.adapter.AdapterProfile;
import com.telsalor.familytree.v.dialog.LoadingDialog;
import com.telsalor.familytree.v.model.Members;
import com.telsalor.familytree.v.networking.OkHttpNetworkingCallback;
import com.telsalor.familytree.v.networking.SearchAsync;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

public class SearchActivity extends AppCompatActivity implements OkHttpNetworkingCallback {
    private AdapterProfile adapterProfile;
    private EditText searchTxt;
    private RecyclerView rv;
    private ImageView backIcon;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        init();

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
                InputMethodManager in = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(v.getWindowToken(), 0);
                loadingDialog.show();
                new SearchAsync(SearchActivity.this, 1, searchTxt.getText().toString()).execute();
                return true;
            }
        });
    }

    private void init() {

        searchTxt = findViewById(R.id.editText);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onResponce(int requestType, String responce) {
        // The dialog is dismissed before parsing, so it is gone even when a bad reply closes the
        // screen.
        loadingDialog.dismiss();
        try{
            Gson gson = new Gson();
            Type listType = new TypeToken<List<Members>>(){}.getType();
            // The reply must be a JSON array of members. Anything else, an empty reply from a
            // failed request included, throws and closes the screen through the catch below.
            List<Members> members = gson.fromJson(responce, listType);
            // A null result, which Gson returns for the literal null, is turned into an exception
            // here, so it reaches the same catch and closes the screen.
            setAdapter(Objects.requireNonNull(members));
        }catch (Exception e){
            finish();
        }

    }

    private void setAdapter(List<Members> members){
        // A new adapter is made for each search, so the old results are replaced rather than added
        // to.
        adapterProfile = new AdapterProfile(SearchActivity.this, members);
        rv.setAdapter(adapterProfile);
    }
}
