/*
 * Runs the app's launcher against the local site server on the sample data, then prints the letter
 * row and the films listed for the first letter. The server is stopped in finally even if the
 * launch or the printing fails.
 */
package com.brivaro;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.List;

import site.SiteServer;

/**
 * The start command (see README): the site stand-in on the sample data, then the app's launcher
 * under Robolectric, and what its screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        SiteServer site = Host.site(Paths.get("stubs/site/sample.txt"));
        try {
            Activity screen = Host.launch();
            // The whole row of letters, each bound as its adapter binds it when scrolled to.
            RecyclerView letters = screen.findViewById(R.id.alphabets);
            StringBuilder row = new StringBuilder("Letters:");
            // The adapter's count covers all 26 letters, but only rows on screen exist as views.
            // Each holder is therefore created and bound by hand to read its letter.
            for (int i = 0; i < letters.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = letters.getAdapter().createViewHolder(letters, 0);
                letters.getAdapter().bindViewHolder(holder, i);
                row.append(' ').append(((TextView) holder.itemView.findViewById(R.id.alphabet)).getText());
            }
            System.out.println(row);
            RecyclerView movies = screen.findViewById(R.id.movies);
            List<String> english = Host.texts(movies, R.id.movieName);
            List<String> tamil = Host.texts(movies, R.id.tamilName);
            // The heading uses the first letter row on screen, which is the letter loaded at
            // start.
            System.out.println("Films of " + Host.texts(letters, R.id.alphabet).get(0) + ":");
            // The English and Tamil names come from the same rows, so index i pairs them.
            for (int i = 0; i < english.size(); i++) {
                System.out.println("  " + english.get(i) + " | " + tamil.get(i));
            }
        } finally {
            site.stop();
        }
    }
}
