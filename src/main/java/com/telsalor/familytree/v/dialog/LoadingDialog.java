/*
 * Blocking progress dialog with no title bar and a fixed layout; the back key cannot cancel it, so
 * whoever shows it must dismiss it.
 */
package com.telsalor.familytree.v.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.telsalor.familytree.R;

public class LoadingDialog extends Dialog {

    private Context context;

    public LoadingDialog(Context context) {
        super(context);
        // Has to come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setContentView(R.layout.dialog_layout);
        setCancelable(false);
    }
}
