/*
 * Returns a ViewMessageService proxy from the shared Retrofit instance, which is used to fetch
 * messages from the viewMessages endpoint.
 */
package com.teltetra.pei.photoeditingindia.data;

import com.teltetra.pei.photoeditingindia.data.service.ViewMessageService;

public class ViewMessagesUtils {

    public static ViewMessageService getMessageService()
    {
        return RetrofitClient.getClient(NetworkConstants.REST_BASE_URL).create(ViewMessageService.class);
    }

}
