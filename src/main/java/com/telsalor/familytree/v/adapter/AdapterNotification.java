/*
 * Lists notifications as rows with a title, content and sent time, and no click handling. The
 * constructor's list is read by position in onBindViewHolder, and viewHolder looks up the three
 * text views once when each row is inflated.
 */
package com.telsalor.familytree.v.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsalor.familytree.R;
import com.telsalor.familytree.v.model.Notification;

import java.util.List;

public class AdapterNotification extends RecyclerView.Adapter<AdapterNotification.viewHolder> {
    private Context context;
    private List<Notification> list;

    public AdapterNotification(Context context, List<Notification> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates a notification row without attaching it, so the parent's layout params from the
        // XML still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_notification_item, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        final Notification notification = list.get(position);

        holder.textHead.setText(notification.getTitle());
        holder.textBody.setText(notification.getContent());
        // The date text comes already formatted from getFormatedSend, so this adapter does no date
        // parsing.
        holder.textDate.setText(notification.getFormatedSend());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return list.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        TextView textHead, textBody,textDate;
        public viewHolder(@NonNull View itemView) {
            super(itemView);
            textHead = itemView.findViewById(R.id.text_heed);
            textBody = itemView.findViewById(R.id.text_body);
            textDate = itemView.findViewById(R.id.text_date);
        }
    }
}
