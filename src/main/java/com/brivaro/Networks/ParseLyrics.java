/*
 * Fetches a song page and extracts its lyrics as table rows, choosing one of two lyric spans by
 * pos, and falls back to the lyrics image URL when that span is absent. Each table row becomes a
 * LyricsContent holding up to three cell texts. showDialog runs on the main thread before the
 * fetch, and getLyrics receives the list afterwards. An IOException is only printed, leaving the
 * list empty or partly filled.
 */
package com.brivaro.Networks;

import android.content.Context;
import android.os.AsyncTask;

import com.brivaro.adapters.OnAsyncTaskCompleteListner;
import com.brivaro.models.LyricsContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseLyrics extends AsyncTask<Void, Void, Void> {

	private String url = "http://www.tamilmp3songslyrics.com";
	private Context context;
	private List<LyricsContent> lyricsContentList = new ArrayList<LyricsContent>();
	private OnAsyncTaskCompleteListner listner;
	int pos;

	public ParseLyrics(Context context, String link, OnAsyncTaskCompleteListner listner, int pos) {
		this.context = context;
		this.url += link;
		this.listner = listner;
		this.pos = pos;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		listner.showDialog();
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {

			Document document = Jsoup.connect(url).get();
			Elements extractedElements;
			// pos 0 picks the Unicode lyrics span; any other value picks the English one.
			if (pos == 0) {
				extractedElements = document.select("span#ctl00_ContentPlaceHolder1_lblSongLyricsInUnicode");

			} else {
				extractedElements = document.select("span#ctl00_ContentPlaceHolder1_lblSongLyricsInEnglish");
			}

			if (extractedElements != null && extractedElements.size() > 0) {

				extractedElements = extractedElements.select("tbody");
				extractedElements = extractedElements.select("tr");
				// Nested tables are flattened: every tr below any tbody inside the span becomes
				// one entry, even if it has no cells.
				for (Element elements : extractedElements) {
					Elements elem = elements.select("td");

					LyricsContent lyricsContent = new LyricsContent();

					// Cells beyond the third are ignored, and a shorter row leaves the later
					// columns unset; a row with two td fills only the first and second columns.
					for (int i = 0; i < elem.size(); i++) {
						if (i == 0) {
							lyricsContent.setFirstContentCol(elem.get(i).text());
						}
						if (i == 1) {
							lyricsContent.setSecondContentCol(elem.get(i).text());
						}
						if (i == 2) {
							lyricsContent.setThirdContentCol(elem.get(i).text());
						}
					}
					lyricsContentList.add(lyricsContent);
				}
			} else if (extractedElements != null && extractedElements.size() == 0) {
				// No text lyrics; fall back to the lyrics image.
				lyricsContentList.clear();

				// This branch is reached when the chosen span is missing, and it adds at most one
				// image entry.
				extractedElements = document.select("img#ctl00_ContentPlaceHolder1_imgTamilLyrics");
				if (extractedElements.size() > 0) {
					// absUrl resolves src against the page address, so a relative path becomes a
					// full URL.
					String imgSrc = extractedElements.select("img").first().absUrl("src");
					LyricsContent lyricsContent = new LyricsContent();
					lyricsContent.setImages(imgSrc);
					lyricsContentList.add(lyricsContent);
				}

			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		listner.getLyrics(lyricsContentList);
	}
}
