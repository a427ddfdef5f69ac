/*
 * Platform reputation guarantee screen that only sets its title. Its four row click handlers are
 * bound through AndroidAnnotations but have empty bodies, so taps on those rows do nothing.
 */
package ipd.com.love.ui.mine;

import android.view.View;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_platsupport)
public class PlatformSupportActivity extends BaseActivity {

	@ViewById
	TextView title;

	@AfterViews
	public void init() {
		title.setText("平台信誉保障");
	}
	
	/**
	 * Uses the same row IDs as the help and explanation screens, so the layout is expected to
	 * contain these rows.
	 */
	@Click(R.id.layout_publicProject)
	public void publicProjecy(View view) {
	}
	@Click(R.id.layout_publicTask)
	public void publicTask(View view) {
	}
	@Click(R.id.layout_mineProduct)
	public void mineProduct(View view) {
	}
	@Click(R.id.layout_publicInfromation)
	public void publicInfromation(View view) {
	}
}
