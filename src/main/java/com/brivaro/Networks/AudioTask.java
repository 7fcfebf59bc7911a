/*
 * Fetches a song page in the background, reads the src of the first audio element's source tags,
 * and hands that URL to the listener on the main thread; a failed fetch or a page without audio
 * gives an empty string instead.
 */
package com.brivaro.Networks;

import android.os.AsyncTask;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class AudioTask extends AsyncTask<Void, Void, String> {

	private String url = "http://www.tamilmp3songslyrics.com";
	private String link;
	private String audioUrl = "";
	private AudioListener listener;

	public AudioTask(AudioListener listener, final String link) {
		this.listener = listener;
		this.link = link;
		this.url += link;
	}

	@Override
	protected String doInBackground(Void... params) {

		try {
			Document document = Jsoup.connect(url).get();
			// get(0) throws IndexOutOfBoundsException when the page has no audio element, and the
			// catch turns that into an empty URL.
			Elements values = document.select("audio").get(0).select("source");
			audioUrl = values.attr("src");
		} catch (IOException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			audioUrl = "";
		}

		return audioUrl;
	}

	@Override
	protected void onPostExecute(String res) {
		super.onPostExecute(res);
		listener.sendAudioUrl(res);
	}
}
