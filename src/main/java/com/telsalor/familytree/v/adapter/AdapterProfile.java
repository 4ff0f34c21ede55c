/*
 * Lists members as contact rows with a picture, name, optional occupation and a call button, and
 * opens ProfileActivity when a row is tapped. The bind flow is the same as AdapterHomeContact, but
 * this adapter hides the occupation line when it is null and uses its own row layout with named
 * view IDs. Dialling goes through Utils and happens only after the CALL_PHONE permission check
 * passes.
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

public class AdapterProfile extends RecyclerView.Adapter<AdapterProfile.viewHolder> {
    private Context context;
    private List<Members> list;

    public AdapterProfile(Context context, List<Members> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the profile contact row without attaching it; RecyclerView adds it to the
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_profile_contact_item, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        final Members members = list.get(position);
        // error_image is shown while the profile picture loads from the Utils profile base URL
        // plus the member's picture name.
        Picasso.get().load(Utils.IMAGE_PROFILE_URL + members.getProfilePicture()).placeholder(R.drawable.error_image).into(holder.imgProfile);

        // Both visibilities are set because rows are recycled. A member with a null or empty
        // mobile number gets no call button.
        if (members.getMobile() == null || members.getMobile().isEmpty()) {
            holder.imgCallBt.setVisibility(View.GONE);
        } else {
            holder.imgCallBt.setVisibility(View.VISIBLE);
        }

        holder.textName.setText(members.getFullName());
        // Only a null occupation hides the line; an empty string keeps it visible with blank text.
        // VISIBLE is set again so that a row recycled from a member without an occupation shows
        // the line.
        if(members.getOccupation()!=null) {
            holder.textsub.setText(members.getOccupation());
            holder.textsub.setVisibility(View.VISIBLE);
        }
        else {
            holder.textsub.setVisibility(View.GONE);
        }

        holder.imgCallBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is passed to the permission helper, and the call is placed only
                // when the helper returns true. The number is read at tap time.
                if (Utils.isPermissionGranted(context, 1, Manifest.permission.CALL_PHONE)) {
                    Utils.call_action(context, members.getMobile());
                }
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member's ID goes under the "memberID" extra, the key every member adapter
                // here uses to start ProfileActivity.
                context.startActivity(new Intent(context, ProfileActivity.class).putExtra("memberID",members.getMemberId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ImageView imgProfile, imgCallBt;
        TextView textName, textsub;
        ConstraintLayout layout;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            imgProfile = itemView.findViewById(R.id.img_prof);
            imgCallBt = itemView.findViewById(R.id.img_call);

            textName = itemView.findViewById(R.id.text_name);
            textsub = itemView.findViewById(R.id.text_sub);
            layout = itemView.findViewById(R.id.layout);
        }

    }
}
