/*
 * Shows the add-role menu and opens either the individual mechanic form or the technician team
 * form. Each click stores a new Intent in the inherited intent field before starting it. This
 * screen is not finished, so it stays on the back stack beneath the form.
 */
package ipd.com.love.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.ui.account.addrole.AddPersonMechanicActivity_;
import ipd.com.love.ui.account.addrole.AddTechnicianTeamActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * ClassName AddRoleActivity
 * Function: 添加角色，选择申请个人技工或技工团队
 */
@EActivity(R.layout.activity_addrole)
public class AddRoleActivity extends BaseActivity {

	@ViewById
	TextView title;

	@AfterViews
	public void init() {
		title.setText("添加角色");
	}

	@Click(R.id.add_personal_mechanic)
	public void addPersonalMechanic(View view) {
		intent = new Intent(this, AddPersonMechanicActivity_.class);
		startActivity(intent);
	}

	@Click(R.id.add_technician_team)
	public void addTechnicianTeam(View view) {
		intent = new Intent(this, AddTechnicianTeamActivity_.class);
		startActivity(intent);
	}
}
