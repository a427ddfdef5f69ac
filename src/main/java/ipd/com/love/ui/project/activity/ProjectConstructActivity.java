/*
 * Lets the user tick construction stages in a checkable list and hands the ticked state back to
 * the screen that opened it. initData builds seven rows, the first of which is an "all" row, or
 * takes the list passed in under the "name" extra instead. It then wires a row-click handler that
 * keeps the bean flags, the visible check boxes and selectState in step. The back icon and the
 * system back key both put that same list into the result under "name" with result code 5 and
 * close the screen, so the caller gets each flag as it was last set.
 */
package ipd.com.love.ui.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.bean.ProjectCheckBean;
import ipd.com.love.ui.adapter.ProjectConstructAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 项目施工节点
 */

@EActivity(R.layout.activity_project_construct)
public class ProjectConstructActivity extends BaseActivity {
    /**
     * Rows shown by the adapter; index 0 is the "all" row, and each bean's type flag is its
     * checked state.
     */
    List<ProjectCheckBean> list;
    @ViewById
    ListView construct_lv;
    private ProjectConstructAdapter constructAdapter;
    @ViewById
    TextView title;
    @ViewById
    ImageView iv_share;
    /**
     * 0 after the "all" row was checked, or when a passed-in list has it checked; 1 after it was
     * cleared. It is read only when a checked row is unchecked.
     */
    int selectState = 1;
    /**
     * List handed in by the opener; when present it replaces the seven defaults outright, so its
     * row 0 must also be the "all" row.
     */
    List<ProjectCheckBean> savedList;
    Bundle bundle;
    List<Integer> list_check;
    HashMap<Integer,String> hashMap;
    SerializableHashMap serializableHashMap;
    @AfterViews
    public void init() {
        initData();
        initListener();
    }

    public void initData() {
        title.setText("项目施工节点");
        list = new ArrayList<>();
        if (getIntent().getSerializableExtra("name") != null) {
            savedList = (List<ProjectCheckBean>) getIntent().getSerializableExtra("name");
        }
        list.add(new ProjectCheckBean("", "全部施工节点", false));
        list.add(new ProjectCheckBean("", "开槽预埋", false));
        list.add(new ProjectCheckBean("", "管路桥架", false));
        list.add(new ProjectCheckBean("", "线缆敷设", false));
        list.add(new ProjectCheckBean("", "设备安装", false));
        list.add(new ProjectCheckBean("", "配合调试", false));
        list.add(new ProjectCheckBean("", "验收移交", false));
        if (savedList != null) {
            list = savedList;
            // Example: a passed-in list whose first row is checked gives selectState 0, so
            // unchecking any later row also clears the "all" row.
            selectState = list.get(0).getType() ? 0 : 1;
        }
        constructAdapter = new ProjectConstructAdapter(this, list, "1");
        construct_lv.setAdapter(constructAdapter);
        construct_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox cb = (CheckBox) view.findViewById(R.id.check);
                TextView tv = (TextView) view.findViewById(R.id.name);
                // Toggles only when the tapped row's label matches the bean at that position, so a
                // view out of step with the data is left alone.
                if (tv.getText().equals(list.get(position).getName())) {
                    if (!cb.isChecked()) {
                        cb.setChecked(true);
                        list.get(position).setType(true);
                        constructAdapter.notifyDataSetChanged();
                    } else {
                        // While "all" is on, unchecking any row also clears row 0, since not every
                        // stage is ticked any more.
                        if (selectState==0){
                            list.get(0).setType(false);
                        }
                        list.get(position).setType(false);
                        constructAdapter.notifyDataSetChanged();
                        cb.setChecked(false);
                    }
                }
                // Runs after the toggle above, so cb already shows the new state of the "all" row.
                // Trace: tapping it when clear ticks it, then sets all seven flags true and
                // selectState 0; tapping it when ticked clears it, then clears every flag and sets
                // selectState 1.
                if (position == 0) {
                    if (cb.isChecked()) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setType(true);
                        }
                        selectState = 0;
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setType(false);
                        }
                        selectState = 1;
                    }
                    constructAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initListener() {

    }



    @Click(R.id.iv_mine_back)
    public void back() {
        intent = new Intent(ProjectConstructActivity.this, IssueProjectActivity_.class);
        // The live list goes into the result, so the caller sees every tap made on this screen.
        intent.putExtra("name",(Serializable)list);
        setResult(5, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same result as back(), so leaving by the system key keeps the selection; finish() closes
        // the screen without calling the default back handling.
        intent = new Intent(ProjectConstructActivity.this, IssueProjectActivity_.class);
        intent.putExtra("name",(Serializable)list);
        setResult(5, intent);
        finish();
    }
}
