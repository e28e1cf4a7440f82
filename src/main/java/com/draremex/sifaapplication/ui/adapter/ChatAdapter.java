/*
 * Shows a list of chat messages, one row per message with sender, time and content. Messages
 * arrive one at a time through updateListView, which appends them and redraws the list. getView
 * fills a recycled or new row from the message at that position and shows "我" in place of the
 * sender when the sender equals the nickName given at construction.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.ChatUtil;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.gensee.entity.ChatMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播/回放聊天列表: 发送者、时间和内容(表情文字换成图片)
 */
public class ChatAdapter extends BaseAdapter {
    private Context mContext;
    private String nickName;
    private String headImageUrl;
    private List<ChatMsg> msgs = new ArrayList<>();

    public ChatAdapter(Context context, String nickName, String headImageUrl) {
        this.mContext = context;
        this.nickName = nickName;
        this.headImageUrl = headImageUrl;
    }

    /**
     * Appends at the end and redraws the whole list; nothing here removes or merges messages, so
     * the same message passed twice shows twice.
     */
    public void updateListView(ChatMsg chatMsg) {
        msgs.add(chatMsg);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public ChatMsg getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Messages are only appended, so a message keeps its position and therefore its id.
        return position;
    }

    /**
     * Each row's three texts are set on every call, so a recycled row never shows the previous
     * message. A null sender fails the equals test and reaches setText as null, which a TextView
     * shows as empty.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_chat, parent, false);
        }
        ChatMsg chatMsg = msgs.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_chat_name);
        TextView time = (TextView) convertView.findViewById(R.id.tv_chat_time);
        TextView content = (TextView) convertView.findViewById(R.id.tv_chat_content);
        // 自己发的消息显示为"我"
        name.setText(chatMsg.getSender() != null && chatMsg.getSender().equals(nickName) ? "我" : chatMsg.getSender());
        time.setText(TimeUtils.getHMS(chatMsg.getTimeStamp()));
        content.setText(ChatUtil.getInstance(mContext).convert(chatMsg.getContent()));
        return convertView;
    }
}
