/*
 * Builds a JobsService proxy from the shared Retrofit instance, for the jobs-in-progress and FCM
 * token endpoints.
 */
package com.teltetra.pei.photoeditingindia.data;

import com.teltetra.pei.photoeditingindia.data.service.JobsService;

public class JobsUtils {

    public static JobsService getJobsService()
    {
        return RetrofitClient.getClient(NetworkConstants.REST_BASE_URL ).create(JobsService.class);
    }
}
