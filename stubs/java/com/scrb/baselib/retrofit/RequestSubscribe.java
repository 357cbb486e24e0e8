package com.scrb.baselib.retrofit;

import com.google.gson.JsonParseException;
import com.scrb.baselib.net.ExceptBean;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/** Stand-in for the app's base library (not served): hands a reply to onRequestSuccess and any failure to onRequestError. */
public abstract class RequestSubscribe<T> implements Observer<T> {
    protected abstract void onRequestSuccess(T response);

    protected abstract void onRequestError(ExceptBean e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onRequestSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onRequestError(new ExceptBean(((HttpException) e).code(), "服务器错误：" + ((HttpException) e).code()));
        } else if (e instanceof JsonParseException) {
            onRequestError(new ExceptBean(-2, "数据解析错误：" + e.getMessage()));
        } else if (e instanceof IOException) {
            onRequestError(new ExceptBean(-1, "网络连接失败：" + e.getMessage()));
        } else {
            onRequestError(new ExceptBean(-3, "请求失败：" + e));
        }
    }

    @Override
    public void onComplete() {
    }
}
