/*
 * Fetches a movie's page and turns each data row of the content table into a MovieData with its
 * song title, its link and a check flag. The listener's showDialog runs on the main thread before
 * the fetch, and sendPostResult receives the list afterwards. An IOException is only printed, so
 * the listener gets whatever rows were parsed before it, possibly none.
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

public class SongAsyncTask extends AsyncTask<Void, List<MovieData>, List<MovieData>> {

	private String url = "http://www.tamilmp3songslyrics.com";
	private List<MovieData> movieDataList = new ArrayList<MovieData>();

	private OnAsyncTaskCompleteListner listner;

	private Context ctx;

	public SongAsyncTask(Context ctx, String link, OnAsyncTaskCompleteListner listner) {
		this.url = url + link;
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

			Document document = Jsoup.connect(url).get();
			Elements mainTable = document.select("table.newcontent");

			if (mainTable != null) {

				Elements tableContent = mainTable.select("tbody");

				tableContent = tableContent.select("tr");
				// count serves only to skip the first row across all matched tables and never
				// indexes rows.
				for (Element element : tableContent) {

					// The first row is the table header.
					if (count == 0) {
						count++;
						continue;
					} else {
						// The check flag records whether the row's second td contains any img
						// element.
						Elements imgEle = element.select("td").get(1).select("img");
						Elements link = element.select("a");

						MovieData movieData = new MovieData();
						if (imgEle.size() > 0) {
							movieData.setCheck(true);
						} else {
							movieData.setCheck(false);
						}

						// href comes from the first anchor that has one, while the title is the
						// text of the first anchor, so both normally describe the same song.
						String movieLink = link.attr("href");
						String englishMovie = link.get(0).text();

						movieData.setMovieLink(movieLink);
						movieData.setEnglishMovie(englishMovie);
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
