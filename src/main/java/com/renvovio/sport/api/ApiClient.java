/*
 * Builds one shared Retrofit instance on top of an OkHttp client and hands out service proxies
 * from it. The private constructor adds an interceptor that puts a JSON Content-Type and a fixed
 * User-Agent on every request and sets the timeouts. It then binds the client to the base URL from
 * UrlConfig with a Gson converter. getInstance creates the instance lazily on first use, and
 * create delegates to that Retrofit.
 */
package com.renvovio.sport.api;

import com.renvovio.sport.common.UrlConfig;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * APP接口请求
 */
public class ApiClient {
    private Retrofit retrofit;
    private static ApiClient instance;
    private OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();

    static {
        MediaType.get("application/json; charset=utf-8");
    }

    private ApiClient() {
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // The headers go onto a builder copied from the request, and the rebuilt request
                // is what proceeds down the chain. addHeader appends, so a header of the same name
                // already on the request is kept as well.
                Request.Builder builder = request.newBuilder();
                builder.addHeader("Content-Type", "application/json;charset=UTF-8");//设置content-type
                builder.addHeader("User-Agent", "Android");
                Response response = chain.proceed(builder.build());
                return response;
            }
        });

        httpClient.connectTimeout(20, TimeUnit.SECONDS);
        httpClient.readTimeout(20, TimeUnit.SECONDS);
        httpClient.writeTimeout(10, TimeUnit.SECONDS);

        httpClient.build();
        OkHttpClient client = httpClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(UrlConfig.getApiBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client);

        retrofit = builder.build();
    }

    /**
     * The first call builds the client and reads UrlConfig.getApiBaseUrl once. Later changes to
     * that setting never reach the instance that is returned.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

}
