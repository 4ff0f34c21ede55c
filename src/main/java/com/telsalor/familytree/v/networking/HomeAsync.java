/*
 * Fetches the home reply off the main thread. doInBackground makes one GET to the API's
 * Home/GetHome path, and onPostExecute then passes the body to the caller's callback on the main
 * thread, tagged with the request code given at construction.
 */
package com.telsalor.familytree.v.networking;

import android.os.AsyncTask;

import com.telsalor.familytree.v.utils.Utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeAsync extends AsyncTask<String, String, String> {

    private OkHttpNetworkingCallback callback;
    private int reqCode;

    public HomeAsync(Object context, int reqCode) {
        this.reqCode = reqCode;
        // The cast runs in the constructor, so a caller that does not implement
        // OkHttpNetworkingCallback fails here with ClassCastException rather than when the reply
        // arrives.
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
        String url = Utils.BASE_URL + "Home/GetHome";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        try {
            Response response = client.newCall(request).execute();
            return response.body().string();
        } catch (Exception e) {
            // An empty string is the only failure signal the callback gets; HomeTest shows the
            // home screen answering it with an error toast.
            return "";
        }
    }
}
