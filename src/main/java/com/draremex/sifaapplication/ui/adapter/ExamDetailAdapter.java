/*
 * Pages through a list of exam questions, building a new DoExamFragment for each page with the
 * question, its position, status, browse mode and the total count in its arguments. Before
 * building a page it may load that question's saved answer record from the LiteOrm database and
 * attach it to the question, so a later visit to the same page skips the query. getItemPosition
 * returning POSITION_NONE makes the pager drop and rebuild every page after notifyDataSetChanged.
 * setPrimaryItem keeps track of the page in front for getCurrentFragment. setOrm, setStatus and
 * setBrowseMode take effect only for pages built after they are called.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.ui.fragment.DoExamFragment;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.litesuits.orm.LiteOrm;

import java.util.List;

/**
 * 做题页面的试题翻页，一页一个 DoExamFragment.
 */
public class ExamDetailAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private List<Exam> datas;
    private LiteOrm orm;
    private int status;
    private int browseMode;
    private boolean isReadRecord = true;
    private Fragment currentFragment;

    public ExamDetailAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public void setOrm(LiteOrm orm) {
        this.orm = orm;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBrowseMode(int browseMode) {
        this.browseMode = browseMode;
    }

    /**
     * true: 翻到一题时先从数据库读出这道题保存过的做题记录.
     */
    public void setIsReadRecord(boolean isReadRecord) {
        this.isReadRecord = isReadRecord;
    }

    public void setDatas(List<Exam> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<Exam> getDatas() {
        return datas;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        Exam exam = datas.get(position);
        // Skipped when reading is off, a record is already attached or no orm is set. The record
        // id is derived from the question, context, status and 0.
        if (isReadRecord && exam.getExamRecord() == null && orm != null) {
            ExamRecord record = ExamUtil.queryRecordForLib(orm, ExamUtil.getRecordIdForLib(exam, mContext, status, 0));
            exam.setExamRecord(record);
        }
        DoExamFragment fragment = new DoExamFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", exam);
        bundle.putInt("pos", position);
        bundle.putInt("STATUS", status);
        bundle.putInt("BROWSER_MODE", browseMode);
        bundle.putInt("count", datas.size());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Before setDatas is called, datas is null and the pager has no pages, so getItem is never
        // reached with a null list.
        return datas == null ? 0 : datas.size();
    }

    /**
     * 换了数据或模式后所有页面重建.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Remembers the page now in front; getCurrentFragment returns null until the pager has
        // called this once.
        currentFragment = (Fragment) object;
    }
}
