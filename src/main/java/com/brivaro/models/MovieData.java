/*
 * Holds a film or song row as plain fields with getters and setters, and flattens it into a
 * Parcel.
 */
package com.brivaro.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A film, or one of its songs: the page link, the English and Tamil names, and check, which marks a
 * song that has audio.
 */
public class MovieData implements Parcelable {

    private String movieLink;
    private String englishMovie;
    private String tamilMovie;
    /**
     * The default constructor leaves the three strings null and check false until the setters run.
     */
    private boolean check;

    public MovieData() {
    }

    public String getMovieLink() { return movieLink; }
    public void setMovieLink(String movieLink) { this.movieLink = movieLink; }

    public String getEnglishMovie() { return englishMovie; }
    public void setEnglishMovie(String englishMovie) { this.englishMovie = englishMovie; }

    public String getTamilMovie() { return tamilMovie; }
    public void setTamilMovie(String tamilMovie) { this.tamilMovie = tamilMovie; }

    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the link, the English name, the Tamil name, and then check as a single byte, 1
        // for true and 0 for false. Anything reading this parcel must read the same fields in the
        // same order.
        dest.writeString(movieLink);
        dest.writeString(englishMovie);
        dest.writeString(tamilMovie);
        dest.writeByte((byte) (check ? 1 : 0));
    }
}
