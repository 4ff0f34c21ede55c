/*
 * Uploads one image file with its member id as a multipart form POST. The constructor builds the
 * client and request on the calling thread; doInBackground then runs the request through
 * executeThis, and onPostExecute passes the response text, or an empty string, to the callback
 * with the request code. executeThis is public, so the same request can also be run directly,
 * which blocks the caller.
 */
package com.telsalor.familytree.v.networking;

import android.os.AsyncTask;
import android.util.Log;

import com.telsalor.familytree.v.utils.Utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadPhoto extends AsyncTask<String, String, String> {

    private OkHttpNetworkingCallback callback;
    private int reqCode;
    private String filePath;
    private String memberID;
    private OkHttpClient client;
    /**
     * Set by connect; stays null when building the file part throws and connect returns early.
     */
    private Request request;

    public UploadPhoto(Object context, int reqCode, String filePath, String memberID) {
        this.callback = (OkHttpNetworkingCallback) context;
        this.reqCode = reqCode;
        this.filePath = filePath;
        this.memberID = memberID;
        this.connect();
    }

    public String executeThis() {
        try {
            Response response = client.newCall(request).execute();
            return response.body().string();
        } catch (Exception e) {
            return "";
        }
    }

    private void connect() {
        String url = Utils.BASE_URL + "/Members/Upload";
        client = new OkHttpClient();
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("MemberId", memberID);
        File sourceFile;
        try {
            sourceFile = new File(filePath);
            // The file part is labelled image/jpeg whatever the file's real type, and carries the
            // file's own name.
            bodyBuilder.addFormDataPart("image", sourceFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), sourceFile));
        } catch (Exception e) {
            Log.e("ecxp",e.toString());
            return;
        }
        RequestBody body = bodyBuilder.build();
        request = new Request.Builder().url(url).post(body).build();
    }

    @Override
    protected String doInBackground(String... params) {
        return executeThis();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        callback.onResponce(reqCode, result);
    }
}
