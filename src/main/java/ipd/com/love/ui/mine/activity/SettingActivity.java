/*
 * Shows the settings page. It sets a fixed heading after view binding, and the click handler of
 * the logout button closes this activity.
 */
package ipd.com.love.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * ClassName SettingActivity
 * Function: 设置
 */
@EActivity(R.layout.activity_mine_setting)
public class SettingActivity extends BaseActivity {

    @ViewById
    TextView title;

    @AfterViews
    public void init(){
        title.setText("设置");
    }
    /**
     * finish ends only this screen; nothing in this class clears any login state, so what the user
     * sees next depends on the activity beneath it.
     */
    @Click(R.id.logout)
    public void loginOut(View view){
        finish();
    }
}
