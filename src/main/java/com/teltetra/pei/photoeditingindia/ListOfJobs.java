/*
 * Shows the signed-in user's jobs as a list, one row per category of each job, and hosts the side
 * drawer for account actions. onCreate wires the views, reads the saved token and the two
 * services, attaches an adapter over jobDTOArrayList, then calls fetchJobs once; pull-to-refresh
 * calls it again. fetchJobs refills that same list object asynchronously and notifies the adapter,
 * so the list must stay the one handed to the adapter. Choosing sign out in the drawer drops the
 * stored token and returns to the email login screen.
 */
package com.teltetra.pei.photoeditingindia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.TextView;

import com.teltetra.pei.photoeditingindia.data.JobsUtils;
import com.teltetra.pei.photoeditingindia.data.ValidateUserUtils;
import com.teltetra.pei.photoeditingindia.data.model.JobDTO;
import com.teltetra.pei.photoeditingindia.data.model.JobsResponse;
import com.teltetra.pei.photoeditingindia.data.model.LogoutResponse;
import com.teltetra.pei.photoeditingindia.data.service.JobsService;
import com.teltetra.pei.photoeditingindia.data.service.ValidateUserService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListOfJobs extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Backs the adapter directly; each fetch clears and refills it in place rather than replacing
     * it, so the adapter keeps seeing the current rows.
     */
    ArrayList<JobDTO> jobDTOArrayList = new ArrayList<>();
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * The activity itself, used as the context for every preference read and write here.
     */
    Activity context = this;
    TextView noJobsTxt;
    JobsService jobsService;
    ValidateUserService validateUserService;
    private SharedPreference sharedpreference;
    /**
     * Read once in onCreate and reused by every fetch; logout reads it again from preferences.
     */
    private String token;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mySwipeRefreshLayout;
    Button viewMessage;
    Button sendMessage;

    JobsListAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        OrientationLock.orientationLock(this);

        mySwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        noJobsTxt = (TextView) findViewById(R.id.no_active_jobs);

        sharedpreference = new SharedPreference();
        // May be null if nothing was saved under "token"; the value is passed to the service as
        // read.
        token = sharedpreference.getValue(context, "token");

        jobsService = JobsUtils.getJobsService();
        validateUserService = ValidateUserUtils.getValidateUserService();


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View headerLayout = navigationView.getHeaderView(0);
        TextView navUserName = (TextView) headerLayout.findViewById(R.id.nav_emailId);
        String savedEmailId = sharedpreference.getValue(context, "emailId");
        // Without a saved email the header keeps whatever text the layout gives it.
        if (savedEmailId != null) {
            navUserName.setText(savedEmailId);
        }

        viewMessage = (Button) findViewById(R.id.view_message_button);
        sendMessage = (Button) findViewById(R.id.send_message_button);

        mRecyclerView = (RecyclerView) findViewById(R.id.jobs_recycler_view);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //layout fall down animation
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);
        mRecyclerView.setLayoutAnimation(controller);

        // The adapter holds this list reference, which is why fetchJobs only mutates the list.
        mAdapter = new JobsListAdapter(jobDTOArrayList, ListOfJobs.this);
        mRecyclerView.setAdapter(mAdapter);

        // Called only after the adapter, the no-jobs text and the refresh layout are set, because
        // the response callback uses all three.
        fetchJobs();


        viewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListOfJobs.this, ViewMessageActivity.class);
                startActivity(intent);
            }
        });

        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListOfJobs.this, SendMessageActivity.class);
                startActivity(intent);
            }
        });

        // A pull starts a new fetch; every callback branch turns the spinner off again.
        mySwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        fetchJobs();
                    }
                });

    }


    //method to fetch all the jobs for the saved token and show them in the list
    private void fetchJobs() {

        // Retrofit runs the request off the main thread and delivers onResponse or onFailure back
        // on it on Android, so the callbacks can touch views directly.
        jobsService.getJobs(token).enqueue(new Callback<JobsResponse>() {
            @Override
            public void onResponse(@NonNull Call<JobsResponse> call, @NonNull Response<JobsResponse> response) {
                // A non-success HTTP status keeps the current rows and only stops the spinner.
                if (response.isSuccessful()) {

                    //If no jobs are available then the no-jobs text view is shown
                    if (response != null && response.body().getClientJobs() != null) {

                        // Clearing first makes a refresh replace the rows instead of adding to
                        // them. A non-null but empty job list shows the no-jobs text.
                        jobDTOArrayList.clear();
                        noJobsTxt.setVisibility(response.body().getClientJobs().isEmpty() ? TextView.VISIBLE : TextView.GONE);


                        // Each job adds one row per entry in its categories list; a job with no
                        // categories adds none, and all rows from one job share its created text
                        // and timestamp.
                        for (int cJob = 0; cJob < response.body().getClientJobs().size(); cJob++) {

                            String timeStampToDate = response.body().getClientJobs().get(cJob).getJobCreated();
                            Long timeStamp = response.body().getClientJobs().get(cJob).getJobDetails().getTimestamp();

                            for (int i = 0; i < response.body().getClientJobs().get(cJob).getJobDetails().getCategories().size(); i++) {
                                String category = response.body().getClientJobs().get(cJob).getJobDetails().getCategories().get(i);
                                // Example: "{Folder
                                // Name:A,x,subJobStatus:Created,noOfTotalFiles:5}" loses its first
                                // and last characters and splits into four parts; parts 0, 2 and 3
                                // give folder "A", status "Created" and files "5". At least four
                                // comma-separated parts are needed, or the indexing throws.
                                category = category.substring(1, category.length() - 1);
                                String[] subjobsList = category.split(",");
                                String folderName = subjobsList[0].replace("Folder Name:", "");
                                String subJobStatus = subjobsList[2].replace("subJobStatus:", "");
                                String noOfFiles = subjobsList[3].replace("noOfTotalFiles:", "");

                                // A part carrying the Folder Name or subJobStatus label overrides
                                // the positional value, so those two fields may sit at any index
                                // and the last matching part wins; the file count stays tied to
                                // index 3.
                                for (String s : subjobsList) {
                                    if (s.contains("Folder Name"))
                                        folderName = s.replace("Folder Name:", "");

                                    if (s.contains("subJobStatus"))
                                        subJobStatus = s.replace("subJobStatus:", "");

                                }

                                noOfFiles = subjobsList[3].replace("noOfTotalFiles:", "");

                                // Both early states are shown under one label; any other status
                                // text is kept as received.
                                if (subJobStatus.equalsIgnoreCase("Created") || subJobStatus.equalsIgnoreCase("Inprogress"))
                                    subJobStatus = "WORK INPROGRESS";


                                JobDTO jobDTO = new JobDTO();
                                jobDTO.setFolderName(folderName);
                                jobDTO.setStatus(subJobStatus);
                                jobDTO.setNoOfFiles(noOfFiles);
                                jobDTO.setCreated(timeStampToDate);
                                jobDTO.setTimeStamp(timeStamp);
                                jobDTOArrayList.add(jobDTO);

                            }
                        }
                        mySwipeRefreshLayout.setRefreshing(false);


                        // Redraws all rows at once, which also covers the rows removed by the
                        // clear above.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A null job list empties the screen and shows the no-jobs text, unlike a
                        // failed HTTP status, which leaves the old rows in place.
                        jobDTOArrayList.clear();
                        mAdapter.notifyDataSetChanged();

                        noJobsTxt.setVisibility(TextView.VISIBLE);
                        //Remove the swipe refresh progress bar
                        mySwipeRefreshLayout.setRefreshing(false);
                    }
                } else {

                    //Remove the swipe refresh progress bar
                    mySwipeRefreshLayout.setRefreshing(false);

                }
            }

            @Override
            public void onFailure(Call<JobsResponse> call, Throwable t) {
                // Network or parsing failures only log and stop the spinner; the existing rows
                // stay.
                System.out.println("Error in list of jobs " + t);
                // Remove the swipe refresh progress bar
                mySwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    //Side Navigation drawer start
    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer and only otherwise leaves the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true for every id so the tapped item shows as selected; the profile entry and
     * unknown ids do nothing but close the drawer.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_profile:
                break;
            case R.id.nav_signout:
                logout();
                break;
            case R.id.nav_change_password:
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;

            case R.id.notification_manager:
                Intent intent1 = new Intent(this, NotificationSettingsActivity.class);
                startActivity(intent1);
                break;

        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //Side Navigation drawer end

    //method called when signout option is selected in side navigation drawer
    //Clear the shared preference value which is the token
    private void logout() {
        // Re-read so the logout request carries the token currently stored rather than the one
        // read at start-up.
        token = sharedpreference.getValue(context, "token");
        // The result is ignored, and the local sign-out below runs at once without waiting for
        // this request.
        validateUserService.logout(token).enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(@NonNull Call<LogoutResponse> call, @NonNull Response<LogoutResponse> response) {
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                System.out.println("Error in logout " + t);
            }
        });

        //Clear the user information from the shared preferences
        sharedpreference.save(context, "token", null);
        // Finishing before opening login removes the job list from the back stack, so back from
        // login does not return here.
        finish();
        Intent intent = new Intent(this, LoginEmail.class);
        startActivity(intent);
    }


}
