/*
 * Shows a bottom-anchored dialog with a three-column grid of eight fixed modules the user can
 * toggle, and on confirm hands the chosen module ids to the registered listener. initView builds
 * the Judicial list once, and the adapter and the item-click, reset and confirm handlers all share
 * that same list, so selection state lives in each Judicial's choose flag rather than in the
 * views. Reset clears every flag, and confirm collects the ids of flagged entries.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.ui.adapter.ModuleAdapter;

import java.util.ArrayList;

public class FilterModuleView extends Dialog {
    /**
     * Receives the selected ids; while it is null the confirm button neither reports nor
     * dismisses.
     */
    FilterModuleClickListener filterListener;



    public interface FilterModuleClickListener {
        void chooseListener(ArrayList<String> moduleids);
    }

    public FilterModuleView(Context context) {
        super(context, R.style.share_dialog);
        initView(context);

    }

    private void initView(final Context context) {
        // The two arrays are paired by index and must keep the same order; the loop runs over
        // moduleids.length, so an extra name is ignored and a missing one throws
        // ArrayIndexOutOfBoundsException.
        String[] moduleNames = {"民法", "刑法", "民诉", "刑诉", "行政法", "商经法", "三国法", "理论法"};
        String[] moduleids = {"41", "35", "45", "37", "47", "51", "57", "61"};
        final ArrayList<Judicial> judicialArrayList = new ArrayList<>();
        for (int i = 0; i < moduleids.length; i++) {
            Judicial judicial = new Judicial();
            judicial.setModuleid(moduleids[i]);
            judicial.setName(moduleNames[i]);
            judicialArrayList.add(judicial);
        }
        // The content view must be set before the findViewById calls below, which search this
        // layout.
        setContentView(R.layout.dialog_module_select);
        RecyclerView moduleListView = (RecyclerView) findViewById(R.id.id_module_list);
        TextView resetView = (TextView) findViewById(R.id.id_reset);
        TextView sureView = (TextView) findViewById(R.id.id_sure);
        moduleListView.setLayoutManager(new GridLayoutManager(context, 3));
        moduleListView.setHasFixedSize(false);
        final ModuleAdapter adapter = new ModuleAdapter(context, judicialArrayList);
        moduleListView.setAdapter(adapter);
        adapter.setItemClickListener(new ModuleAdapter.ModuleItemClicklistener() {
            @Override
            public void setItemClickListener(View v, Judicial judicial) {
                // Matches by id rather than by reference, so entries sharing an id would all flip;
                // with the eight distinct ids each click flips one entry.
                for (int i = 0; i < judicialArrayList.size(); i++) {
                    if (judicialArrayList.get(i).getModuleid().equals(judicial.getModuleid())) {
                        judicialArrayList.get(i).setChoose(!judicialArrayList.get(i).isChoose());
                    }

                }
                // Rebinds the grid so the cells pick up the changed flag.
                adapter.notifyDataSetChanged();
            }
        });
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick( View v) {
                VdsAgent.onClick(this, v);
                for (int i = 0; i < judicialArrayList.size(); i++) {
                    judicialArrayList.get(i).setChoose(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Ids come out in grid order, not click order; with nothing chosen the listener
                // still gets an empty list.
                ArrayList<String> moduleids = new ArrayList<String>();
                for (int i = 0; i < judicialArrayList.size(); i++) {
                    if (judicialArrayList.get(i).isChoose()) {
                        moduleids.add(judicialArrayList.get(i).getModuleid());
                    }
                }
                if (filterListener != null) {
                    filterListener.chooseListener(moduleids);
                    dismiss();
                }
            }
        });
        // Stretches the dialog to full width at content height and pins it to the bottom of the
        // screen.
        Window share = this.getWindow();
        WindowManager.LayoutParams lp = share.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        share.setAttributes(lp);
    }

    public void setFilterListener(FilterModuleClickListener filterListener) {
        this.filterListener = filterListener;
    }
}
