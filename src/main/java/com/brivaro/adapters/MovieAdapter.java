/*
 * Feeds MovieData items to a list widget and shows each movie's English and Tamil names in a
 * movie_layout row. Rows are recycled. A new view gets a MyViewHolder stored as its tag, and a
 * reused view gets its holder back from that tag.
 */
package com.brivaro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.models.MovieData;

import java.util.ArrayList;
import java.util.List;

public class MovieAdapter extends BaseAdapter {
    private Context ctContext;
    private List<MovieData> movieDataList = new ArrayList<>();
    /**
     * A scratch slot that is overwritten on every getView call. It carries no state from one row
     * to the next.
     */
    private MyViewHolder holder = null;
    OnAsyncTaskCompleteListner listner;
    public MovieAdapter(Context con,List<MovieData> dataList,OnAsyncTaskCompleteListner listner) {
        this.ctContext = con;
        movieDataList = dataList;
        this.listner=listner;
    }

    @Override
    public int getCount() {
        return movieDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return movieDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so a given id points to a different movie once the list
        // changes.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

        if (view == null) {
            holder = new MyViewHolder();
            view = LayoutInflater.from(ctContext).inflate(R.layout.movie_layout, viewGroup, false);
            holder.movieName = view.findViewById(R.id.movieName);
            holder.tamilName = view.findViewById(R.id.tamilName);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }

        // Both texts are set on every call, including for reused views, so text left from another
        // movie is always replaced.
        holder.movieName.setText(movieDataList.get(pos).getEnglishMovie());
        holder.tamilName.setText(movieDataList.get(pos).getTamilMovie());

        return view;
    }

    private class MyViewHolder {
        private TextView movieName;
        private TextView tamilName;


    }
}
