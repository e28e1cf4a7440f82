/*
 * A full-screen popup, anchored below a given view, that lets the user pick one of eight fixed
 * subjects from a grid. The list is built once in the constructor from two parallel arrays. The
 * inner adapter draws it and highlights an item when it is selected or its eid equals the
 * subjectId passed in. A click moves the selection to that item, reports it to the listener and
 * closes the popup; the listener also hears every dismissal. show() anchors it with
 * showAsDropDown, first adjusting the height on SDK 24 only.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.ExamSubject;
import com.draremex.sifaapplication.utils.SPUtils;

import java.util.ArrayList;

public class EveryDayChangeExamPopWindow {

    private Context mContext;
    private View rootView;
    PopupWindow popupWindow;
    /**
     * Holds one ExamSubject per name, in array order; both the adapter and the click handler read
     * it by position.
     */
    ArrayList<ExamSubject> examSubjectList;
    private String[] exam;
    private int[] eid;
    /**
     * Id of the subject to highlight before any click. It is set to -1 on the first click, so from
     * then on only the selected flags decide the highlight.
     */
    int mSubjectId;
    EveryDayExamChangeListener selectedListener;
    ExamSubject lastExamSubject;
    private boolean isDayExam;

    public EveryDayChangeExamPopWindow(Context context,View rootView,int subjectId,boolean isDayExam){
        mContext = context;
        this.rootView = rootView;
        this.mSubjectId = subjectId;
        this.isDayExam = isDayExam;
        initView();
    }

    private void initView(){
        if(examSubjectList!=null){
            examSubjectList.clear();
        }
        examSubjectList = new ArrayList<>();
        exam = new String[]{"民法","刑法","民诉","刑诉","行政法","商经法","三国法","理论法"};
        // Parallel to exam: eid[i] belongs to exam[i], and the build loop and the click handler
        // both walk exactly 8 entries.
        eid = new int[]{41,35,45,37,47,51,57,61};

        for(int i=0;i<8;i++){
            ExamSubject subject = new ExamSubject();
            subject.setEid(eid[i]);
            subject.setEname(exam[i]);
            examSubjectList.add(subject);
        }

        View popView = LayoutInflater.from(mContext).inflate(R.layout.change_exam_pop,null);
        GridView gridView = (GridView) popView.findViewById(R.id.id_exchange_exam);
        final ExchageExamAdapter adapter = new ExchageExamAdapter();
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,  View view, int position, long id) {
                // Example: opened with subjectId 35, the second item is highlighted by id.
                // Clicking the first item (eid 41) sets mSubjectId to -1, so only the first item
                // stays highlighted.
                if(mSubjectId != -1){
                    mSubjectId =-1;
                }

                examSubjectList.get(position).setSelected(true);
                // Clears the flag on every item with a different eid; the fixed eids are unique,
                // so only the clicked item stays selected.
                for(int i = 0;i<8;i++){
                    if(examSubjectList.get(i).getEid()!=examSubjectList.get(position).getEid()){
                        examSubjectList.get(i).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // The listener gets selected() first, then dismiss() through the dismiss listener
                // once the popup closes. A click therefore yields both calls, in that order.
                if(selectedListener!=null){
                    selectedListener.selected(examSubjectList.get(position));
                }
                lastExamSubject = examSubjectList.get(position);
                popupWindow.dismiss();
            }
        });

        // Focusable and matching the parent in both directions; show() may replace the height.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Runs on every dismissal, whether it comes from an item click or from the user closing
        // the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(selectedListener!=null){
                    selectedListener.dismiss();
                }
            }
        });
    }


    class ExchageExamAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return exam.length;
        }

        @Override
        public Object getItem(int position) {
            return exam[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_exchange_exam,null);
            TextView tv_name = (TextView) view.findViewById(R.id.id_name);
            View viewLine = view.findViewById(R.id.id_line);

            ExamSubject item = examSubjectList.get(position);
            tv_name.setText(item.getEname());
            // Dark colors apply only when the skin is not the default and the popup was opened for
            // the daily exam; every other case uses the light colors. In either scheme an item
            // gets colored text and a visible underline when it is selected or its eid equals
            // mSubjectId.
            if(!SPUtils.getInstance(mContext).isDefaultSkin()&&isDayExam){
                view.setBackgroundColor(mContext.getResources().getColor(R.color.c262f37));
                if(!item.isSelected()&&item.getEid()!= mSubjectId){
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.c4f5b5d));
                    viewLine.setVisibility(View.INVISIBLE);
                }else {
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.c04548));
                    viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.c04548));
                    viewLine.setVisibility(View.VISIBLE);
                }
            }else {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                if(!item.isSelected()&&item.getEid()!= mSubjectId){
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.c212121));
                    viewLine.setVisibility(View.INVISIBLE);
                }else {
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.ff5358));
                    viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.ff5358));
                    viewLine.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }
    }

    public interface EveryDayExamChangeListener{
        void selected(ExamSubject subject);
        void dismiss();
    }

    public void show(){
        // On SDK 24 only, the height becomes the distance from the anchor's visible bottom to the
        // screen bottom: a 1920-pixel-high screen with the anchor ending at 400 gives 1520.
        if(Build.VERSION.SDK_INT==24){
            Rect rect = new Rect();
            rootView.getGlobalVisibleRect(rect);
            int h = rootView.getResources().getDisplayMetrics().heightPixels-rect.bottom;//屏幕高度 - 底部间距
            popupWindow.setHeight(h);
        }

        popupWindow.showAsDropDown(rootView);
    }

    /**
     * Only one listener is held, and each call replaces it. With null, clicks and dismissals
     * report to no one.
     */
    public void setListener(EveryDayExamChangeListener listener){
        this.selectedListener = listener;
    }
}
