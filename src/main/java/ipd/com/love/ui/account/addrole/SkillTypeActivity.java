/*
 * Shows a two-level picker of skill types built from GlobalParams: main types on the left and the
 * sub-types of the highlighted type on the right. initData builds parallel lists, and initListener
 * swaps the right-hand adapter when a main type is tapped. selectorDefult highlights the first
 * type, shows its sub-types and installs a listener that toggles a row's CheckBox. The checked
 * state lives only in the row widgets, and the screen returns nothing.
 */
package ipd.com.love.ui.account.addrole;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.address.ScreenTypeAdapter;
import ipd.com.love.address.ScreenTypeSubAdapter;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.global.GlobalParams;
import ipd.com.love.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_skill_type)
public class SkillTypeActivity extends BaseActivity 
{
	private ScreenTypeAdapter mScreenCityAdapter;
    @ViewById MyListView listView;
    @ViewById TextView title;
    @ViewById MyListView subListView;
    private ScreenTypeSubAdapter screenCitySubAdapter;
    private List<String> mList;
    private List<List<String>> mListSub;
    
    @AfterViews
    public void init()
    {
    	title.setText("技能类型");
    	initData();
    	initListener();
    	// Has to follow initData, which creates mScreenCityAdapter and mListSub; with an empty
    	// PROJECT_TYPE array, mListSub.get(0) throws.
    	selectorDefult();
    }
    private void selectorDefult()
    {
    	mScreenCityAdapter.setSelectedPosition(0);
    	mScreenCityAdapter.notifyDataSetInvalidated();
    	screenCitySubAdapter = new ScreenTypeSubAdapter(SkillTypeActivity.this, mListSub.get(0));
		subListView.setAdapter(screenCitySubAdapter);
    	// Set once on the ListView, so it keeps working after a tap on a main type installs a new
    	// sub-adapter.
    	subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
    			CheckBox cb = (CheckBox) view.findViewById(R.id.cb_subaddress);
    			if (!cb.isChecked()){
    				cb.setChecked(true);
    			}else{
    				cb.setChecked(false);
    			}
    		}
    	});
    }
    private void initListener()
    {
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id)
			{
				mScreenCityAdapter.setSelectedPosition(position);
				mScreenCityAdapter.notifyDataSetChanged();
				List<String> subCitys = mListSub.get(position);
				screenCitySubAdapter = new ScreenTypeSubAdapter(SkillTypeActivity.this, subCitys);
				subListView.setAdapter(screenCitySubAdapter);
			}
		});
    }
	private void initData() 
	{
		mList = new ArrayList<String>();
		mListSub = new ArrayList<List<String>>();
		// mListSub.get(i) holds the sub-types of mList.get(i). PROJECT_TYPE_SUB needs at least as
		// many rows as PROJECT_TYPE, or the indexing throws.
		for (int i = 0; i < GlobalParams.PROJECT_TYPE.length; i++) 
		{
			mList.add(GlobalParams.PROJECT_TYPE[i]);
			List<String> mList1 = new ArrayList<String>();
			for (int j = 0; j < GlobalParams.PROJECT_TYPE_SUB[i].length; j++) 
			{
				mList1.add(GlobalParams.PROJECT_TYPE_SUB[i][j]);
			}
			mListSub.add(mList1);
		}
    	mScreenCityAdapter = new ScreenTypeAdapter(this, mList);
    	listView.setAdapter(mScreenCityAdapter);
	}
}
