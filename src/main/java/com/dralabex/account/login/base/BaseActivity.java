package com.dralabex.account.login.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the login screens; each screen handles its views' clicks in {@link #onClick}.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
}
