/*
 * Titles the screen with the songName extra and gives the link extra to LyricsAdapterTab, which
 * builds the pager's pages for that song. It then attaches the banner through CreateAdView.
 */
package com.brivaro.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.brivaro.CreateAdView;
import com.brivaro.R;
import com.brivaro.adapters.LyricsAdapterTab;

/**
 * A song's lyrics (extras songName and link) in two tabs, Tamil and English.
 */
public class LyricsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics);
        setTitle(getIntent().getStringExtra("songName"));

        ViewPager pager = findViewById(R.id.pager);
        // The pages are the activity's own fragments, added through its support fragment manager,
        // so they can be read back from that manager by position.
        pager.setAdapter(new LyricsAdapterTab(getSupportFragmentManager(), getIntent().getStringExtra("link")));

        CreateAdView.getInstance(this).setSingletonAdview(this);
    }
}
