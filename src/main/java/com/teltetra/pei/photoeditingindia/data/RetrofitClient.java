/*
 * Keeps one lazily built Retrofit instance that the *Utils factories in this package use to create
 * their service proxies. The first getClient call fixes the OkHttp client, the base URL and the
 * Gson converter, and every later call returns that same object.
 */
package com.teltetra.pei.photoeditingindia.data;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {


    /**
     * Null until the first getClient call; because the field is static, its value is shared by all
     * callers.
     */
    private static Retrofit retrofit = null;

    // The instance is built once; later base URLs are ignored.
    public static Retrofit getClient(String baseUrlPrefix){

        if(retrofit == null)
        {
            // Connect and read timeouts are both 50 seconds, so a request that cannot connect, or
            // that stalls between reads, fails with a timeout rather than waiting indefinitely.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(50, TimeUnit.SECONDS)
                    .readTimeout(50, TimeUnit.SECONDS)
                    .build();

            // Gson turns JSON response bodies into the model classes and serializes Body
            // arguments, and Retrofit's baseUrl rejects a URL whose path does not end in a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrlPrefix)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }
        return retrofit;
    }



}
