/*
 * Shows two lists of system-type names chosen by the "type" extra and lets the user highlight one
 * entry of the first list. initData fills both lists for "project" or "task" and binds each
 * through its own ProvinceAdapter; any other value, or no extra at all, leaves both lists empty.
 * initListener attaches a click handler to the first list only, and that handler tracks the
 * highlighted row through selectedView and a one-slot flag array.
 */
package ipd.com.love.ui.project.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.ui.adapter.ProvinceAdapter;
import ipd.com.love.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 *  项目系统类型
 */

@EActivity(R.layout.activity_system_type)
public class SystemTypeActivity extends BaseActivity {
    /**
     * Entries for the first list; list_province1 feeds the second list.
     */
    private List<String> list_province;
    private List<String> list_province1;
    @ViewById
    ListView province_lv;
    @ViewById
    ListView province_lv1;
    @ViewById
    TextView title;
    /**
     * Row view last highlighted in the first list; taps are matched against it by view, not by
     * position.
     */
    private View selectedView;
    /**
     * Single-slot flag: 0 means no row is highlighted, 1 means selectedView is.
     */
    private int[] panduan_list = new int[1];



    @AfterViews
    public void init() {
        initData();
        initListener();
        title.setText("项目系统类型");
    }

    public void initData() {
        list_province = new ArrayList<>();
        list_province1 = new ArrayList<>();
        String issus_type = getIntent().getStringExtra("type");
        // The constant comes first in equals, so a missing extra (null) matches no branch instead
        // of throwing.
        if ("project".equals(issus_type)){
            list_province.add("安全防范系统");
            list_province.add("网络信息设施");
            list_province.add("音视频系统");
            list_province.add("自动化系统");
            list_province.add("机房工程");
            list_province.add("安居安装");
            list_province.add("建筑工程");

            list_province1.add("机房装修");
            list_province1.add("供配电系统");
            list_province1.add("UPS系统");
            list_province1.add("精密空调系统");
            list_province1.add("环境监控");
            list_province1.add("防雷系统");
            list_province1.add("机房其他相关类");
        }else if ("task".equals(issus_type)){
            list_province.add("项目监管");
            list_province.add("监控系统");
            list_province.add("人工清包");
            list_province.add("整体项目");
            list_province.add("系统管理");
            list_province.add("网络监管");
            list_province.add("设备保养");
            list_province.add("设别维护");
            list_province.add("弱电工程");
            list_province.add("设备调试");


            list_province1.add("安装");
            list_province1.add("调试");
            list_province1.add("维护");
            list_province1.add("布控");
            list_province1.add("测试");
            list_province1.add("升级");

        }

        // Adapters are bound after the branches, so an unknown type still gets adapters, just over
        // empty lists.
        province_lv.setAdapter(new ProvinceAdapter(this, list_province));
        province_lv1.setAdapter(new ProvinceAdapter(this, list_province1));
    }



    public void initListener() {
        province_lv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shown on every tap, before the highlight logic runs.
                ToastUtils.show(SystemTypeActivity.this,"你点击了");
                TextView province_tv = (TextView) view.findViewById(R.id.province_tv);
                // A first tap highlights the row and remembers its view. A tap on the remembered
                // view clears its highlight and the flag. A tap on another row moves the highlight there.
                if (panduan_list[0]==0){
                    province_tv.setBackgroundResource(R.color.project_bg);
                    selectedView = view;
                    panduan_list[0]=1;
                }else if (view.equals(selectedView)){
                    province_tv.setBackgroundResource(R.color.white);
                    panduan_list[0]=0;
                }else {
                    // Trace: row A highlighted, tap row B: A's label turns white, B's turns
                    // project_bg, selectedView becomes B and the flag stays 1.
                    TextView selected_tv = (TextView) selectedView.findViewById(R.id.province_tv);
                    selected_tv.setBackgroundResource(R.color.white);
                    province_tv.setBackgroundResource(R.color.project_bg);
                    selectedView = view;
                }


            }
        });

    }

}
