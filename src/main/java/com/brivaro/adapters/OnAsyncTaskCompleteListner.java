/*
 * Callbacks an activity implements so that adapters and background tasks can hand back movie
 * lists, lyrics, a playback URL and dialog requests.
 */
package com.brivaro.adapters;

import com.brivaro.models.LyricsContent;
import com.brivaro.models.MovieData;

import java.io.IOException;
import java.util.List;

public interface OnAsyncTaskCompleteListner {

   void sendPostResult(List<MovieData> result);
   void showDialog();
   void playSong(String url) throws IOException;
   void showLyrics(String movieName,String movieLink);
   void getLyrics(List<LyricsContent> contentList);




}
