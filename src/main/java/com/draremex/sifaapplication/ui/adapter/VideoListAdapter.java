/*
 * Lists the videos of a module and highlights the one playing with its colour and flag icon. The
 * flag uses video or audio artwork depending on model. When shared is false, rows from the third
 * onward show a lock that calls the SharedListener when tapped. The setters do not redraw the
 * list, so the caller must call notifyDataSetChanged after changing shared or model.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.VideoListInfo;

/**
 * 视频章节列表: 正在播放的一行高亮; 没有分享过的模块只能看前两个, 其余的行点"分享解锁"
 */
public class VideoListAdapter extends CustomBaseAdapter<VideoListInfo.DataEntity> {
    private Context mContext;
    private boolean shared;
    /**
     * Starts in video mode.
     */
    private boolean model = true;
    private SharedListener sharedListener;

    public VideoListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShared() {
        return shared;
    }

    /**
     * true 视频模式, false 音频模式
     */
    public void setModel(boolean model) {
        this.model = model;
    }

    public boolean getModel() {
        return model;
    }

    public void setSharedListener(SharedListener sharedListener) {
        this.sharedListener = sharedListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_list, parent, false);
        }
        VideoListInfo.DataEntity data = getData(position);
        TextView name = (TextView) convertView.findViewById(R.id.id_video_name);
        ImageView flag = (ImageView) convertView.findViewById(R.id.id_video_flag);
        TextView lock = (TextView) convertView.findViewById(R.id.id_video_lock);
        name.setText(data.getVideoName());
        // The playing row's text uses bg_video_title; every other row uses b0b0b0.
        name.setTextColor(mContext.getResources().getColor(data.isPlaying() ? R.color.bg_video_title : R.color.b0b0b0));
        if (data.isPlaying()) {
            flag.setImageResource(model ? R.drawable.video_img : R.drawable.audio_img);
        } else {
            flag.setImageResource(model ? R.drawable.video_unimg : R.drawable.audio_unimg);
        }
        // Positions 0 and 1 are always open; for example, position 2 shows the lock when shared is
        // false. With no SharedListener set, tapping the lock does nothing.
        if (!shared && position >= 2) {
            lock.setVisibility(View.VISIBLE);
            lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sharedListener != null) {
                        sharedListener.shareListener();
                    }
                }
            });
        } else {
            // Hidden, so a recycled row that showed the lock does not keep it.
            lock.setVisibility(View.GONE);
        }
        return convertView;
    }

    public interface SharedListener {
        void shareListener();
    }
}
