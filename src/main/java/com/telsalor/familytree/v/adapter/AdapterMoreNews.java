/*
 * Supplies a RecyclerView with exactly eight rows built from the news item layout. It holds only a
 * context and no list of items. onCreateViewHolder inflates each row, and viewHolder looks up its
 * image, heading, body and date views.
 */
package com.telsalor.familytree.v.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsalor.familytree.R;

public class AdapterMoreNews extends RecyclerView.Adapter<AdapterMoreNews.viewHolder> {
    private Context context;

    public AdapterMoreNews(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_news_event_item, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant, so the number of rows never depends on any data.
        return 8;
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView textHead, textBody,textDate;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.imageView4);
            textHead = itemView.findViewById(R.id.text_heed);
            textBody = itemView.findViewById(R.id.text_body);
            textDate = itemView.findViewById(R.id.text_date);
        }
    }
}
