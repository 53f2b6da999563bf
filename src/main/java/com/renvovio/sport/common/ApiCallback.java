/*
 * Turns Retrofit results for BaseRespModel-wrapped responses into two outcomes: onSuccess with the
 * message and payload, or onFail with a numeric code and message. onResponse checks the HTTP
 * status and then the body's business code, and passes most error cases back through onFailure.
 * onFailure maps the throwable type to local codes 1 to 5, using localized strings from the
 * application context. Nothing is reported once the call has been canceled.
 */
package com.renvovio.sport.common;

import com.renvovio.sport.GallopSportApplication;
import com.renvovio.sport.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * 网络请求回调
 * @param <T>
 */
public abstract class ApiCallback<T> implements Callback<BaseRespModel<T>> {
    /**
     * Reached only for HTTP 200 with a parsed body whose code is 0.
     */
    public abstract void onSuccess(String msg, T result);

    /**
     * Receives either a server business code, from the body or from a 500 error body, or a local
     * code 1 to 5 chosen by onFailure.
     */
    public abstract void onFail(long code, String msg);

    @Override
    public void onFailure(Call<BaseRespModel<T>> call, Throwable t) {
        Logger.d(t.getMessage());
        if (!call.isCanceled()) {
            if (t instanceof ConnectException) {
                onFail(1, GallopSportApplication.getInstance().getApplicationContext().getString(R.string.error_unknown_host_exception));
            } else if (t instanceof SocketTimeoutException) {
                onFail(2, GallopSportApplication.getInstance().getApplicationContext().getString(R.string.error_connect_timeout_exception));
            } else if (t instanceof UnknownHostException) {
                onFail(3, GallopSportApplication.getInstance().getApplicationContext().getString(R.string.error_internet_connected));
            } else if (t instanceof RuntimeException) {
                // onResponse relies on this branch to show server text: a 500 body whose code is
                // not one of the two pass-through values arrives wrapped in a RuntimeException and
                // is reported as onFail(4, server message).
                onFail(4, t.getMessage());
            } else {
                // A plain Throwable is not a RuntimeException, so every Throwable built in
                // onResponse lands here: the HTTP status message it carries is dropped for code 5
                // and the generic string.
                onFail(5, GallopSportApplication.getInstance().getApplicationContext().getString(R.string.error_unknown_exception));
            }
        }
    }

    @Override
    public void onResponse(Call<BaseRespModel<T>> call, Response<BaseRespModel<T>> response) {
        if (!call.isCanceled()) {
            if (response.raw().code() == 200) {
                BaseRespModel<T> model = response.body();
                if (model != null) {
                    // Zero is the only business code treated as success. Any other code is handed
                    // to onFail unchanged.
                    if (model.getCode() == 0L) {
                        onSuccess(model.getMessage(), model.getData());
                    } else {
                        onFail(model.getCode(), model.getMessage());
                    }
                } else {
                    onFailure(call, new Throwable(response.raw().message()));
                }
            } else if (response.raw().code() == 500) {//服务器错误
                BaseRespModel<T> model = null;
                try {
                    // The error body is parsed as a raw BaseRespModel, so only code and message
                    // are read, never a typed payload.
                    model = new Gson().fromJson(response.errorBody().string(), BaseRespModel.class);
                    if (model != null) {
                        // Only these two server codes reach onFail with their own value. Any other
                        // code becomes local code 4 with the server's message.
                        if (model.getCode() == 100000004L || model.getCode() == 100400004L) {
                            onFail(model.getCode(), model.getMessage());
                        } else {
                            onFailure(call, new RuntimeException(model.getMessage()));
                        }
                    } else {
                        onFailure(call, new Throwable(response.raw().message()));
                    }
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    // Both branches wrap the text in a plain Throwable, so onFailure reports code
                    // 5 either way.
                    if (model != null) {
                        onFailure(call, new Throwable(model.getMessage()));
                    } else {
                        onFailure(call, new Throwable(response.raw().message()));
                    }
                }
            } else {
                // Any status other than 200 or 500, for example 404, ends as onFail(5, generic
                // unknown-error string).
                onFailure(call, new Throwable(response.raw().message()));
            }
        }
    }
}
