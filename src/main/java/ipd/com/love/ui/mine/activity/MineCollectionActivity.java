/*
 * Shows four collection lists in a ViewPager, with a RadioGroup of tabs kept in step with it. init
 * fills the pager before it wires the listeners, so the first setCurrentItem(0) reaches no
 * callback of this class. Swiping checks the matching radio button, and tapping a button moves the
 * pager. The tab order project, person, product, infromation must match the order in which the
 * views are added to the adapter.
 */
package ipd.com.love.ui.mine.activity;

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
import ipd.com.love.ui.collect.CollectPerson;
import ipd.com.love.ui.collect.CollectProduct;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * ClassName MineCollectionActivity
 * Function: 我的收藏
 */
@EActivity(R.layout.activity_mine_collect)
public class MineCollectionActivity extends BaseActivity {

    @ViewById
    TextView title;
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

    @AfterViews
    public void init(){
        title.setText("我的收藏");
        initData();
        initListener();
    }

    private void initListener(){
        // Page index maps to button as 0 project, 1 person, 2 product, and the final else covers 3
        // as well as any higher index.
        vp_colletc.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    // Checking a button here fires the RadioGroup listener below. That listener
                    // asks for the page already showing, so the two listeners settle after one
                    // round.
                    project.setChecked(true);
                }else if(position ==1){
                    person.setChecked(true);
                }else if(position ==2){
                    product.setChecked(true);
                }else{
                    infromation.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rg_collect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids not listed here, such as the -1 a cleared group reports, leave the
                // pager where it is.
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
    }

    private void initData(){
        // Each Collect object is built with this activity as its context, and only its view is
        // kept. The index in this list becomes the page index.
        ArrayList<View> views = new ArrayList<View>();
        views.add(new CollectPerject(this).getView());
        views.add(new CollectPerson(this).getView());
        views.add(new CollectProduct(this).getView());
        views.add(new CollectInfromation(this).getView());

        vp_colletc.setAdapter(new InfromViewPagerAdapter(views));

        vp_colletc.setCurrentItem(0);

    }
}
