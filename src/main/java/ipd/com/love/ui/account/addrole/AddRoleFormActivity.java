/*
 * Shared base for both application forms; it keeps the chosen service areas between visits to
 * ServiceAreaActivity. serviceArea sends the current ids as "listid", and onActivityResult
 * replaces listId and names with the returned selection and rebuilds the summary text. commit only
 * shows a popup that closes the form on confirm. Each subclass layout must contain title,
 * tv_service_area and the clicked ids.
 */
package ipd.com.love.ui.account.addrole;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.utils.PopupUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * ClassName AddRoleFormActivity
 * Function: 个人技工、技工团队申请表的共同部分：服务区域、技能类型、提交
 */
@EActivity
public abstract class AddRoleFormActivity extends BaseActivity {

	/**
	 * Matched in onActivityResult so that results from other launches are ignored.
	 */
	private static final int REQUEST_SERVICE_AREA = 100;

	@ViewById
	TextView title;
	@ViewById
	TextView tv_service_area;

	/**
	 * 已选服务区域的id，再次打开ServiceAreaActivity时作为"listid"传回，让它们显示为已选。
	 */
	private ArrayList<String> listId = new ArrayList<String>();
	/**
	 * id对应的名称。ServiceAreaActivity对传入的id返回空名称，这时用这里记下的名称。
	 */
	private Map<String, String> names = new HashMap<String, String>();

	@Click(R.id.service_area)
	public void serviceArea(View view) {
		intent = new Intent(this, ServiceAreaActivity_.class);
		intent.putStringArrayListExtra("listid", listId);
		startActivityForResult(intent, REQUEST_SERVICE_AREA);
	}

	@Click(R.id.skill_type)
	public void skillType(View view) {
		intent = new Intent(this, SkillTypeActivity_.class);
		startActivity(intent);
	}

	@Click(R.id.commit)
	public void commit(View view) {
		PopupUtil.publishSuccess(this, view, "提交成功", "您的申请已提交，请等待审核", "确定", new PopupUtil.onSuccessClick() {
			@Override
			public void onSure() {
				finish();
			}

			@Override
			public void onCancel() {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ServiceAreaActivity保存时返回101，按返回键则不改动已选的区域
		if (requestCode == REQUEST_SERVICE_AREA && resultCode == 101) {
			// ids and listName are read as parallel lists: entry i of each describes the same
			// area, so listName needs at least as many entries as ids.
			ArrayList<String> ids = data.getStringArrayListExtra("listid");
			ArrayList<String> listName = data.getStringArrayListExtra("listname");
			Map<String, String> picked = new HashMap<String, String>();
			// 每个名称形如"省-市,"，连起来后去掉最后的逗号
			StringBuilder text = new StringBuilder();
			for (int i = 0; i < ids.size(); i++) {
				String name = listName.get(i);
				// Example: an area that was already selected comes back with an empty name, so its
				// earlier name is taken from names before the maps are replaced.
				if (name.length() == 0) {
					name = names.get(ids.get(i));
				}
				picked.put(ids.get(i), name);
				text.append(name);
			}
			// Both fields are replaced whole, so deselected areas also drop out of names.
			listId = ids;
			names = picked;
			// Example: "A-B," and "C-D," join to "A-B,C-D,", and cutting the last character gives
			// "A-B,C-D"; an empty selection shows "" instead of being cut.
			tv_service_area.setText(text.length() == 0 ? "" : text.substring(0, text.length() - 1));
		}
	}
}
