/*
 * Lists the signed-in user's messages, using a token read once from shared preferences.
 * fetchMessages runs on every onResume, which includes the first display, and on each
 * swipe-to-refresh. On a good reply it refills the list shared with the adapter, keeping only
 * messages that have both a text and a reply timestamp, and notifies the adapter. The "no
 * messages" label is visible unless at least one message passes that filter.
 */
package com.teltetra.pei.photoeditingindia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetra.pei.photoeditingindia.data.ViewMessagesUtils;
import com.teltetra.pei.photoeditingindia.data.model.Message;
import com.teltetra.pei.photoeditingindia.data.model.ViewMessageResponse;
import com.teltetra.pei.photoeditingindia.data.service.ViewMessageService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewMessageActivity extends AppCompatActivity {
    Activity context = this;
    RecyclerView messageRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    ViewMessageAdapter mAdapter;
    private SharedPreference sharedpreference;
    private String token;
    private TextView noMessagestxt;
    /**
     * The adapter holds this same list object, so it must be cleared and refilled in place rather
     * than replaced, or the adapter would keep showing the old entries.
     */
    List<Message> messageList = new ArrayList<>();
    private ViewMessageService viewMessageService;
    LinearLayout messageView;
    SwipeRefreshLayout mySwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_message);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        @SuppressLint("ResourceType") TextView tv = (TextView) findViewById(getResources().getIdentifier("action_bar_title", "id", getPackageName()));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv.setText(R.string.messages);
        OrientationLock.orientationLock(this);

        messageRecyclerView = (RecyclerView) findViewById(R.id.view_message_recycler_view);
        messageView=findViewById(R.id.job_list_view);
        noMessagestxt=findViewById(R.id.no_messages);

        mySwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.message_view_swipe_refresh_layout);
        sharedpreference = new SharedPreference();
        token = sharedpreference.getValue(context, "token");
        mLayoutManager = new LinearLayoutManager(this);
        messageRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ViewMessageAdapter(messageList,this);
        messageRecyclerView.setAdapter(mAdapter);


        viewMessageService = ViewMessagesUtils.getMessageService();

        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchMessages();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate does not fetch, so the first load comes from here, and every return from
        // another screen reloads the list.
        fetchMessages();
    }

    private void fetchMessages() {
        viewMessageService.viewMessages(token).enqueue(new Callback<ViewMessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<ViewMessageResponse> call,@NonNull Response<ViewMessageResponse> response) {
                 // Stopped for every HTTP response, successful or not.
                 mySwipeRefreshLayout.setRefreshing(false);
                 if (response.isSuccessful()){
                     System.out.println("Inside success");
                     if (response.body()!=null && response.body().getMessages()!=null) {

                         System.out.println("getting response" + response.body().getMessages());
                         // Clearing first stops repeated fetches from appending duplicates.
                         messageList.clear();
                         // The "no messages" label shows unless at least one message passes the
                         // filter below.
                         noMessagestxt.setVisibility(View.VISIBLE);
                         for (int i = 0; i < response.body().getMessages().size(); i++) {
                             // Dropping entries without a reply timestamp matters to the adapter,
                             // which passes the previous row's timestamp straight to
                             // TimeStampConverter.getDate as a primitive long. Server order is
                             // kept, and the adapter's date headers depend on it.
                             if (response.body().getMessages().get(i).getPeiMessage() != null && response.body().getMessages().get(i).getReplyTimestamp() != null) {
                                 messageList.add(response.body().getMessages().get(i));
                                 noMessagestxt.setVisibility(View.GONE);
                             }
                         }
                         mAdapter.notifyDataSetChanged();
                     }else {
                         System.out.println("null response");
                         // A null body or message list leaves messageList as it was, so earlier
                         // entries stay on screen under the label.
                         noMessagestxt.setVisibility(View.VISIBLE);
                         Snackbar.make(messageView,"No Messages", Snackbar.LENGTH_LONG).show();
                     }
                 }else {
                     // The snackbar shows the HTTP reason phrase; the list is not changed.
                     Snackbar.make(messageView, response.message(), Snackbar.LENGTH_LONG).show();
                 }

            }

            @Override
            public void onFailure(Call<ViewMessageResponse> call, Throwable t) {
                System.out.println("Inside failure: " + t);
                // A network failure only stops the refresh spinner, with no message and no change
                // to the list.
                mySwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
