/*
 * Lists members in a RecyclerView as rows with a name, a profile image and a day-and-month
 * birthday, and opens ProfileActivity for the member that is tapped. onCreateViewHolder inflates
 * one row, and viewHolder looks up that row's views once. onBindViewHolder then fills those views
 * from the Members entry at the given position of the list passed to the constructor. The list is
 * stored by reference, so getItemCount and binding always read its current contents.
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

import com.telsalor.familytree.R;
import com.telsalor.familytree.v.activity.ProfileActivity;
import com.telsalor.familytree.v.model.Members;
import com.telsalor.familytree.v.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdapterHomeBirthDay extends RecyclerView.Adapter<AdapterHomeBirthDay.viewHolder> {
    private Context context;
    private List<Members> list;

    public AdapterHomeBirthDay(Context context, List<Members> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the parent supply the layout params declared in the XML,
        // while RecyclerView itself attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_bdy, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        final Members members = list.get(position);
        holder.textName.setText(members.getFullName());
        Picasso.get().load(Utils.IMAGE_PROFILE_URL + members.getProfilePicture()).into(holder.prof);

        try {
            // The stored birth date must be in yyyy-MM-dd form and is shown as "dd MMM" with no
            // year. For example, day 5 of month 7 shows as "05 Jul" under an English default
            // locale.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(members.getDateOfBirth());
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
            holder.textDate.setText(sdf.format(c.getTime()));
        }catch (Exception e){
            // Any parse failure, including a null or differently formatted date, blanks the field
            // so a recycled row does not keep the previous member's date.
            holder.textDate.setText("");
        }

        // The listener is replaced on every bind and captures the final members, so a tap opens
        // the profile of the member shown in that row, passing its ID under the "memberID" extra.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ProfileActivity.class).putExtra("memberID",members.getMemberId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class viewHolder extends RecyclerView.ViewHolder {
        private TextView textName, textDate;
        private ImageView prof;
        private ConstraintLayout layout;
        public viewHolder(@NonNull View itemView) {
            super(itemView);
            prof = itemView.findViewById(R.id.imageView14);
            textName = itemView.findViewById(R.id.textView29);
            textDate = itemView.findViewById(R.id.textView31);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
