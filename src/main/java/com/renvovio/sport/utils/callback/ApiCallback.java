package com.renvovio.sport.utils.callback;

import j.f0;

import k.h_2;

/**
 * Every hook is a no-op, so subclasses override only the events they need.
 */
public abstract class ApiCallback {

  public void onSuccess(int code, String msg) {

  }


  public void onFailure(int code, String msg) {

  }

  public void onError(Throwable e, f0 response) {
  }

  public void onMessage(String msg) {
  }

  public void onResponse(h_2 response) {
  }

  public void onNext(f0 r) {

  }

  public void onComplete() {

  }
}
