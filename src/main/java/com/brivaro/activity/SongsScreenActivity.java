/*
 * Lists a film's songs and acts on the options chosen for them. SongAsyncTask loads the songs from
 * the link extra, and sendPostResult copies them into songDataList, which SongAdapter shows.
 * SongAdapter gets this activity as listener: playSong streams a song's audio and showLyrics opens
 * LyricsActivity. One MediaPlayer is kept at a time, replaced on each play and released in
 * onDestroy. The progress dialog is closed when songs arrive or when playback is requested.
 */
package com.brivaro.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brivaro.CreateAdView;
import com.brivaro.Networks.SongAsyncTask;
import com.brivaro.R;
import com.brivaro.adapters.OnAsyncTaskCompleteListner;
import com.brivaro.adapters.SongAdapter;
import com.brivaro.models.LyricsContent;
import com.brivaro.models.MovieData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A film's songs, started with the extras link, englishMovie and tamilMovie.
 */
public class SongsScreenActivity extends AppCompatActivity implements OnAsyncTaskCompleteListner {

    private final List<MovieData> songDataList = new ArrayList<>();
    private SongAdapter songAdapter;
    private ProgressDialog progressDialog;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs);

        Intent intent = getIntent();
        String englishMovie = intent.getStringExtra("englishMovie");
        ((TextView) findViewById(R.id.movieName)).setText(englishMovie);
        ((TextView) findViewById(R.id.tamilName)).setText(intent.getStringExtra("tamilMovie"));

        RecyclerView songs = findViewById(R.id.songs);
        songs.setLayoutManager(new LinearLayoutManager(this));
        songAdapter = new SongAdapter(this, songDataList, this, englishMovie);
        songs.setAdapter(songAdapter);

        CreateAdView.getInstance(this).setSingletonAdview(this);
        CreateAdView.showInterstitial();

        // Starting the task last ensures the adapter and list exist before any result can arrive.
        new SongAsyncTask(this, intent.getStringExtra("link"), this).execute();
    }

    @Override
    public void sendPostResult(List<MovieData> result) {
        dismissDialog();
        songDataList.clear();
        songDataList.addAll(result);
        songAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDialog() {
        progressDialog = ProgressDialog.show(this, null, "Loading...");
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void playSong(String url) throws IOException {
        // Closing the dialog before setDataSource means it still goes away when setDataSource
        // throws, for example on a song page with no audio. The IOException is then passed on to
        // the caller.
        dismissDialog();
        // Releasing the previous player frees its resources before the new one is made, so two
        // songs never play at once.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(url);
        // prepareAsync returns at once. Playback starts in onPrepared once the stream is ready,
        // because calling start before preparation ends is an illegal state for MediaPlayer.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });
        mediaPlayer.prepareAsync();
    }

    @Override
    public void showLyrics(String movieName, String movieLink) {
        // songName and link are the extras LyricsActivity reads for its title and pages.
        Intent intent = new Intent(this, LyricsActivity.class);
        intent.putExtra("songName", movieName);
        intent.putExtra("link", movieLink);
        startActivity(intent);
    }

    @Override
    public void getLyrics(List<LyricsContent> contentList) {
    }

    @Override
    protected void onDestroy() {
        // Stops and frees the player when the screen goes away. The null reset keeps a later
        // playSong or onDestroy from releasing it twice.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
