/*
 * Lists news items with an image, title, content and formatted last-modified date, and opens
 * NewsViewActivity for the item that is tapped. Each bind reads the News at that position from the
 * constructor's list. The whole item is passed on as a JSON string rather than an ID, so the
 * receiving screen gets all of the item's fields from the intent itself.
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

public class AdapterNewsEvents extends RecyclerView.Adapter<AdapterNewsEvents.viewHolder> {

    private Context context;
    private List<News> list;

    public AdapterNewsEvents(Context context, List<News> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_news_event_item, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final viewHolder holder, int position) {

        final News news = list.get(position);
        // The image URL is the news image base from Utils followed by the item's image name. No
        // placeholder is set here.
        Picasso.get().load(Utils.IMAGE_NEWS_URL+news.getImageURL()).into(holder.img);
        holder.textHead.setText(news.getTitle());
        holder.textBody.setText(news.getContent());
        // A new formatter is created on each bind. The pattern "dd MMM yyyy" prints a two-digit
        // day, a short month name in the default locale and a four-digit year.
        SimpleDateFormat format =new SimpleDateFormat("dd MMM yyyy");
        holder.textDate.setText(format.format(news.getLastModified()));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gson serializes using the declared News type, and the JSON goes under the "data"
                // extra. Because news is final, the listener captured at bind sends that row's
                // item.
                context.startActivity(new Intent(context,NewsViewActivity.class).putExtra("data", new Gson().toJson(news,News.class)));

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView textHead, textBody,textDate;
        private ConstraintLayout layout;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.imageView4);
            textHead = itemView.findViewById(R.id.text_heed);
            textBody = itemView.findViewById(R.id.text_body);
            textDate = itemView.findViewById(R.id.text_date);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
