/*
 * Presents a fixed checklist of project contracting modes, lets the user tick any of them, and
 * returns the ticked state to the activity that started it. initData builds six ProjectCheckBean
 * rows, with the first ("不限发包方式") acting as select-all. When the launching intent carries a "name"
 * list, that list replaces the defaults so earlier choices reappear. The row-click handler edits
 * the beans in place and keeps selectAllState in step with the first row. Both the left button and
 * the back key send the same list back under "name_6" with result code 6.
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
 * 项目发包方式
 */

@EActivity(R.layout.activity_project_construct)
public class WayProjectConstructActivity extends BaseActivity {


    @ViewById
    TextView title;

    @ViewById
    ListView construct_lv;
    @ViewById
    ImageView iv_share;
    /**
     * Beans shown by the adapter and sent back on exit; taps change these same objects rather than
     * copies.
     */
    List<ProjectCheckBean> list;
    /**
     * Selection passed in under "name"; when present it becomes the list itself, so the six
     * defaults built below are thrown away.
     */
    List<ProjectCheckBean> list0;
    List<Integer> list_check;
    Bundle bundle;
    HashMap<Integer, String> hashMap;
    SerializableHashMap serializableHashMap;
    String intent_value;

    private ProjectConstructAdapter constructAdapter;


    @AfterViews
    public void init() {
        initData();
        initListener();
    }

    public void initData() {
        title.setText("项目发包方式");

        list = new ArrayList<ProjectCheckBean>();

        if (getIntent().getSerializableExtra("name") != null) {
            list0 = (List<ProjectCheckBean>) getIntent().getSerializableExtra("name");

        }

        list.add(new ProjectCheckBean("", "不限发包方式", false));

        list.add(new ProjectCheckBean("", "人工点工", false));
        list.add(new ProjectCheckBean("", "人工点清", false));
        list.add(new ProjectCheckBean("", "人工及辅材半工", false));
        list.add(new ProjectCheckBean("", "人工及材料双包", false));
        list.add(new ProjectCheckBean("", "项目整体提交", false));

        // selectAllState comes from the restored first row: checked gives 0, unchecked gives 1. An
        // empty restored list would make get(0) throw.
        if (list0 != null) {
            list = list0;
            selectAllState = list.get(0).getType() ? 0 : 1;

        }


        constructAdapter = new ProjectConstructAdapter(this, list, "1");
        construct_lv.setAdapter(constructAdapter);

        construct_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                CheckBox cb = (CheckBox) view.findViewById(R.id.check);
                TextView tv = (TextView) view.findViewById(R.id.name);
                // The tap only toggles the bean when the row's visible text equals that bean's
                // name, tying the checkbox to the right entry.
                if (tv.getText().equals(list.get(position).getName())) {
                    if (!cb.isChecked()) {
                        cb.setChecked(true);
                        list.get(position).setType(true);
                        constructAdapter.notifyDataSetChanged();
                    } else {
                        // Unticking any row while select-all is on also clears row 0, so the "all"
                        // box no longer shows as ticked once one option is off.
                        if (selectAllState == 0) {
                            list.get(0).setType(false);
                        }
                        list.get(position).setType(false);
                        constructAdapter.notifyDataSetChanged();

                        cb.setChecked(false);


                    }
                }
                // Row 0 reads the checkbox state just set above: if it was ticked, every bean
                // becomes true and selectAllState becomes 0, otherwise every bean becomes false
                // and it becomes 1. For example, tapping an unticked row 0 ticks it, then this
                // loop marks all six rows.
                if (position == 0) {
                    if (cb.isChecked()) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setType(true);
                        }
                        selectAllState = 0;
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setType(false);
                        }
                        selectAllState = 1;

                    }
                    constructAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    // 0: "不限" item selects all, 1: not all selected
    int selectAllState = 1;

    private void initListener() {

    }

    @Click(R.id.left_btn)
    public void back() {
        // Every bean goes back, ticked or not, so the caller sees the full list with its flags.
        intent = new Intent(this, IssueProjectActivity_.class);
        intent.putExtra("name_6", (Serializable) list);
        setResult(6,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Overridden without calling super, so the back key returns the selection with code 6
        // instead of closing with no result.
        intent = new Intent(this, IssueProjectActivity_.class);
        intent.putExtra("name_6", (Serializable) list);
        setResult(6,intent);
        finish();
    }
}
