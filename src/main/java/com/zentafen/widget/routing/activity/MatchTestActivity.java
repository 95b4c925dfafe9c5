package com.zentafen.widget.routing.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbezo.maps.databinding.ActivityMatchTestBinding;

/**
 * Developer page for map-matching tests: a web view with scripts on, showing the page given as
 * the intent's data, if any.
 */
public class MatchTestActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMatchTestBinding binding = ActivityMatchTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.matchTestWeb.getSettings().setJavaScriptEnabled(true);
        if (getIntent().getData() != null) {
            binding.matchTestWeb.loadUrl(getIntent().getData().toString());
        }
    }
}
