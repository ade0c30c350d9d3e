/*
 * Binds each message to a row showing its text, its time and an optional date header. The header
 * appears on the first row and on any row whose date string differs from the row above. The first
 * row shows "Today" when its date matches the current date. Rows from the same day share a single
 * header only when they sit next to each other, so the header layout depends on the list's order.
 */
package com.teltetra.pei.photoeditingindia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltetra.pei.photoeditingindia.data.model.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ViewMessageAdapter extends RecyclerView.Adapter<ViewMessageAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    /**
     * This is the activity's own list, kept by reference, so the activity's in-place updates
     * followed by notifyDataSetChanged are what the adapter shows.
     */
    private List<Message> viewMessageDtos;
    Context mContext;

    public ViewMessageAdapter(List<Message> viewMessageDtos, Context context) {
        System.out.println("Size " + viewMessageDtos.size());
        this.mInflater = LayoutInflater.from(context);
        this.viewMessageDtos = viewMessageDtos;
        this.mContext = context;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView messageTxt, timeTxt, date;

        public MyViewHolder(View view) {
            super(view);
            messageTxt = (TextView) view.findViewById(R.id.message);
            timeTxt = (TextView) view.findViewById(R.id.time);
            date = (TextView) view.findViewById(R.id.date);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.message_view_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A missing timestamp falls back to 0, the epoch instant, and is formatted as that date
        // and time.
        long timestamp = 0;
        if (this.viewMessageDtos.get(position).getReplyTimestamp() != null) {
            timestamp = this.viewMessageDtos.get(position).getReplyTimestamp();
        }

        // Today is formatted with the same pattern as TimeStampConverter.getDate, so the two
        // strings compare equal for the same local day.
        final String todayString = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        if (position == 0) {
            // Only row 0 can read "Today". If row 0 is from yesterday and row 1 from today, row
            // 1's header shows day, month name and year instead.
            if (todayString.equals(TimeStampConverter.getDate(timestamp))){
                holder.date.setVisibility(View.VISIBLE);
                holder.date.setText("Today");
            }else {
                holder.date.setVisibility(View.VISIBLE);
                // The header uses the unpadded day, the full month name in the device locale and
                // the year, separated by spaces.
                String dateString = TimeStampConverter.getDay(timestamp) + " " + TimeStampConverter.getMonth(timestamp) + " " + TimeStampConverter.getYear(timestamp);
                holder.date.setText(dateString);
            }
        } else {
            // Each branch sets the header's visibility explicitly because holders are recycled and
            // would otherwise keep the state of the row they showed before.
            String datetoCompare = TimeStampConverter.getDate(
                    this.viewMessageDtos.get(position - 1).
                            getReplyTimestamp());
            String date = TimeStampConverter.getDate(timestamp);
            if (!datetoCompare.equals(date)) {
                holder.date.setVisibility(View.VISIBLE);
                String dateString = TimeStampConverter.getDay(timestamp) + " " + TimeStampConverter.getMonth(timestamp) + " " + TimeStampConverter.getYear(timestamp);
                holder.date.setText(dateString);
            } else {
                holder.date.setVisibility(View.GONE);
            }
        }

        holder.messageTxt.setText(viewMessageDtos.get(position).getPeiMessage());
        // The time string keeps the leading space from getTime's pattern.
        holder.timeTxt.setText(TimeStampConverter.getTime(timestamp));

    }

    @Override
    public int getItemCount() {
        return viewMessageDtos.size();
    }
}
