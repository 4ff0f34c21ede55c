/*
 * Posts a mobile number to the send-password endpoint on a background thread, then hands the
 * response body to the callback on the main thread, tagged with the request code; any exception
 * yields an empty string instead.
 */
package com.telsalor.familytree.v.networking;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.telsalor.familytree.v.utils.Utils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GeneratePasswordAsync extends AsyncTask<String, String, String> {

    private OkHttpNetworkingCallback callback;
    private int reqCode;
    private String mobile;

    /**
     * Casting here means an object that does not implement OkHttpNetworkingCallback fails with
     * ClassCastException at construction.
     */
    public GeneratePasswordAsync(Object context, int reqCode, String mobile) {
        this.reqCode = reqCode;
        this.mobile = mobile;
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
        // Uri.encode escapes the number, so a leading + or spaces cannot break the query string.
        String url = Utils.BASE_URL + "Communication/SendPassword?Mobile=" + Uri.encode(mobile);
        Log.e("url", url);
        OkHttpClient client = new OkHttpClient();

        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try {
            Response response = client.newCall(request).execute();
            return response.body().string();
        } catch (Exception e) {
            return "";
        }
    }
}
