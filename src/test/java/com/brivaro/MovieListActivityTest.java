/*
 * Tests the launcher with four films: two under A, kept in data order, one under B, one under I,
 * and none under C. Letters are tapped through their row views, and each tap waits until the
 * loading dialog closes. A failed page and an offline device are each expected to leave the film
 * list empty.
 */
package com.brivaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The start, and the films of a tapped letter. */
@RunWith(RobolectricTestRunner.class)
public class MovieListActivityTest {

    @Rule
    public SiteRule site = new SiteRule("movie Aval | அவள்", "movie Ilai | இலை", "movie Agal | அகல்", "movie Bommai | பொம்மை");

    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static void tapLetter(Activity screen, int position) {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so only
        // letters on screen can be tapped this way.
        list(screen, R.id.alphabets).findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.await(Host::loaded);
    }

    private static boolean highlighted(Activity screen, int position) {
        return list(screen, R.id.alphabets).findViewHolderForAdapterPosition(position).itemView.isSelected();
    }

    @Test
    public void startListsTheLettersAndTheFirstLettersFilms() throws Exception {
        Activity screen = Host.launch();

        assertEquals(26, list(screen, R.id.alphabets).getAdapter().getItemCount());
        assertEquals("A", Host.texts(list(screen, R.id.alphabets), R.id.alphabet).get(0));
        assertTrue(highlighted(screen, 0));
        // Ilai sits between Aval and Agal in the data but is left out, because only films starting
        // with A are listed, in data order.
        assertEquals(Arrays.asList("Aval", "Agal"), Host.texts(list(screen, R.id.movies), R.id.movieName));
        assertEquals(Arrays.asList("அவள்", "அகல்"), Host.texts(list(screen, R.id.movies), R.id.tamilName));
    }

    @Test
    public void tapOnALetterHighlightsItAndListsItsFilms() throws Exception {
        Activity screen = Host.launch();

        tapLetter(screen, 1);

        assertTrue(highlighted(screen, 1));
        assertFalse(highlighted(screen, 0));
        assertEquals(Arrays.asList("Bommai"), Host.texts(list(screen, R.id.movies), R.id.movieName));
    }

    @Test
    public void aLetterWithNoFilmsOrAPageThatFailsListsNothing() throws Exception {
        Activity screen = Host.launch();

        tapLetter(screen, 2);
        // C has no films, so the shared list must be emptied rather than left holding the previous
        // letter's films.
        assertEquals(0, list(screen, R.id.movies).getAdapter().getItemCount());

        tapLetter(screen, 1);
        // Stopping the server after B has loaded makes A's request fail. The list then holds
        // nothing rather than B's film.
        site.server.stop();
        tapLetter(screen, 0);
        assertEquals(0, list(screen, R.id.movies).getAdapter().getItemCount());
    }

    @Test
    public void offlineTheStartAndATapShowTheInternetAlert() throws Exception {
        Host.offline();

        // Offline at start, the launcher shows the alert and starts no request.
        Activity screen = Host.launch();
        assertAlert(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().dismiss();

        // A letter tap also checks the network first. Nothing was ever loaded, so the list stays
        // empty.
        tapLetter(screen, 1);
        assertAlert(ShadowDialog.getLatestDialog());
        assertEquals(0, list(screen, R.id.movies).getAdapter().getItemCount());
    }

    static void assertAlert(Dialog dialog) {
        assertTrue(dialog.isShowing());
        // The message is read from the dialog's standard android.R.id.message view.
        assertEquals("There is no internet connection. Please connect and try again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
