/*
 * Reuses the shared role form with the add_technician_team layout; after AndroidAnnotations
 * injects the views, init sets the inherited title to 技工团队.
 */
package ipd.com.love.ui.account.addrole;

import ipd.com.love.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * ClassName AddTechnicianTeamActivity
 * Function: 技工团队申请表
 */
@EActivity(R.layout.add_technician_team)
public class AddTechnicianTeamActivity extends AddRoleFormActivity {

	@AfterViews
	public void init() {
		title.setText("技工团队");
	}
}
