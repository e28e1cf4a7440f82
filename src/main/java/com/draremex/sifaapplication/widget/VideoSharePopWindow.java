/*
 * Shows a bottom panel that asks the user to share before videos unlock. The constructor inflates
 * the layout into a full-width, wrap-height window and keeps its text and image views. setContent
 * fills those views, setClickListener stores the callback for the share view, and showPop opens
 * the panel. Call setContent before showPop, or the panel shows whatever text the layout holds.
 * The cancel view only dismisses the window.
 */
package com.draremex.sifaapplication.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.ui.activity.video.ShareClickListener;

/**
 * 分享解锁面板: 分享到哪里(渠道和图标), 分享的内容, 已分享的人数, 分享按钮
 */
public class VideoSharePopWindow extends PopupWindow {
    private View anchor;
    private TextView channelTextView;
    private TextView contentTextView;
    private TextView personTextView;
    private ImageView channelImageView;
    private ShareClickListener clickListener;

    public VideoSharePopWindow(Activity activity, View anchor) {
        // The last argument, true, makes the window focusable. Touches and the back key then go to
        // the panel while it is shown.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_video_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchor = anchor;
        View view = getContentView();
        channelTextView = (TextView) view.findViewById(R.id.id_share_channel);
        contentTextView = (TextView) view.findViewById(R.id.id_share_content);
        personTextView = (TextView) view.findViewById(R.id.id_share_person);
        channelImageView = (ImageView) view.findViewById(R.id.id_share_icon);
        view.findViewById(R.id.id_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before setClickListener is called, a tap on the share view does nothing. When a
                // listener is set, it always receives 0, 0.
                if (clickListener != null) {
                    clickListener.click(0, 0);
                }
            }
        });
        view.findViewById(R.id.id_share_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Builds the visible lines around the arguments. For example, channel "X" and personNum "12"
     * give "分享到X即可解锁全部视频" and "12人已分享". channelIcon must be a drawable resource id.
     */
    public void setContent(String channel, String content, int channelIcon, String personNum) {
        channelTextView.setText("分享到" + channel + "即可解锁全部视频");
        contentTextView.setText(content);
        channelImageView.setImageResource(channelIcon);
        personTextView.setText(personNum + "人已分享");
    }

    public void setClickListener(ShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean isShow() {
        return isShowing();
    }

    public void showPop() {
        // The anchor is used only to find its window. Gravity.BOTTOM with zero offsets puts the
        // panel at the bottom of that window, not just below the anchor.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
