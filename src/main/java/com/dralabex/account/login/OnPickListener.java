package com.dralabex.account.login;

public interface OnPickListener<T> {
    void onPicked(int position, T value);

    void onCancel();
}
