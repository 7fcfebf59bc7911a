/*
 * Shows one page of a song's lyrics. ParseLyrics is started with the "link" and "pos" arguments
 * and this fragment as its listener, and its rows come back through getLyrics. getLyrics either
 * fills the RecyclerView through LyricsAdapter or, when the first row carries an image URL, hands
 * that URL to ImageTask, which downloads the bitmap off the main thread and puts it into the
 * ImageView. getLyrics dismisses the dialog that showDialog opened, so showDialog has to run
 * first. The remaining listener methods are empty because this page only takes lyrics.
 */
package com.brivaro;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivaro.Networks.ParseLyrics;
import com.brivaro.adapters.LyricsAdapter;
import com.brivaro.adapters.OnAsyncTaskCompleteListner;
import com.brivaro.models.LyricsContent;
import com.brivaro.models.MovieData;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * One lyrics page: the rows of the language that the "pos" argument picks (0 Tamil, 1 English) for
 * the song page in "link", or the lyrics image where the page has only that.
 */
public class TamilLyricsFragment extends Fragment implements OnAsyncTaskCompleteListner {

    private RecyclerView lyrics;
    private ImageView lyricsImage;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lyrics, container, false);
        lyrics = view.findViewById(R.id.lyrics);
        // Without a layout manager a RecyclerView lays out no rows; this one is a plain vertical
        // list.
        lyrics.setLayoutManager(new LinearLayoutManager(getActivity()));
        lyricsImage = view.findViewById(R.id.lyricsImage);

        // getArguments() must carry "link" and "pos". The task starts on every view creation, so a
        // recreated view fetches the page again.
        new ParseLyrics(getActivity(), getArguments().getString("link"), this, getArguments().getInt("pos")).execute();
        return view;
    }

    @Override
    public void showDialog() {
        progressDialog = ProgressDialog.show(getActivity(), null, "Loading...");
    }

    @Override
    public void getLyrics(List<LyricsContent> contentList) {
        progressDialog.dismiss();
        // An image in the first row takes precedence, and the text rows are then never shown. An
        // empty list falls through to the adapter and shows no rows.
        if (!contentList.isEmpty() && contentList.get(0).getImages() != null) {
            new ImageTask().execute(contentList.get(0).getImages());
        } else {
            lyrics.setAdapter(new LyricsAdapter(getActivity(), contentList));
        }
    }

    @Override
    public void sendPostResult(List<MovieData> result) {
    }

    @Override
    public void playSong(String url) {
    }

    @Override
    public void showLyrics(String movieName, String movieLink) {
    }

    /**
     * Downloads the lyrics image and shows it.
     */
    private class ImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... urls) {
            // try-with-resources closes the stream whether decoding succeeds or fails.
            // decodeStream yields null for data it cannot decode.
            try (InputStream in = new URL(urls[0]).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                // The null reaches onPostExecute, which then clears the ImageView instead of
                // showing an image.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            lyricsImage.setImageBitmap(bitmap);
        }
    }
}
