/*
 * Lists films by initial letter. Two AlphabetAdapters share movieDataList and this activity as
 * listener: the horizontal one, in OPTION_TYPE mode, shows the 26 letters, and the vertical one
 * shows the films. The first letter's films are requested at start through CommonAsyncTask, and
 * results end in sendPostResult, which replaces the shared list and refreshes the film list. Each
 * request is bracketed by showDialog and the dismissal in sendPostResult.
 */
package com.brivaro.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivaro.CreateAdView;
import com.brivaro.Networks.CommonAsyncTask;
import com.brivaro.R;
import com.brivaro.Utils;
import com.brivaro.adapters.AlphabetAdapter;
import com.brivaro.adapters.ConstantValues;
import com.brivaro.adapters.OnAsyncTaskCompleteListner;
import com.brivaro.models.LyricsContent;
import com.brivaro.models.MovieData;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a row of letters and the films of the selected letter.
 */
public class MovieListActivity extends AppCompatActivity implements OnAsyncTaskCompleteListner {

    private final List<MovieData> movieDataList = new ArrayList<>();
    private AlphabetAdapter movieAdapter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);

        // Builds "A" through "Z" in order, 26 entries. Index 0 is the letter loaded at start.
        List<String> letters = new ArrayList<>();
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            letters.add(String.valueOf(letter));
        }
        RecyclerView alphabets = findViewById(R.id.alphabets);
        alphabets.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters hold the same movieDataList and this activity as listener, so results from
        // a letter tap land in sendPostResult too.
        alphabets.setAdapter(new AlphabetAdapter(this, movieDataList, letters, ConstantValues.OPTION_TYPE, this));

        RecyclerView movies = findViewById(R.id.movies);
        movies.setLayoutManager(new LinearLayoutManager(this));
        movieAdapter = new AlphabetAdapter(this, movieDataList, letters, 0, this);
        movies.setAdapter(movieAdapter);

        CreateAdView.getInstance(this).setSingletonAdview(this);
        CreateAdView.getInterstitial(this);

        // The first letter is the highlighted one.
        if (Utils.isConnectingToInternet(this)) {
            new CommonAsyncTask(this, letters.get(0), this).execute();
        } else {
            Utils.showInternetAlert(this);
        }
    }

    @Override
    public void sendPostResult(List<MovieData> result) {
        // The dialog may never have opened, for example when a result arrives without showDialog
        // having run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Clearing in place keeps the one list object that both adapters hold. A new list would
        // leave the adapters showing the old one.
        movieDataList.clear();
        movieDataList.addAll(result);
        // Only the film list is notified, because the letter row does not depend on the films.
        movieAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDialog() {
        progressDialog = ProgressDialog.show(this, null, "Loading...");
    }

    @Override
    public void playSong(String url) {
    }

    @Override
    public void showLyrics(String movieName, String movieLink) {
    }

    @Override
    public void getLyrics(List<LyricsContent> contentList) {
    }
}
