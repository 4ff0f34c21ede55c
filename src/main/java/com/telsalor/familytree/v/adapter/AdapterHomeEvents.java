/*
 * Lists events as cards showing the name, start and end text, the venue, and a calendar-style
 * badge with the day number and short month taken from the start date. Binding only sets display
 * values; no click listener is attached to the row. onBindViewHolder copies the event's strings
 * straight into the text views, then builds the badge by parsing the start string.
 */
package com.telsalor.familytree.v.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telsalor.familytree.R;
import com.telsalor.familytree.v.model.Event;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdapterHomeEvents extends RecyclerView.Adapter<AdapterHomeEvents.viewHolder> {
    private Context context;
    private List<Event> list;

    public AdapterHomeEvents(Context context, List<Event> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates one event card without attaching it, leaving RecyclerView to add it to the
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_event, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        final Event event = list.get(position);

        holder.textName.setText(event.getName());
        // Start and end are shown as the raw strings the event holds, separately from the parsed
        // badge below.
        holder.textSDate.setText(event.getStart());
        holder.textEDate.setText(event.getEnd());

        holder.textLocation.setText(event.getVenue());

        try {
            // The start must be in yyyy-MM-dd form. For example, day 9 of month 3 gives the badge
            // "9" with no leading zero and "Mar" under an English default locale.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(event.getStart());
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // DAY_OF_MONTH is 1-based, so the number matches the day part of the string.
            int day = c.get(Calendar.DAY_OF_MONTH);

            SimpleDateFormat sdf = new SimpleDateFormat("MMM");
            String strMonth = sdf.format(c.getTime());

            holder.textDay.setText(String.valueOf(day));
            holder.textMonth.setText(strMonth);

            Log.e("start",event.getStart());
            Log.e("end",event.getEnd());
            Log.e("day",String.valueOf(day));
            Log.e("month",strMonth);
        }catch (Exception e){
            // If the start is null or cannot be parsed, the exception is logged under the tag
            // "exp" and the badge is cleared, so a recycled row keeps no earlier event's date.
            Log.e("exp",e.toString());
            holder.textDay.setText("");
            holder.textMonth.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        private TextView textName, textSDate,textEDate, textLocation,textDay,textMonth;
        private Button btView;
        private ConstraintLayout layout;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            btView = itemView.findViewById(R.id.button);
            textName = itemView.findViewById(R.id.textView35);
            textSDate = itemView.findViewById(R.id.textView36);
            textEDate = itemView.findViewById(R.id.textView37);
            textLocation = itemView.findViewById(R.id.textView38);
            textDay = itemView.findViewById(R.id.textView33);
            textMonth = itemView.findViewById(R.id.textView34);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
