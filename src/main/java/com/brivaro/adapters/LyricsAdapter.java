/*
 * Binds a list of LyricsContent items to rows with three text columns. Each holder looks up its
 * three TextViews once, and showContent fills them for a position on every bind.
 */
package com.brivaro.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaro.R;
import com.brivaro.models.LyricsContent;

import java.util.List;

public class LyricsAdapter extends RecyclerView.Adapter<LyricsAdapter.LyricsViewHolder> {
    private List<LyricsContent> lyricsContentList;
    private Context context;

    public LyricsAdapter(Context context, List<LyricsContent> lyricsContentList){
        this.context=context;
        this.lyricsContentList=lyricsContentList;
    }

    @Override
    public LyricsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.lyrics_content,parent,false);
        return new LyricsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LyricsViewHolder holder, int position) {
        holder.showContent(position);
    }

    @Override
    public int getItemCount() {
        // The row count is read from the list passed to the constructor, so adding to that list
        // takes effect only after a notify call.
        return lyricsContentList.size();
    }


    public class LyricsViewHolder extends RecyclerView.ViewHolder {
        private TextView firstContent;
        private TextView secContent;
        private TextView thirdContent;
        public LyricsViewHolder(View itemView) {
            super(itemView);
            firstContent = itemView.findViewById(R.id.first_content);
            secContent = itemView.findViewById(R.id.second_content);
            thirdContent = itemView.findViewById(R.id.third_content);

        }


        /**
         * Reads the item at the given position from the list on each bind, so the list must still
         * hold that index when the bind happens.
         */
        public void showContent(int position){


            // Appending an empty string turns each value into text. A null first or second column
            // would therefore show as the word null rather than as blank.
            firstContent.setText(lyricsContentList.get(position).getFirstContentCol()+"");
            secContent.setText(lyricsContentList.get(position).getSecondContentCol()+"");

            // The third column is optional. When it is null, a recycled row's old text is cleared.
            if (lyricsContentList.get(position).getThirdContentCol()!=null) {
                thirdContent.setText(lyricsContentList.get(position).getThirdContentCol());
            } else {
                thirdContent.setText("");
            }
        }

    }
}
