/*
 * Shows the points page. After view injection it sets the heading and calls initData, which has no
 * statements, so the four injected image views are bound but left as the layout defines them.
 */
package ipd.com.love.ui.mine.activity;

import android.widget.ImageView;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * ClassName MineIntegralActivity
 * Function: 我的积分
 */
@EActivity(R.layout.activity_mine_integral)
public class MineIntegralActivity extends BaseActivity {

    @ViewById
    ImageView image4;
    @ViewById
    ImageView image3;
    @ViewById
    ImageView image2;
    @ViewById
    ImageView image1;
    @ViewById
    TextView title;

    @AfterViews
    public void init() {
        title.setText("我的积分");
        initData();
    }

    private void initData() {

    }
}
