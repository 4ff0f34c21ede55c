/*
 * Sends username and password as a form POST to the login endpoint on a background thread, then
 * passes the response text to the callback on the main thread with the request code.
 */
package com.telsalor.familytree.v.networking;

import android.os.AsyncTask;
import android.util.Log;

import com.telsalor.familytree.v.utils.Utils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginAsync extends AsyncTask<String, String, String> {

    private OkHttpNetworkingCallback callback;
    private int reqCode;
    private String username;
    private String password;

    /**
     * The credentials wait in fields until doInBackground runs; the cast fails at once for a
     * context that does not implement the callback.
     */
    public LoginAsync(Object context, int reqCode, String username, String password) {
        this.reqCode = reqCode;
        this.username = username;
        this.password = password;
        this.callback = (OkHttpNetworkingCallback) context;
    }

    @Override
    protected String doInBackground(String... params) {
        return getDataFromUrl();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        callback.onResponce(reqCode, result);
    }

    private String getDataFromUrl() {
        String url = Utils.BASE_URL + "Members/Login";
        // The username and password go in the form body, so neither is in the URL or the log
        Log.e("url", url);
        OkHttpClient client = new OkHttpClient();

        // FormBody.Builder.add URL-encodes each name and value, so special characters in the
        // password reach the server intact.
        FormBody body = new FormBody.Builder()
                .add("Username", username)
                .add("Password", password)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try {
            // Any exception, such as a network failure, lands in the catch, and the callback then
            // gets an empty string that callers cannot tell apart from an empty reply.
            Response response = client.newCall(request).execute();
            return response.body().string();
        } catch (Exception e) {
            return "";
        }
    }
}
