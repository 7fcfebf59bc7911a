/*
 * Downloads the index page for one starting letter and turns each data row of the content table
 * into a MovieData with an English title, a Tamil title and a link. The listener's showDialog runs
 * on the main thread before the fetch, and sendPostResult receives the finished list afterwards. A
 * network failure is only printed, so the listener gets an empty or partly filled list rather than
 * an error.
 */
package com.brivaro.Networks;

import android.content.Context;
import android.os.AsyncTask;

import com.brivaro.adapters.OnAsyncTaskCompleteListner;
import com.brivaro.models.MovieData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CommonAsyncTask extends AsyncTask<Void, List<MovieData>, List<MovieData>> {

	/**
	 * The letter is appended directly to this query string, so "A" ends the address with Letter=A.
	 */
	private String url = "http://www.tamilmp3songslyrics.com/default.aspx?Letter=";
	private String letter;
	private List<MovieData> movieDataList = new ArrayList<MovieData>();

	private OnAsyncTaskCompleteListner listner;
	private Context ctx;

	public CommonAsyncTask(Context ctx, String item, OnAsyncTaskCompleteListner listner) {
		this.letter = item;
		this.ctx = ctx;
		this.listner = listner;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		listner.showDialog();
	}

	@Override
	protected List<MovieData> doInBackground(Void... params) {
		parseHtmlSite();
		return movieDataList;
	}

	private void parseHtmlSite() {
		int count = 0;
		try {

			Document document = Jsoup.connect(url + letter).userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36").get();
			Elements mainTable = document.select("table.newcontent");

			if (mainTable != null) {

				Elements tableContent = mainTable.select("tbody");

				tableContent = tableContent.select("tr");
				// Rows from every matched table body are walked as one sequence, so count skips
				// only the very first row overall, not the first row of each table.
				for (Element element : tableContent) {

					// The first row is the table header.
					if (count == 0) {
						count++;
						continue;
					} else {
						Elements link = element.select("a");

						String englishMovie = link.get(0).text();
						String tamilMovie = link.get(1).text();
						// attr on an Elements list returns the href of the first anchor that has
						// one, so the link normally belongs to the first title anchor.
						String movieLink = link.attr("href");

						MovieData movieData = new MovieData();
						movieData.setMovieLink(movieLink);
						movieData.setEnglishMovie(englishMovie);
						movieData.setTamilMovie(tamilMovie);
						movieDataList.add(movieData);
						count++;
					}
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(List<MovieData> movieDataList) {
		super.onPostExecute(movieDataList);
		listner.sendPostResult(movieDataList);

	}
}
