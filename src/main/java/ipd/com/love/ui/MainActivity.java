/*
 * Hosts two tabs, project and person, in home_container. Tabs switch by hiding one fragment and
 * showing the other rather than replacing it, so each keeps its views and state. initData runs
 * before initListener because the listener uses both fragment fields.
 */
package ipd.com.love.ui;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.ui.fragment.PersonFragment_;
import ipd.com.love.ui.fragment.ProJectFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * ClassName MainActivity
 * Function: 首页，底部切换项目和技工
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @ViewById
    RadioGroup radio_group;

    private Fragment projectFragment, personFragment;

    @AfterViews
    public void init() {
        initData();
        initListener();
    }

    private void initData() {
        // After a recreate the FragmentManager has restored both tabs already
        projectFragment = getSupportFragmentManager().findFragmentByTag("project");
        personFragment = getSupportFragmentManager().findFragmentByTag("person");
        // Both fragments are created and added only when either tag is missing. Adding them again
        // after they were restored would stack duplicates in the container. person starts hidden
        // so the project tab shows first.
        if (projectFragment == null || personFragment == null) {
            projectFragment = new ProJectFragment();
            personFragment = new PersonFragment_();
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, projectFragment, "project")
                    .add(R.id.home_container, personFragment, "person").hide(personFragment).commit();
        }
    }

    private void initListener() {
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_person selects the project tab.
                boolean person = checkedId == R.id.rb_person;
                getSupportFragmentManager().beginTransaction().hide(person ? projectFragment : personFragment)
                        .show(person ? personFragment : projectFragment).commit();
            }
        });
    }
}
