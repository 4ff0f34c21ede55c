/*
 * Fetches the family tree for one member id with a GET on a background thread and hands the raw
 * body to the callback on the main thread with the request code.
 */
package com.telsalor.familytree.v.networking;

import android.os.AsyncTask;
import android.util.Log;

import com.telsalor.familytree.v.utils.Utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TreeAsync extends AsyncTask<String, String, String> {

    private OkHttpNetworkingCallback callback;
    private int reqCode;
    private int memeberID;

    public TreeAsync(Object context, int reqCode, int memeberID) {
        this.reqCode = reqCode;
        this.memeberID = memeberID;
        this.callback = (OkHttpNetworkingCallback) context;
    }

    @Override
    protected String doInBackground(String... params) {
        return getDataFromUrl(memeberID);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        callback.onResponce(reqCode, result);
    }

    private String getDataFromUrl(int id) {
        // The id is placed as a path segment rather than as a query parameter.
        String url = Utils.BASE_URL + "Members/GetTree/"+memeberID;
        // Logs the full URL at error level on every call.
        Log.e("ru;",url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        try {
            // Any exception returns an empty string to onPostExecute, which passes it on
            // unchanged.
            Response response = client.newCall(request).execute();
            return response.body().string();
        } catch (Exception e) {
            return "";
        }
    }
}
