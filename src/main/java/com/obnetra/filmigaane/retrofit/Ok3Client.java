package com.obnetra.filmigaane.retrofit;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

/**
 * The Retrofit 1.x client the services hand to RestAdapter.Builder.setClient. The work is done by
 * com.jakewharton.retrofit.Ok3Client (retrofit1-okhttp3-client), which is final, so this class
 * delegates to it.
 */
public class Ok3Client implements Client {

    private final com.jakewharton.retrofit.Ok3Client client;

    public Ok3Client(OkHttpClient okHttpClient) {
        this.client = new com.jakewharton.retrofit.Ok3Client(okHttpClient);
    }

    @Override
    public Response execute(Request request) throws IOException {
        return client.execute(request);
    }
}
