/*
 * Plain Activity base that calls the onBeforSetContentView hook right after super.onCreate, for
 * subclasses to override.
 */
package com.dralabex.account.login.base;

import android.app.Activity;
import android.os.Bundle;

public class AccountBaseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforSetContentView();
    }

    protected void onBeforSetContentView() {}
}
