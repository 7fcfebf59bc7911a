/*
 * Tests the songs screen of one film, Amudham, which has a song with audio, Vaanam, and one
 * without, Nadhi. Each test reaches the screen as a user would, through the launcher and a tap on
 * the first film, and then drives the option dialog that a song tap opens. Playback runs on
 * ShadowMediaPlayer, which needs each data source registered beforehand. The ad test checks where
 * the single banner sits as screens change and that the interstitial shows.
 */
package com.brivaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.brivaro.activity.MovieListActivity;
import com.brivaro.activity.SongsScreenActivity;
import com.brivaro.activity.VideoListActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A film's songs, their options, audio, video, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class SongsScreenActivityTest {

    @Rule
    public SiteRule site = new SiteRule("movie Amudham | அமுதம்", "song Vaanam | vaanam.wav", "song Nadhi");

    /** The launcher, a tap on its first film, and the songs screen that the tap starts. */
    static Activity songsScreen() throws Exception {
        Activity movies = Host.launch();
        ((RecyclerView) movies.findViewById(R.id.movies)).findViewHolderForAdapterPosition(0).itemView.performClick();
        return Host.next();
    }

    static void tapSong(Activity screen, int position) {
        ((RecyclerView) screen.findViewById(R.id.songs)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling lets the tap's dialog show before options() reads the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView options() {
        // The option dialog is a support-library AlertDialog, and its ListView holds the option
        // names in order.
        return ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    private static List<String> optionNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < options().getCount(); i++) {
            names.add(options().getItemAtPosition(i).toString());
        }
        return names;
    }

    @Test
    public void aTapOnAFilmListsItsSongsNumbered() throws Exception {
        Activity screen = songsScreen();

        assertEquals(SongsScreenActivity.class, screen.getClass());
        // Songs are numbered from 1, in data order.
        assertEquals(Arrays.asList("1. Vaanam", "2. Nadhi"), Host.texts((RecyclerView) screen.findViewById(R.id.songs), R.id.movieName));
    }

    @Test
    public void aTapOnASongOffersAudioOnlyWhereTheSongHasIt() throws Exception {
        Activity screen = songsScreen();

        tapSong(screen, 0);
        // Only Vaanam has an audio file in its data, so only Vaanam gets Play Audio. This shifts
        // the positions: 1 is Play Audio for Vaanam and Play Video for Nadhi.
        assertEquals(Arrays.asList("Lyrics", "Play Audio - Online", "Play Video - Online"), optionNames());
        tapSong(screen, 1);
        assertEquals(Arrays.asList("Lyrics", "Play Video - Online"), optionNames());
    }

    @Test
    public void playAudioPlaysTheSongPagesAudio() throws Exception {
        String audio = "http://www.tamilmp3songslyrics.com/files/vaanam.wav";
        // ShadowMediaPlayer prepares only sources registered with media info. This one is 1000 ms
        // long with no preparation delay, so onPrepared and start follow at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The listener records every player the activity creates, so the test can reach the one
        // playSong made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity screen = songsScreen();

        tapSong(screen, 0);
        options().performItemClick(null, 1, 1);
        // Waits until that player is playing, which shows that onPrepared has called start.
        Host.await(() -> !players.isEmpty() && players.get(0).isPlaying());

        assertEquals(DataSource.toDataSource(audio), shadowOf(players.get(0)).getDataSource());
    }

    @Test
    public void playAudioEndsTheLoadingWhenTheSongPageHasNoAudio() throws Exception {
        // A device's MediaPlayer fails so on an empty path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(""), new FileNotFoundException(""));
        Activity screen = songsScreen();
        tapSong(screen, 0);
        // The site drops the song's audio after the list has shown it.
        Files.write(site.file("later.txt"), Arrays.asList("movie Amudham | அமுதம்", "song Vaanam", "song Nadhi"));
        // The new server takes a new port, and Host.site repoints the proxy at it.
        site.server.stop();
        site.server = Host.site(site.file("later.txt"));

        // The dialog was built before the data changed, so position 1 is still Play Audio, while
        // the page now yields an empty audio path.
        options().performItemClick(null, 1, 1);

        // Passes only if the loading dialog closes even though setDataSource throws.
        Host.await(Host::loaded);
    }

    @Test
    public void playVideoSearchesTheFilmAndTheSong() throws Exception {
        Activity screen = songsScreen();

        tapSong(screen, 1);
        // For Nadhi, position 1 is Play Video, which starts VideoListActivity.
        options().performItemClick(null, 1, 1);
        Activity videos = Host.next();

        assertEquals(VideoListActivity.class, videos.getClass());
        assertEquals("Nadhi", videos.getTitle().toString());
        // The search text is the film name, then the song name, with the space escaped.
        assertEquals("https://www.youtube.com/results?search_query=Amudham%20Nadhi",
                shadowOf((WebView) videos.findViewById(R.id.videos)).getLastLoadedUrl());
    }

    @Test
    public void offlineATapOnASongShowsTheInternetAlert() throws Exception {
        Activity screen = songsScreen();
        // The network goes down only after the list has loaded, so the check happens at the tap.
        Host.offline();

        tapSong(screen, 0);

        MovieListActivityTest.assertAlert(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theAdBarShowsTheBannerOnceLoadedAndTheSongsScreenTheInterstitial() throws Exception {
        // The activity is only created, not resumed or idled, so the ad bar is still hidden.
        Activity movies = Robolectric.buildActivity(MovieListActivity.class).create().get();
        View bar = movies.findViewById(R.id.add);
        assertEquals(View.GONE, bar.getVisibility());

        // Idling runs the posted ad work, after which the bar shows with an AdView as its first
        // child.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(((android.view.ViewGroup) bar).getChildAt(0) instanceof AdView);

        songsScreen();
        // The songs screen took the one shared banner, so setting it on the launcher again must
        // move the same AdView back into the launcher's bar.
        CreateAdView.getInstance().setSingletonAdview(movies);
        assertSame(bar, CreateAdView.adView.getParent());
        boolean shown = false;
        // The interstitial shows as an AlertDialog with the message "Ad". Any shown dialog
        // matching that counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown |= dialog instanceof AlertDialog && "Ad".equals(shadowOf((AlertDialog) dialog).getMessage().toString());
        }
        assertTrue(shown);
    }
}
