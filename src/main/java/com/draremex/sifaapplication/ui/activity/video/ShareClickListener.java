/*
 * Implementers get a single callback, click, carrying two int arguments.
 */
package com.draremex.sifaapplication.ui.activity.video;

/**
 * 分享面板的点击
 */
public interface ShareClickListener {
    void click(int welChat, int weChatFriend);
}
