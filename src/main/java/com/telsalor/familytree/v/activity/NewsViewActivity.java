/*
 * Shows one news item passed as JSON in the "data" extra, with its title, content, date and image.
 * onCreate parses the extra with Gson and passes it to setUI. setUI fills the views that init
 * looked up, so init must run first.
 */
package com.telsalor.familytree.v.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telsalor.familytree.R;
import com.telsalor.familytree.v.model.News;
import com.telsalor.familytree.v.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

public class NewsViewActivity extends AppCompatActivity {

    private RecyclerView rvMoreNews;
    private TextView title,description,date;
    private ImageView newsDP,backIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarGradiant(this);
        setContentView(R.layout.activity_news_view);
        init();

        String data = getIntent().getStringExtra("data");
        // A missing extra makes Gson return null, and setUI then throws on the first getter.
        News news = new Gson().fromJson(data,News.class);
        setUI(news);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setUI(News news){

        title.setText(news.getTitle());
        description.setText(news.getContent());

        try{
            // Formats as day, short month name and year in the default locale. A null value or one
            // that is neither a Date nor a Number makes format throw, which leaves the date blank.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
            date.setText(formatter.format(news.getLastModified()));
        }catch (Exception e){
            date.setText("");
        }

        // The stored image name is appended to the news image URL without a fallback.
        Picasso.get().load(Utils.IMAGE_NEWS_URL+news.getImageURL()).into(newsDP);

    }

    private void init() {
        title = findViewById(R.id.textView18);
        description = findViewById(R.id.textView19);
        newsDP = findViewById(R.id.imageView6);
        date = findViewById(R.id.textView17);
        backIcon = findViewById(R.id.imageView5);
    }
}
