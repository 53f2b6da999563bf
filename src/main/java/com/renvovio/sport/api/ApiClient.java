package com.renvovio.sport.api;

import com.renvovio.sport.common.UrlConfig;

import j.a0;
import j.d0;
import j.f0;
import j.x;
import j.y;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import n.u;

/**
 * APP接口请求
 */
public class ApiClient {
    private u retrofit;
    private static ApiClient instance;
    private a0.a httpClient = new a0().w();

    static {
        y.e("application/json; charset=utf-8");
    }

    private ApiClient() {
        httpClient.a(new x() {
            @Override
            public f0 a(x.a chain) throws IOException {
                d0 request = chain.S();
                d0.a builder = request.h();
                builder.a("Content-Type", "application/json;charset=UTF-8");//设置content-type
                builder.a("User-Agent", "Android");
                f0 response = chain.d(builder.b());
                return response;
            }
        });

        httpClient.d(20, TimeUnit.SECONDS);
        httpClient.J(20, TimeUnit.SECONDS);
        httpClient.L(10, TimeUnit.SECONDS);

        httpClient.c();
        a0 client = httpClient.c();

        u.b builder = new u.b();
        builder.b(UrlConfig.getApiBaseUrl())
                .a(n.z.a.a.f())
                .f(client);

        retrofit = builder.d();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> T create(final Class<T> service) {
        return retrofit.b(service);
    }

}
