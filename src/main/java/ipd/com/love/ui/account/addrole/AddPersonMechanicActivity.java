/*
 * Individual mechanic form: it uses the add_person_mechanic layout and sets the title, and
 * AddRoleFormActivity supplies service area, skill type and submit.
 */
package ipd.com.love.ui.account.addrole;

import ipd.com.love.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * ClassName AddPersonMechanicActivity
 * Function: 个人技工申请表
 */
@EActivity(R.layout.add_person_mechanic)
public class AddPersonMechanicActivity extends AddRoleFormActivity {

	@AfterViews
	public void init() {
		title.setText("个人技工");
	}
}
