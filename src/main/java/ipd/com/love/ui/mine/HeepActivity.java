/*
 * Help screen with four rows, each opening PlatformExplainActivity_ with no extras, so every row
 * leads to the same explanation page. Each handler overwrites the intent field inherited from
 * BaseActivity on every tap.
 */
package ipd.com.love.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_help)
public class HeepActivity extends BaseActivity {

	@ViewById
	TextView title;

	@AfterViews
	public void init() {
		title.setText("帮助");
	}
	
	@Click(R.id.layout_publicProject)
	public void publicProjecy(View view) {
		intent = new Intent(this, PlatformExplainActivity_.class);
		startActivity(intent);
	}
	@Click(R.id.layout_publicTask)
	public void publicTask(View view) {
		intent = new Intent(this, PlatformExplainActivity_.class);
		startActivity(intent);
	}
	@Click(R.id.layout_mineProduct)
	public void mineProduct(View view) {
		intent = new Intent(this, PlatformExplainActivity_.class);
		startActivity(intent);
	}
	@Click(R.id.layout_publicInfromation)
	public void publicInfromation(View view) {
		intent = new Intent(this, PlatformExplainActivity_.class);
		startActivity(intent);
	}
}
