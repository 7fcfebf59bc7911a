/*
 * Tests the lyrics screen against one film with three songs. Vaanam has text rows, Nadhi only an
 * image, and Poo has an English line that lacks a third part. Screens start through Host.start
 * with the extras the songs screen passes, and pages are read back as the fragments the ViewPager
 * created. JUnit runs the rule's before() ahead of writeImage, so the folder and server exist when
 * the image is written beside the data.
 */
package com.brivaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaro.activity.LyricsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The lyrics screen, its Tamil and English pages, and ParseLyrics' rules. */
@RunWith(RobolectricTestRunner.class)
public class LyricsActivityTest {

    @Rule
    public SiteRule site = new SiteRule("movie Amudham | அமுதம்",
            "song Vaanam", "tamil வானம் | நீலம்", "english Vaanam | Neelam | The sky is blue",
            "song Nadhi", "image nadhi.png",
            "song Poo", "tamil பூ | மலர்", "english Poo | Malar | A flower", "english Malar | Poo");

    @Before
    public void writeImage() throws Exception {
        // A 6 by 3 PNG. Its width, 6, is what the image test checks on the downloaded bitmap.
        ImageIO.write(new BufferedImage(6, 3, BufferedImage.TYPE_INT_RGB), "png", site.file("nadhi.png").toFile());
    }

    /** The lyrics screen for a song page, started as the songs screen starts it. */
    private static AppCompatActivity lyrics(String link) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricsActivity.class);
        intent.putExtra("songName", "Song");
        intent.putExtra("link", link);
        return Host.start(intent);
    }

    private static Fragment page(AppCompatActivity screen, int position) {
        // Both pages exist, because a ViewPager keeps the page beside the current one. The
        // fragment manager lists them in the order added, Tamil first and English second.
        return screen.getSupportFragmentManager().getFragments().get(position);
    }

    private static List<String> column(Fragment page, int id) {
        return Host.texts((RecyclerView) page.getView().findViewById(R.id.lyrics), id);
    }

    @Test
    public void choosingLyricsShowsTheTamilAndEnglishRows() throws Exception {
        // Taps the first song, Vaanam, then option 0, Lyrics. Host.next starts the LyricsActivity
        // that the option launched.
        SongsScreenActivityTest.tapSong(SongsScreenActivityTest.songsScreen(), 0);
        SongsScreenActivityTest.options().performItemClick(null, 0, 0);
        AppCompatActivity screen = Host.next();

        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals("Vaanam", screen.getTitle().toString());
        assertEquals("Tamil", pager.getAdapter().getPageTitle(0));
        assertEquals("English", pager.getAdapter().getPageTitle(1));
        // Each data line becomes one row, with its parts split into the first, second and third
        // columns.
        assertEquals(Arrays.asList("வானம்"), column(page(screen, 0), R.id.first_content));
        assertEquals(Arrays.asList("நீலம்"), column(page(screen, 0), R.id.second_content));
        assertEquals(Arrays.asList("Vaanam"), column(page(screen, 1), R.id.first_content));
        assertEquals(Arrays.asList("The sky is blue"), column(page(screen, 1), R.id.third_content));
    }

    @Test
    public void aSongWhoseLyricsAreAnImageShowsIt() throws Exception {
        // Song index 1 of film 0 is Nadhi, whose data has only an image.
        AppCompatActivity screen = lyrics("/song.aspx?m=0&s=1");
        ImageView image = page(screen, 0).getView().findViewById(R.id.lyricsImage);

        // The bitmap comes from ImageTask after the lyrics result has closed the dialog, so the
        // test waits for the drawable itself.
        Host.await(() -> image.getDrawable() != null);

        assertEquals(6, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aMissingThirdColumnStaysEmptyEvenInARecycledRowAndAFailedPageListsNothing() throws Exception {
        AppCompatActivity screen = lyrics("/song.aspx?m=0&s=2");
        RecyclerView english = page(screen, 1).getView().findViewById(R.id.lyrics);
        // Poo's English data has two lines, and the second, Malar | Poo, has no third part.
        assertEquals(Arrays.asList("Malar", "Poo"), Host.texts(english, R.id.second_content));
        assertEquals(Arrays.asList("A flower", ""), Host.texts(english, R.id.third_content));
        // A row that showed a third column, recycled for one without it.
        RecyclerView.ViewHolder row = english.getAdapter().createViewHolder(english, 0);
        english.getAdapter().bindViewHolder(row, 0);
        english.getAdapter().bindViewHolder(row, 1);
        // If binding did not reset the third column, this would still read "A flower" from row 0.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.third_content)).getText().toString());

        // Song index 9 doesn't exist, so the page lists no rows and sets no image.
        screen = lyrics("/song.aspx?m=0&s=9");
        assertEquals(0, column(page(screen, 0), R.id.first_content).size());
        assertNull(((ImageView) page(screen, 0).getView().findViewById(R.id.lyricsImage)).getDrawable());
    }
}
