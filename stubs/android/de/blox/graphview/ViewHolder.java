/*
 * Replacement for the GraphView library's de.blox.graphview (not served by any registry here):
 * the view made for one node.
 */
package de.blox.graphview;

import android.view.View;

public class ViewHolder {

    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
