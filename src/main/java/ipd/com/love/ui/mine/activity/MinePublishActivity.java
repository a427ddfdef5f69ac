/*
 * Shows the user's published items on four pager pages with a tab RadioGroup. A second two-button
 * group replaces the title, but only on the first page. initData must run before initListener,
 * because the rg_radio listener calls the publishPreject object created there. selectDefalut then
 * sets the page-0 header by hand, since setCurrentItem(0) in initData ran before any page listener
 * existed. Four click handlers each open a publish screen through the intent field inherited from
 * BaseActivity.
 */
package ipd.com.love.ui.mine.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.ui.adapter.InfromViewPagerAdapter;
import ipd.com.love.ui.collect.CollectInfromation;
import ipd.com.love.ui.collect.CollectPerject;
import ipd.com.love.ui.collect.CollectProduct;
import ipd.com.love.ui.collect.PublishTask;
import ipd.com.love.ui.publish.InfromationActivity_;
import ipd.com.love.ui.publish.PrejectActivity_;
import ipd.com.love.ui.publish.ProductActivity_;
import ipd.com.love.ui.publish.TaskActivity_;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * ClassName MinePublishActivity
 * Function: 我的发布
 */
@EActivity(R.layout.activity_mine_public)
public class MinePublishActivity extends BaseActivity {

    @ViewById
    TextView title;
    @ViewById
    RadioGroup rg_radio;
    @ViewById
    RadioButton rb_left;
    @ViewById
    RadioButton rb_right;
    @ViewById
    RadioGroup rg_collect;
    @ViewById
    RadioButton project;
    @ViewById
    RadioButton person;
    @ViewById
    RadioButton product;
    @ViewById
    RadioButton infromation;
    @ViewById
    ViewPager vp_colletc;

    /**
     * The first page's object is kept, not just its view, so the rg_radio buttons can call methods
     * on it.
     */
    private CollectPerject publishPreject;


    @AfterViews
    public void init(){
        title.setText("我的发布");
        initData();
        initListener();
        selectDefalut();
    }

    private void selectDefalut(){
        // Matches the position 0 branch of onPageSelected, except that it does not check the
        // project button.
        title.setVisibility(View.GONE);
        rg_radio.setVisibility(View.VISIBLE);
        rb_left.setText("已提交");
        rb_right.setText("已发布");
    }

    private void initListener(){
        vp_colletc.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 hides the title and shows rg_radio, and it resets the two labels
                // each time. Every other page restores the title and hides rg_radio.
                if(position == 0){
                    title.setVisibility(View.GONE);
                    rg_radio.setVisibility(View.VISIBLE);
                    rb_left.setText("已提交");
                    rb_right.setText("已发布");
                    project.setChecked(true);
                }else{
                    title.setVisibility(View.VISIBLE);
                    rg_radio.setVisibility(View.GONE);
                    // Page index maps to button as 1 person and 2 product, and the else takes 3
                    // and any higher index to infromation. Each setChecked fires the rg_collect
                    // listener, which asks for the page already showing.
                    if(position ==1){
                        person.setChecked(true);
                    }else if(position ==2){
                        product.setChecked(true);
                    }else{
                        infromation.setChecked(true);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rg_collect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.project:
                        vp_colletc.setCurrentItem(0);
                        break;
                    case R.id.person:
                        vp_colletc.setCurrentItem(1);
                        break;
                    case R.id.product:
                        vp_colletc.setCurrentItem(2);
                        break;
                    case R.id.infromation:
                        vp_colletc.setCurrentItem(3);
                        break;
                }
            }
        });

        rg_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both buttons act on publishPreject, the object behind page 0, which is the only
                // page where rg_radio is shown. Any other id does nothing.
                switch (checkedId){
                    case R.id.rb_left:
                        publishPreject.commitPreject();
                        break;
                    case R.id.rb_right:
                        publishPreject.publishPreject();
                        break;
                }
            }
        });
    }

    private void initData(){
        // The adapter order fixes the page indices both listeners rely on: 0 CollectPerject, 1
        // PublishTask, 2 CollectProduct, 3 CollectInfromation.
        ArrayList<View> views = new ArrayList<View>();
        publishPreject = new CollectPerject(this);
        views.add(publishPreject.getView());
        views.add(new PublishTask(this).getView());
        views.add(new CollectProduct(this).getView());
        views.add(new CollectInfromation(this).getView());

        vp_colletc.setAdapter(new InfromViewPagerAdapter(views));

        vp_colletc.setCurrentItem(0);

    }


    @Click(R.id.rl_project)
    public void publicProjecy(View view){
        // The inherited intent field is reused, so each click overwrites the previous Intent
        // before it starts the target screen.
        intent = new Intent(this, PrejectActivity_.class);
        startActivity(intent);
    }
    @Click(R.id.rl_task)
    public void publicTask(View view){
        intent = new Intent(this, TaskActivity_.class);
        startActivity(intent);
    }

    @Click(R.id.rl_product)
    public void mineProduct(View view){
        intent = new Intent(this, ProductActivity_.class);
        startActivity(intent);
    }

    @Click(R.id.rl_infromation)
    public void publicInfromation(View view){
        intent = new Intent(this, InfromationActivity_.class);
        startActivity(intent);
    }

}
