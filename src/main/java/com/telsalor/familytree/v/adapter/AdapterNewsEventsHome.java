/*
 * Home-screen variant of the news list. It binds News items into a separate home layout, formats
 * the last-modified date the same way as AdapterNewsEvents, and opens NewsViewActivity with the
 * tapped item as JSON. The constructor's list is the only data source and is read by position in
 * onBindViewHolder.
 */
package com.telsalor.familytree.v.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telsalor.familytree.R;
import com.telsalor.familytree.v.activity.NewsViewActivity;
import com.telsalor.familytree.v.model.News;
import com.telsalor.familytree.v.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

public class AdapterNewsEventsHome extends RecyclerView.Adapter<AdapterNewsEventsHome.viewHolder> {

    private Context context;
    private List<News> list;

    public AdapterNewsEventsHome(Context context, List<News> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the home-specific item layout, which is why the body view is found under a
        // different ID than in AdapterNewsEvents.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_news_event_item_home, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final viewHolder holder, int position) {

        final News news = list.get(position);
        Picasso.get().load(Utils.IMAGE_NEWS_URL + news.getImageURL()).into(holder.img);
        holder.textHead.setText(news.getTitle());
        holder.textBody.setText(news.getContent());
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
        // "dd MMM yyyy" gives a two-digit day, a short month name in the default locale and a
        // four-digit year. Because a new formatter is created per bind, rows do not share one
        // instance.
        holder.textDate.setText(format.format(news.getLastModified()));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling toJson without a type uses the runtime class of news. The JSON goes
                // under the "data" extra, the same key AdapterNewsEvents uses.
                context.startActivity(new Intent(context, NewsViewActivity.class).putExtra("data", new Gson().toJson(news)));

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView textHead, textBody, textDate;
        private ConstraintLayout layout;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.imageView4);
            textHead = itemView.findViewById(R.id.text_heed);
            // The body view here is textView41, not the text_body ID used by the non-home news
            // row.
            textBody = itemView.findViewById(R.id.textView41);
            textDate = itemView.findViewById(R.id.text_date);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
