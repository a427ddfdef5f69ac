/*
 * Lets the user pick up to 20 cities as a service area from a two-level list: provinces from
 * CityDao on the left, the tapped province's cities on the right. Ids passed in under the "listid"
 * extra seed the shared subCity map, and each time a city list is loaded its beans are marked
 * checked when their id is a key in that map. Tapping a city row toggles its CheckBox and adds or
 * removes the map entry. Tapping save turns the map into parallel "listid" and "listname" lists
 * and returns them with result code 101.
 */
package ipd.com.love.ui.account.addrole;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import ipd.com.love.R;
import ipd.com.love.address.ScreenCityAdapter;
import ipd.com.love.address.ScreenCitySubAdapter;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.bean.CityBean;
import ipd.com.love.dao.CityDao;
import ipd.com.love.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_service_area)
public class ServiceAreaActivity extends BaseActivity 
{
	private ScreenCityAdapter mScreenCityAdapter;
    @ViewById MyListView listView;
    @ViewById TextView title;
    @ViewById MyListView subListView;
    private ScreenCitySubAdapter screenCitySubAdapter;
    private List<CityBean> subCitys;
    /**
     * Selected cities keyed by city id; the value is the label returned under "listname". Seeded
     * ids get an empty label, while cities picked here get a label such as "A-B," for province A
     * and city B.
     */
    private Map<String,String> subCity=new HashMap<String, String>();
    private ArrayList<String> listId;
    /**
     * Province prefix for new labels; it keeps this initial value until a province row is tapped.
     */
    String cityName="不限";
    
    @AfterViews
    public void init()
    {
    	title.setText("服务区域");
    	// initData must run first so that the map already holds the incoming ids when initListener
    	// marks the first city list.
    	initData();
    	initListener();
    }
	private void initData() {
		listId = getIntent().getStringArrayListExtra("listid");
		if (listId!=null) {
			for (String id : listId) {
				subCity.put(id, "");
			}
		}
	}
	private void initListener()
    {
    	final CityDao cityDao=new CityDao(this);
    	final List<CityBean> citys = cityDao.getProvince();
    	mScreenCityAdapter = new ScreenCityAdapter(this, citys);
    	listView.setAdapter(mScreenCityAdapter);
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id)
			{
				cityName=citys.get(position).name;
				mScreenCityAdapter.setSelectedPosition(position);
				mScreenCityAdapter.notifyDataSetChanged();
				subCitys = cityDao.getCity(citys.get(position).id);
				// Cities are reloaded from the DAO on each tap, so their isCheck flags are set
				// again here from the map; the map, not the beans, holds the selection.
				Iterator<Map.Entry<String, String>> iter = subCity.entrySet().iterator();
				 while (iter.hasNext())
				 {
				       Map.Entry<String, String> entry = iter.next();
				       String key = entry.getKey();
				       for (int i = 0; i < subCitys.size(); i++) {
					       if (key.equals(subCitys.get(i).id)) {
					    	    subCitys.get(i).isCheck=true;//设置为选中
							}
				       }
				}
				   	// A new adapter is built on each tap, and the sub-list listener reads the
				   	// subCitys field, so a click position always indexes the list now shown.
				   	screenCitySubAdapter = new ScreenCitySubAdapter(ServiceAreaActivity.this, subCitys);
				   	subListView.setAdapter(screenCitySubAdapter);
			}
		});
    	mScreenCityAdapter.setSelectedPosition(0);
    	mScreenCityAdapter.notifyDataSetInvalidated();
    	// Before any province is tapped, the right list shows the cities getCity returns for id
    	// "-2", while the left list highlights position 0.
    	subCitys = cityDao.getCity("-2");
    	 Iterator<Map.Entry<String, String>> iter = subCity.entrySet().iterator();
		 while (iter.hasNext())
		 {
		       Map.Entry<String, String> entry = iter.next();
		       String key = entry.getKey();
		       for (int i = 0; i < subCitys.size(); i++) {
			       if (key.equals(subCitys.get(i).id)) {
			    	    subCitys.get(i).isCheck=true;//设置为选中
					}
		       }
		}
	   	screenCitySubAdapter = new ScreenCitySubAdapter(ServiceAreaActivity.this, subCitys);
	   	subListView.setAdapter(screenCitySubAdapter);
		subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				CheckBox cb = (CheckBox) view.findViewById(R.id.cb_subaddress);
				// The 20-city cap counts seeded ids too. With 20 entries, tapping an unchecked row
				// only shows a toast, while tapping a checked row still removes it.
				if (!cb.isChecked()&&subCity.size()==20) {
					Toast.makeText(getApplicationContext(), "最多选择20个", Toast.LENGTH_SHORT).show();
				}else if (!cb.isChecked()){
					subCity.put(subCitys.get(position).id,cityName+"-"+subCitys.get(position).name+",");
					cb.setChecked(true);
				}else{
					subCity.remove(subCitys.get(position).id);
					cb.setChecked(false);
				}
			}
		});
    }
	@Click(R.id.save)
	public void sava(View v)
	{
		intent = new Intent();
		ArrayList<String> listId = new ArrayList<String>();
		ArrayList<String> listName = new ArrayList<String>();
		Iterator<Map.Entry<String, String>> iter = subCity.entrySet().iterator();
		// listId and listName are filled in the same pass over the map, so index i of each refers
		// to the same city even though HashMap order is not defined.
		while (iter.hasNext())
		{
			Map.Entry<String, String> entry = iter.next();
			String key = entry.getKey();
			listId.add(key);
			String value = entry.getValue();
			listName.add(value);
		}
		intent.putStringArrayListExtra("listid",listId);
		intent.putStringArrayListExtra("listname",listName);
		setResult(101, intent);
		finish();
	}
}
