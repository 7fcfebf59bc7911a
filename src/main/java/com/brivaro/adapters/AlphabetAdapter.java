/*
 * Shows either a row of selectable options or a list of movies, with the mode fixed once by the
 * type given to the constructor. When the type equals OPTION_TYPE, option rows are inflated and
 * counted from the string list; otherwise movie rows come from the MovieData list. Tapping an
 * option highlights it and starts a CommonAsyncTask with that option's text and the listener.
 * Tapping a movie opens SongsScreenActivity with the movie's link and names. Both click paths
 * check connectivity first and show an alert instead when offline.
 */
package com.brivaro.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaro.Networks.CommonAsyncTask;
import com.brivaro.R;
import com.brivaro.Utils;
import com.brivaro.activity.MovieListActivity;
import com.brivaro.activity.SongsScreenActivity;
import com.brivaro.models.MovieData;

import java.util.ArrayList;
import java.util.List;

/**
 * TYPE never changes after construction, so one instance never mixes option and movie rows. Both
 * lists are kept as the references passed in, so changes made to them elsewhere appear after a
 * notify call.
 */
public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.GenricViewHolder> implements ConstantValues {
    private Context ctContext;
    private List<String> list = new ArrayList<>();
    private List<MovieData> movieDataList = new ArrayList<>();
    int TYPE;
    /**
     * Index of the highlighted option. It starts at 0, so the first option appears selected before
     * any tap.
     */
    int selectedPosition=0;
    OnAsyncTaskCompleteListner listner;

    public AlphabetAdapter(Context context,List<MovieData> movies,List<String> options,int type,OnAsyncTaskCompleteListner listner) {
        this.ctContext = context;
        movieDataList=movies;
        list = options;
        TYPE = type;
        this.listner=listner;
    }

    @Override
    public  GenricViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v;
        GenricViewHolder holder;

        // The row layout depends only on TYPE, not on viewType, so every holder in one adapter is
        // of the same kind.
        if (TYPE == OPTION_TYPE) {
            v = LayoutInflater.from(ctContext).inflate(R.layout.alphabets, parent, false);
            holder = new OptionViewHolder(v);
        } else {
            v = LayoutInflater.from(ctContext).inflate(R.layout.movie_layout, parent, false);

            holder = new MovieViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(GenricViewHolder holder, final int position) {
        holder.showdata(position);
    }

    @Override
    public int getItemCount() {

        // The count comes from whichever list matches the mode. The other list is ignored and may
        // be empty.
        return  (TYPE == OPTION_TYPE) ? list.size() : movieDataList.size();
    }


    public abstract class GenricViewHolder extends RecyclerView.ViewHolder {
        public GenricViewHolder(View v) {
            super(v);
        }

        public abstract void showdata(int position);
    }


    private class MovieViewHolder extends GenricViewHolder {
        private TextView movieName;
        private TextView tamilName;
        public MovieViewHolder(View view) {
            super(view);
            movieName = view.findViewById(R.id.movieName);
            tamilName = view.findViewById(R.id.tamilName);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The offline alert needs ctContext to be a MovieListActivity, because it is
                    // cast to that type.
                    if (!Utils.isConnectingToInternet(ctContext)) {

                        Utils.showInternetAlert((MovieListActivity)ctContext);

                    }else{
                        Intent intent=new Intent(ctContext, SongsScreenActivity.class);
                        // getLayoutPosition picks the row as it is currently laid out. That
                        // movie's link and both names travel as extras to SongsScreenActivity.
                        intent.putExtra("link",movieDataList.get(getLayoutPosition()).getMovieLink());
                        intent.putExtra("englishMovie",movieDataList.get(getLayoutPosition()).getEnglishMovie());
                        intent.putExtra("tamilMovie",movieDataList.get(getLayoutPosition()).getTamilMovie());
                        ctContext.startActivity(intent);
                    }
                }
            });

        }

        @Override
        public void showdata(int pos) {
            movieName.setText(movieDataList.get(pos).getEnglishMovie());
            tamilName.setText(movieDataList.get(pos).getTamilMovie());

        }
    }


    public class OptionViewHolder extends GenricViewHolder  {
        private TextView alphabets;
        private LinearLayout shape;



        public OptionViewHolder(View view) {
            super(view);
            alphabets = view.findViewById(R.id.alphabet);
            shape = view.findViewById(R.id.shape);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isConnectingToInternet(ctContext)) {

                        Utils.showInternetAlert((MovieListActivity)ctContext);

                    }else{
                        // The new index is stored before notifyDataSetChanged, so the rebind
                        // clears the old highlight and marks the tapped row. After that, the
                        // tapped option's text and the listener go to a CommonAsyncTask. For
                        // example, tapping the third option sets selectedPosition to 2.
                        selectedPosition=getLayoutPosition();
                        notifyDataSetChanged();
                        new CommonAsyncTask(ctContext, list.get(getLayoutPosition()),listner).execute();

                    }
                }
            });



        }

        @Override
        public void showdata(int position){
            alphabets.setText(list.get(position));
            // Both branches set the selected state and the text colour, because a recycled holder
            // would otherwise keep the previous row's highlight.
            if (position == selectedPosition) {
                shape.setSelected(true);
                alphabets.setTextColor(ctContext.getResources().getColor(R.color.white));

            } else {
                shape.setSelected(false);
                alphabets.setTextColor(ctContext.getResources().getColor(R.color.alphabet_color));

            }
        }
    }
}
