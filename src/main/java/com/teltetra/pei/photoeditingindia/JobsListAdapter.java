/*
 * Shows jobs as rows grouped by day. getItemViewType returns 0 for the first row and for any row
 * whose date string differs from the previous row's, and 1 otherwise. onCreateViewHolder uses that
 * type to choose a row height, and onBindViewHolder repeats the same neighbour comparison to show
 * or hide the date header. Because only adjacent rows are compared, same-day jobs that are not
 * next to each other get separate headers. Each bound row also gets a status colour, an up or down
 * animation chosen from lastPosition, and one of four background colours.
 */
package com.teltetra.pei.photoeditingindia;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetra.pei.photoeditingindia.data.model.JobDTO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JobsListAdapter extends RecyclerView.Adapter<JobsListAdapter.MyViewHolder> {

    /**
     * Type 1 rows get the screen height divided by this value, e.g. 1920 px / 5 = 384 px, so about
     * five such rows fill the screen; a double keeps the division fractional.
     */
    private double NUMBERS_OF_ITEM_TO_DISPLAY = 5;
    private ArrayList<JobDTO> mDataset;
    private LayoutInflater mInflater;
    Context mContext;
    /**
     * Starting at -1 makes the very first bind count as moving down the list, so it uses the
     * fall-up animation.
     */
    int lastPosition = -1;


    public JobsListAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
    }

    public JobsListAdapter(ArrayList<JobDTO> currentList, Context context) {
        // currentList must be non-null because its size is read here.
        System.out.println("Size " + currentList.size());
        mInflater = LayoutInflater.from(context);
        mDataset = currentList;
        mContext = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {

        View v = mInflater.inflate(R.layout.jobs_recycler_row, parent, false);
        // Type 0 rows show a date header and are taller than type 1 rows
        switch (viewType) {
            case 0:
                // On a 1920 px screen this gives (int)(1920 / 4.2) = 457 px, against 384 px for a
                // type 1 row.
                v.getLayoutParams().height = (int) (getScreenHeight() / 4.2);
                return new MyViewHolder(v);
            case 1:
                v.getLayoutParams().height = (int) (getScreenHeight() / NUMBERS_OF_ITEM_TO_DISPLAY);
                return new MyViewHolder(v);
            default:
                break;
        }
        // Any other view type keeps the height from the inflated layout.
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A null timestamp is treated as 0, so all jobs without one get the same date and group
        // together.
        long timeStamp = 0;

        if (null != mDataset.get(position).getTimeStamp()) {
            timeStamp = mDataset.get(position).getTimeStamp();
        }

        // Today's date is formatted as MM/dd/yyyy and compared as text with
        // TimeStampConverter.getDate, so "Today" appears only when both produce the same string.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date date = new Date();
        String todayDate = dateFormat.format(date);

        // The first row always shows a header, either "Today" or a "day month year" label.
        if (position == 0) {

            if (todayDate.equals(TimeStampConverter.getDate(timeStamp))) {

                holder.date.setVisibility(View.VISIBLE);
                holder.date.setText("Today");
            } else {
                holder.date.setVisibility(View.VISIBLE);
                String month = TimeStampConverter.getMonth(timeStamp);
                String day = String.valueOf(TimeStampConverter.getDay(timeStamp));
                String year = String.valueOf(TimeStampConverter.getYear(timeStamp));
                String dateOfJob = day + " " + month + " " + year;
                holder.date.setText(dateOfJob);
            }
        } else if (!TimeStampConverter.getDate(null != mDataset.get(position - 1).getTimeStamp() ? mDataset.get(position - 1).getTimeStamp() : 0).equals(TimeStampConverter.getDate(timeStamp))) {

            holder.date.setVisibility(View.VISIBLE);
            String month = TimeStampConverter.getMonth(timeStamp);
            String day = String.valueOf(TimeStampConverter.getDay(timeStamp));
            String year = String.valueOf(TimeStampConverter.getYear(timeStamp));
            String dateOfJob = day + " " + month + " " + year;
            holder.date.setText(dateOfJob);
        } else {
            // Visibility must be reset here because a recycled holder keeps whatever visibility it
            // had for its earlier row.
            holder.date.setVisibility(View.GONE);
        }

        StringBuilder fName = new StringBuilder(mDataset.get(position).getFolderName());
        // Shorten long folder names with an ellipsis
        if (fName.length() > 30) {
            // A name longer than 30 characters keeps its first 26 characters plus "....", e.g. a
            // 40-character name becomes 26 + 4 = 30 characters.
            fName = fName.replace(26, fName.length(), "....");
            holder.mFolderName.setText(fName.toString());
        } else {
            holder.mFolderName.setText(fName.toString());
        }
        // The status is uppercased only for display; the colour checks below use equalsIgnoreCase,
        // so "completed" and "COMPLETED" get the same colour.
        holder.mStatus.setText(mDataset.get(position).getStatus().toUpperCase());
        // These two statuses have their own colour; any other gets the plain one, since a recycled
        // row keeps the colour it had.
        if (mDataset.get(position).getStatus().equalsIgnoreCase("COMPLETED")) {
            holder.mStatus.setTextColor(ContextCompat.getColor(mContext, R.color.completedColor));
        } else if (mDataset.get(position).getStatus().equalsIgnoreCase("WORK INPROGRESS")) {
            holder.mStatus.setTextColor(ContextCompat.getColor(mContext, R.color.inProgressColor));
        } else {
            holder.mStatus.setTextColor(ContextCompat.getColor(mContext, R.color.otherStatusColor));
        }

        // Binding a higher position than the last bound one, such as when scrolling down, uses the
        // fall-up animation; scrolling back to lower positions uses fall-down.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.item_animation_fall_up
                : R.anim.item_animation_fall_down);
        holder.itemView.startAnimation(animation);
        lastPosition = position;

        // The backgrounds cycle every four rows, e.g. position 5 gives 1 and therefore itemcolor2;
        // the four branches cover every non-negative position.
        int pos = position % 4;

        if (pos == 0) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.itemcolor1));
        } else if (pos == 1) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.itemcolor2));
        } else if (pos == 2) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.itemcolor3));
        } else if (pos == 3) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.itemcolor4));
        }


    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mFolderName, mStatus, date;
        public LinearLayout jobsList;
        public LinearLayout jobsRowView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mFolderName = (TextView) itemView.findViewById(R.id.folder_name_txt);
            mStatus = (TextView) itemView.findViewById(R.id.status_txt);
            date = (TextView) itemView.findViewById(R.id.job_date_txt);
            jobsRowView = (LinearLayout) itemView.findViewById(R.id.jobs_row_view);
        }


    }


    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing the animation when the row leaves the window stops an animation that is still
        // running on a view the RecyclerView may reuse.
        holder.itemView.clearAnimation();
    }


    @Override
    public int getItemViewType(int position) {


        // This must follow the same date comparison as onBindViewHolder, so that a row's height
        // matches whether its header is visible.
        long jobDate = 0;
        if (null != mDataset.get(position).getTimeStamp()) {
            jobDate = mDataset.get(position).getTimeStamp();
        }

        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date date = new Date();
        String todayDate = dateFormat.format(date);

        // Both branches return 0, so the first row is always the taller header type whether or not
        // its date is today.
        if (position == 0) {

            if (todayDate.equals(TimeStampConverter.getDate(jobDate))) {
                return 0;
            } else {

                return 0;
            }
        } else {
            if (TimeStampConverter.getDate(null != mDataset.get(position - 1).getTimeStamp() ? mDataset.get(position - 1).getTimeStamp() : 0).equals(TimeStampConverter.getDate(jobDate))) {
                return 1;
            } else {
                return 0;
            }
        }


    }

    /**
     * Returns the default display's full height in pixels, not the height of the RecyclerView, so
     * row heights are fractions of the whole screen.
     */
    public int getScreenHeight() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.y;
    }
}
