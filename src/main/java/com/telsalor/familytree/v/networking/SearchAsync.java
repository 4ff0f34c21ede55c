/*
 * Runs a member keyword search with a GET on a background thread and delivers the raw response
 * body to the callback on the main thread under the given request code.
 */
package com.telsalor.familytree.v.networking;

import android.net.Uri;
import android.os.AsyncTask;

import com.telsalor.familytree.v.utils.Utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SearchAsync extends AsyncTask<String, String, String> {

    private OkHttpNetworkingCallback callback;
    private int reqCode;
    private String data;

    public SearchAsync(Object context, int reqCode, String data) {
        this.reqCode = reqCode;
        this.data = data;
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
        // Uri.encode escapes spaces and symbols such as & in the keyword, so they cannot split or
        // end the query.
        String url = Utils.BASE_URL + "/Members/Find?Keyword=" + Uri.encode(data);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        try {
            Response response = client.newCall(request).execute();
            // Non-success statuses still return their body; only thrown exceptions turn into an
            // empty string.
            return response.body().string();
        } catch (Exception e) {
            return "";
        }
    }
}
