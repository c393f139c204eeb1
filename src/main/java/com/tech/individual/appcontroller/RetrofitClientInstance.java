/*
 * Builds the Retrofit instance that API calls use, with lenient Gson parsing and an OkHttp client
 * that has a 30-second connect timeout, a one-minute read timeout and request logging.
 */
package com.tech.individual.appcontroller;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tech.individual.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {

    public static String apiBaseUrl = "https://school-api.example/";
    private static Retrofit.Builder builder;

    private RetrofitClientInstance() {

    }

    public static Retrofit getRetrofitInstance() {
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Request and response bodies are only logged in debug builds
        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(loggingInterceptor);

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // The builder is made only on the first call and then kept, so it holds the base URL and
        // client from that first call even if apiBaseUrl changes later. Each call still returns a
        // new Retrofit built from it.
        if (builder == null) {
            builder = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(apiBaseUrl)
                    .client(httpClient.build());
        }

        return builder.build();
    }
}
