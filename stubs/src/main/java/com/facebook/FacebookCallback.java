// Stand-in for the Facebook SDK's FacebookCallback: how a sign-in ends.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();
}
