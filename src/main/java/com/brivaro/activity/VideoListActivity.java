/*
 * Opens a video search for the film name plus the song name in a WebView, and titles the screen
 * with the song.
 */
package com.brivaro.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivaro.CreateAdView;
import com.brivaro.R;

/**
 * The online videos found for a song (extra search_keyword) of a film (extra movieName), shown in a
 * WebView where the user picks and plays one.
 */
public class VideoListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        String song = getIntent().getStringExtra("search_keyword");
        setTitle(song);

        WebView videos = findViewById(R.id.videos);
        videos.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links, such as a chosen video, loading inside this WebView
        // instead of handing them to another app.
        videos.setWebViewClient(new WebViewClient());
        // Uri.encode escapes the space and any non-ASCII text. For example, movieName "Amudham"
        // and song "Nadhi" give the query Amudham%20Nadhi.
        videos.loadUrl("https://www.youtube.com/results?search_query="
                + Uri.encode(getIntent().getStringExtra("movieName") + " " + song));

        CreateAdView.getInstance(this).setSingletonAdview(this);
    }
}
