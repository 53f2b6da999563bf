/*
 * Base class of empty callback hooks for success, failure, errors, text messages, raw bytes,
 * streamed responses and completion; subclasses override only the hooks they need.
 */
package com.renvovio.sport.utils.callback;

import okhttp3.Response;

import okio.ByteString;

public abstract class ApiCallback {

  public void onSuccess(int code, String msg) {

  }


  public void onFailure(int code, String msg) {

  }

  public void onError(Throwable e, Response response) {
  }

  public void onMessage(String msg) {
  }

  public void onResponse(ByteString response) {
  }

  public void onNext(Response r) {

  }

  public void onComplete() {

  }
}
