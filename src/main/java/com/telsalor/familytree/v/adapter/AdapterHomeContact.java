/*
 * Shows members as horizontal contact cards with a picture, name and occupation, a call button
 * when a mobile number exists, and a tap that opens the member's profile. The constructor keeps
 * the context and the member list. onCreateViewHolder inflates a card, its viewHolder looks up the
 * views once, and onBindViewHolder fills them for each position. Calls go through Utils, and the
 * number is dialled only after Utils reports the CALL_PHONE permission as granted.
 */
package com.telsalor.familytree.v.adapter;

import android.Manifest;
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

import java.util.List;

public class AdapterHomeContact extends RecyclerView.Adapter<AdapterHomeContact.viewHolder> {

    private Context context;
    private List<Members> memList;

    public AdapterHomeContact(Context context, List<Members> memList) {
        this.context = context;
        this.memList = memList;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_contact_home_horizontal, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        final Members members = memList.get(position);

        // The error_image drawable is shown while the picture loads. The URL is the profile image
        // base from Utils followed by the member's picture name.
        Picasso.get().load(Utils.IMAGE_PROFILE_URL + members.getProfilePicture()).placeholder(R.drawable.error_image).into(holder.imgProfile);
        holder.textName.setText(members.getFullName());
        holder.textsub.setText(members.getOccupation());

        // Visibility is set in both branches because holders are recycled. Setting only GONE would
        // leave the button hidden for a later member who does have a number.
        if (members.getMobile() == null || members.getMobile().isEmpty()) {
            holder.imgCallBt.setVisibility(View.GONE);
        } else {
            holder.imgCallBt.setVisibility(View.VISIBLE);
        }

        holder.imgCallBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is dialled unless Utils.isPermissionGranted returns true for CALL_PHONE
                // with request code 1. The number is read at tap time from the member captured at
                // bind.
                if (Utils.isPermissionGranted(context, 1, Manifest.permission.CALL_PHONE)) {
                    Utils.call_action(context, members.getMobile());
                }
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ProfileActivity with the member's ID under the "memberID" extra, the same
                // key the other member adapters use.
                context.startActivity(new Intent(context, ProfileActivity.class).putExtra("memberID",members.getMemberId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return memList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        private ImageView imgProfile, imgCallBt;
        private TextView textName, textsub;
        private ConstraintLayout layout;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            imgProfile = itemView.findViewById(R.id.imageView9);
            imgCallBt = itemView.findViewById(R.id.imageView10);
            textName = itemView.findViewById(R.id.textView22);
            textsub = itemView.findViewById(R.id.textView23);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
