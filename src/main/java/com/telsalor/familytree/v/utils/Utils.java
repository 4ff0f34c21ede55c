package com.telsalor.familytree.v.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.telsalor.familytree.R;

public class Utils {

    /**
     * Where the family-tree server is: this machine's loopback, where the server replacement in
     * stubs/ listens.
     */
    public static final String SERVER_URL = "http://127.0.0.1:18917/";
    public static final String BASE_URL = SERVER_URL + "api/";
    public static final String IMAGE_PROFILE_URL = SERVER_URL + "images/profile/";
    public static final String IMAGE_NEWS_URL = SERVER_URL + "images/news/";

    public static void setStatusBarGradiant(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
    }

    /**
     * True when the permission is held; otherwise asks for it with the given request code, whose
     * answer reaches the activity's onRequestPermissionsResult, and returns false.
     */
    public static boolean isPermissionGranted(Context context, int requestCode, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        return false;
    }

    public static void call_action(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }
}
