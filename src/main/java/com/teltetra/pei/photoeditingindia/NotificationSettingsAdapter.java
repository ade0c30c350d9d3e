/*
 * Binds each setting name to a row with a label and a switch, and keeps the switch in step with a
 * string preference. On bind the switch shows the stored "true" or "false", or on when nothing is
 * stored; on toggle it writes "true" or "false" under the row's label text.
 */
package com.teltetra.pei.photoeditingindia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

public class NotificationSettingsAdapter extends RecyclerView.Adapter<NotificationSettingsAdapter.MyViewHolder>  {
    private LayoutInflater mInflater;
    private Context mContext;
    private SharedPreference sharedpreference;
    /**
     * Replaced by the list passed to the constructor, so the activity and the adapter share one
     * list.
     */
    private ArrayList<String> notificationsettings = new ArrayList<String>();

    public NotificationSettingsAdapter(ArrayList<String> notificationsettings, Context mContext) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.notificationsettings = notificationsettings;
        sharedpreference = new SharedPreference();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.notification_manager_row, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView setting;
        public Switch settingSwitch;

        public MyViewHolder(View view){
            super(view);
            setting = (TextView) view.findViewById(R.id.setting_name);
            settingSwitch = (Switch) view.findViewById(R.id.setting_switch);

        }

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The label is set first because the toggle listener takes its key from this text; a
        // listener still attached from an earlier bind that fires on setChecked then writes under
        // this row's key.
        holder.setting.setText(notificationsettings.get(position));

        //take the shared preference value
        String shredPreferenceValue = sharedpreference.getValue(mContext, notificationsettings.get(position));

        //if the value is not null then apply it to the switch else apply the default value
        if(shredPreferenceValue!=null){
            // Values other than "true" and "false" leave the switch as it was. Defaulting to on
            // matches MyFirebaseMessagingService, which treats a missing value as enabled.
            if(shredPreferenceValue.equals("true")){
                holder.settingSwitch.setChecked(true);
            }else if(shredPreferenceValue.equals("false")){
                holder.settingSwitch.setChecked(false);
            }

        }else {
            // Set default value as true
            holder.settingSwitch.setChecked(true);
        }

        //Store the switch state in SharedPreference under the setting name
        holder.settingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {

                if (isChecked) {
                    sharedpreference.save(mContext, holder.setting.getText().toString(), "true");

                } else {
                    sharedpreference.save(mContext, holder.setting.getText().toString(), "false");
                }
            }
        });





    }

    @Override
    public int getItemCount() {
        // One row per setting name; the settings screen supplies three.
        return notificationsettings.size();
    }



}
