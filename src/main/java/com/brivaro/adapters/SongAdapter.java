/*
 * Lists songs as numbered rows. On tap it offers lyrics, online video, and also online audio when
 * the song's check flag is set. Lyrics go to the listener's showLyrics. Video opens
 * VideoListActivity with the song name as the search keyword. Audio shows the listener's dialog
 * and runs an AudioTask with this adapter as its AudioListener; the URL that comes back is passed
 * to playSong. Each tap checks connectivity first.
 */
package com.brivaro.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaro.Networks.AudioListener;
import com.brivaro.Networks.AudioTask;
import com.brivaro.R;
import com.brivaro.Utils;
import com.brivaro.activity.SongsScreenActivity;
import com.brivaro.activity.VideoListActivity;
import com.brivaro.models.MovieData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> implements AudioListener {
    private List<MovieData> list = new ArrayList<>();
    private OnAsyncTaskCompleteListner listner;
    private Context context;
    private String movieName;

    public SongAdapter(Context context, List<MovieData> songDataList, OnAsyncTaskCompleteListner listner,String movieName) {
        this.context=context;
        list=songDataList;
        this.listner=listner;
        this.movieName =movieName;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.song,parent,false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        // Numbers are one-based: position 0 is shown as "1. " followed by the name.
        holder.songs.setText((position+1)+". "+list.get(position).getEnglishMovie());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class SongViewHolder extends RecyclerView.ViewHolder {
        private TextView songs;
        public SongViewHolder(View itemView) {
            super(itemView);
            songs=itemView.findViewById(R.id.movieName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!Utils.isConnectingToInternet(context)) {

                        // The offline alert needs context to be a SongsScreenActivity, because it
                        // is cast to that type.
                        Utils.showInternetAlert((SongsScreenActivity) context);

                    }else{
                        showDialog(getLayoutPosition());

                    }
                }
            });
        }
    }

    /**
     * The position is fixed when the dialog opens. The chosen action therefore applies to the
     * tapped song, which is read from the list at the moment the choice is made.
     */
    private void showDialog(final int layoutPosition) {
        final CharSequence[] names;

        // The audio entry exists only when isCheck is true. The menu therefore has three entries
        // or two, and the same index can mean different actions.
        if (list.get(layoutPosition).isCheck()) {
            names = new CharSequence[]{"Lyrics", "Play Audio - Online", "Play Video - Online"};
        }else{
            names = new CharSequence[]{"Lyrics", "Play Video - Online"};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Option");
        builder.setItems(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Index 0 is always Lyrics. With three entries, 1 is audio and 2 is video; with
                // two entries, 1 is video. For example, when isCheck is false, tapping the second
                // entry gives which 1 with length 2, so the video branch runs.
                if (which == 0) {
                    listner.showLyrics(list.get(layoutPosition).getEnglishMovie(),list.get(layoutPosition).getMovieLink());
                } else if (which == 1 && names.length == 3) {
                    // The listener's dialog is shown before the audio task starts. The task's
                    // result later arrives through sendAudioUrl.
                    listner.showDialog();

                    new AudioTask(SongAdapter.this, list.get(layoutPosition).getMovieLink()).execute();

                } else if ((which == 1 && names.length == 2) || (which == 2 && names.length == 3)) {
                    Intent intent=new Intent(context, VideoListActivity.class);
                    // The song's English name becomes the search keyword. The adapter's movieName
                    // is passed along separately as its own extra.
                    intent.putExtra("search_keyword",list.get(layoutPosition).getEnglishMovie());

                    intent.putExtra("movieName",movieName);
                    context.startActivity(intent);
                }

            }
        });
        builder.show();

    }


    /**
     * The URL from AudioTask is forwarded for playback. If it fails, the user is told that nothing
     * plays.
     */
    @Override
    public void sendAudioUrl(String audioUrl) {
        try {

            listner.playSong(audioUrl);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Unable to play this song.", Toast.LENGTH_SHORT).show();
        }
    }
}
