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

/**
 * Shows one row per LyricsContent, with up to three text columns.
 */
public class LyricsAdapter extends RecyclerView.Adapter<LyricsAdapter.MyAdapter> {
    private List<LyricsContent> lyricsContentList;
    private Context context;

    public LyricsAdapter(Context context, List<LyricsContent> lyricsContentList){
        this.context=context;
        this.lyricsContentList=lyricsContentList;
    }

    @Override
    public MyAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.lyrics_content,parent,false);
        return new MyAdapter(view);
    }

    @Override
    public void onBindViewHolder(MyAdapter holder, int position) {
        holder.showContent(position);
    }

    @Override
    public int getItemCount() {
        return lyricsContentList.size();
    }


    public class MyAdapter extends RecyclerView.ViewHolder {
        private TextView firstContent;
        private TextView secContent;
        private TextView thirdContent;
        public MyAdapter(View itemView) {
            super(itemView);
            firstContent = (TextView)itemView.findViewById(R.id.first_content);
            secContent = (TextView)itemView.findViewById(R.id.second_content);
            thirdContent = (TextView)itemView.findViewById(R.id.third_content);

        }


        public void showContent(int positions){


            // Appending "" turns each column value into a String before it is passed to setText.
            firstContent.setText(lyricsContentList.get(positions).getFirstContentCol()+"");
            secContent.setText(lyricsContentList.get(positions).getSecondContentCol()+"");

            // The third column is optional. When it is null, a recycled row's old text is cleared.
            if (lyricsContentList.get(positions).getThirdContentCol()!=null) {
                thirdContent.setText(lyricsContentList.get(positions).getThirdContentCol()+"");
            } else {
                thirdContent.setText("");
            }
        }

    }
}
