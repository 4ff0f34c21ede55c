/*
 * Starts the app in its host here, Robolectric: the server replacement first, then the activity
 * that the manifest names as launcher, and prints what that screen shows. Run it with
 * `mvn test -Dtest=AppStart` (see README).
 */
package com.telsalor.familytree.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsalor.familytree.AppTest;

import org.junit.Test;

public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Started " + activity.getClass().getName() + ", showing:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getId() != View.NO_ID && view.getVisibility() == View.VISIBLE) {
            String text = !(view instanceof TextView) ? "" : ((TextView) view).getText().length() > 0
                    ? " \"" + ((TextView) view).getText() + "\"" : " hint \"" + ((TextView) view).getHint() + "\"";
            System.out.println(indent + view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId()) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
