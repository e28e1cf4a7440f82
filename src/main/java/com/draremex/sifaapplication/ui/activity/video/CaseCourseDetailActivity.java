/*
 * Lists the videos of one module and opens the player on the tapped item. The module id arrives in
 * the videoId extra. initData builds a shared-mode VideoListAdapter and hands this activity to a
 * PlayVideoPresenter as its PlayVideoViewInterface. Through that interface, getModuleId supplies
 * the module, success fills the adapter and faild shows a network-error toast.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.ui.adapter.VideoListAdapter;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 已兑换(或已分享)的案例专项: 模块的视频, 点击进入播放(全部可看)
 */
public class CaseCourseDetailActivity extends BaseActivity implements PlayVideoViewInterface {
    /**
     * Holds the module id read from the videoId extra, or 0 when the extra is missing.
     */
    private int moduleId;
    private VideoListAdapter adapter;

    /**
     * The id passed here as videoId is read back in initData as the module id.
     */
    public static void startActivity(Context context, int videoId, UserInfo.DataEntity user) {
        Intent intent = new Intent(context, CaseCourseDetailActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_course_detail);
    }

    @Override
    protected void initData() {
        moduleId = getIntent().getIntExtra("videoId", 0);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.vd_case_explain);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv);
        adapter = new VideoListAdapter(this);
        adapter.setShared(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A Judicial is built on the spot for the player, with this module id and the
                // tapped video's name used as both its name and its content.
                Judicial judicial = new Judicial();
                judicial.setModuleid(String.valueOf(moduleId));
                judicial.setName(adapter.getData(position).getVideoName());
                judicial.setContent(adapter.getData(position).getVideoName());
                // The player receives this module as its only shareVideos entry, plus the tapped
                // position as the list index.
                ArrayList<String> shared = new ArrayList<>();
                shared.add(String.valueOf(moduleId));
                Intent intent = new Intent(CaseCourseDetailActivity.this, PlayerVideoActivity.class);
                intent.putExtra("judicial", judicial);
                intent.putStringArrayListExtra("shareVideos", shared);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        // The presenter is not kept. Its answer comes back through success or faild below.
        new PlayVideoPresenter(this).getVideos();
    }

    @Override
    public String getModuleId() {
        return String.valueOf(moduleId);
    }

    @Override
    public void success(List<VideoListInfo.DataEntity> list) {
        // The adapter is empty until this call, and the click handler reads items from it by
        // position.
        adapter.setDatas(list);
    }

    @Override
    public void faild() {
        ToastAlone.shortToast(this, R.string.net_error);
    }
}
