// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): the SDK's chat panel of a live room: the room's public messages above, an input
// and a send button below. Bound to a Player by Player.setGSChatView; sending hands the text to
// the room through the player.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.entity.ChatMsg;
import com.gensee.player.Player;

public class GSImplChatView extends LinearLayout {
    private final TextView messages;
    private final EditText input;
    private Player player;

    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        messages = new TextView(context);
        addView(messages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(send);
        addView(bar);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (player != null && text.length() > 0 && player.chatToPublic(text)) {
                    input.setText("");
                }
            }
        });
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /** A public message of the room. */
    public void onChatMsg(ChatMsg msg) {
        messages.append(msg.getSender() + ": " + msg.getContent() + "\n");
    }
}
