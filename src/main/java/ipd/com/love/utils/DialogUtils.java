/*
 * Static helpers for confirm and text-input dialogs, and for dropdown filter popups under an
 * anchor view. The dialog builders return the dialog without showing it; the caller shows it, for
 * example with showViewAtCenter. Both popup builders go through showScreen, which shows the popup
 * and pairs the anchor's highlighted look with its dismissal.
 */
package ipd.com.love.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import ipd.com.love.R;

/**
 * ClassName DialogUtils
 * Function: 确认对话框、填写对话框，以及产品查询的列表筛选和高级筛选弹窗
 */
public class DialogUtils {

	/**
	 * Callbacks for getDialog's two buttons; the listener is used without a null check, so it must
	 * be set.
	 */
	public interface onMyDialogClickListener {
		void onCommit();

		void onCancel();
	}

	/**
	 * Receives the dialog, already dismissed, and the text typed into its field.
	 */
	public interface onDialogCommitClickListener {
		void onClick(Dialog dialog, String content);
	}

	/**
	 * Generic pick callback; getPriceScreen uses it with the tapped row index.
	 */
	public interface onClickScreenListener<T> {
		void onClick(T item);
	}

	/**
	 * Two-button dialog: the leftText button calls onCommit, the rightText button calls onCancel.
	 * Both dismiss it first.
	 */
	public static Dialog getDialog(Context context, String title, String content, String leftText,
			String rightText, final onMyDialogClickListener listener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.my_dialog, null);
		((TextView) view.findViewById(R.id.title)).setText(title);
		((TextView) view.findViewById(R.id.content)).setText(content);
		TextView tv_commit = (TextView) view.findViewById(R.id.tv_commit);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_commit.setText(leftText);
		tv_cancel.setText(rightText);
		tv_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.onCommit();
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.onCancel();
			}
		});
		dialog.setContentView(view);
		// Returned without being shown.
		return dialog;
	}

	/**
	 * Dialog with a text field: commit dismisses and hands on the text, cancel only dismisses.
	 */
	public static Dialog getWriteDialog(Context context, String title, String commitText,
			String cancelText, final onDialogCommitClickListener listener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.dialog_write, null);
		((TextView) view.findViewById(R.id.title)).setText(title);
		final EditText et_content = (EditText) view.findViewById(R.id.et_content);
		TextView tv_commit = (TextView) view.findViewById(R.id.tv_commit);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_commit.setText(commitText);
		tv_cancel.setText(cancelText);
		tv_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The text is read after dismiss; the EditText still holds it, so an empty field
				// passes an empty string.
				listener.onClick(dialog, et_content.getText().toString());
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		return dialog;
	}

	public static void showViewAtCenter(Context context, Dialog dialog, Window window, View parent) {
		// Gravity is set before show so the dialog opens centered.
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
	}

	/**
	 * List popup under the anchor: a tap reports the tapped index and closes it.
	 */
	public static void getPriceScreen(final Context context, String[] items, View anchor,
			final TextView tv_bg, final TextView tv, final onClickScreenListener<Integer> listener) {
		View view = View.inflate(context, R.layout.layout_screen_price, null);
		// showScreen shows the popup at once; the adapter and listener are attached right after,
		// on the same view.
		final PopupWindow popupWindow = showScreen(context, view, anchor, tv_bg, tv);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_screen, R.id.textview, items));
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list has no header, so position is the index into items: a tap on the third
				// row reports 2, and then the popup closes.
				listener.onClick(position);
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Product filter popup: tv_empty clears the boxes, tv_sure closes it.
	 */
	public static void getAdvancedScreening(final Context context, View anchor, final TextView tv_bg,
			final TextView tv) {
		View view = View.inflate(context, R.layout.layouts_advance_screen, null);
		final PopupWindow popupWindow = showScreen(context, view, anchor, tv_bg, tv);
		// The eight filter check boxes that tv_empty clears; they are looked up in the inflated
		// view on each click.
		final int[] ids = { R.id.cb_supply, R.id.cb_demand, R.id.cb_all, R.id.cb_brand_new,
				R.id.cb_quality_goods, R.id.cb_stock, R.id.cb_second_hand, R.id.cb_install };
		final View content = view;
		view.findViewById(R.id.tv_empty).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int id : ids) {
					((CheckBox) content.findViewById(id)).setChecked(false);
				}
			}
		});
		view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing runs the dismiss listener from showScreen, which restores the anchor
				// text's look.
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Shows the view under the anchor with tv_bg and the up arrow while it is open, as TypeUtils
	 * does, and restores them on dismiss.
	 */
	private static PopupWindow showScreen(final Context context, View view, View anchor,
			final TextView tv_bg, final TextView tv) {
		// The final true makes the popup focusable; with a background drawable set, a tap outside
		// or the back key closes it through the same dismiss listener.
		final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
		// Only when tv_bg is given are tv_bg and tv changed, so tv must be non-null whenever tv_bg
		// is; with tv_bg null, both open and close leave the anchor alone.
		if (tv_bg != null) {
			Drawable drawable = context.getResources().getDrawable(R.drawable.arrowup);
			// The bounds make the arrow (minimumWidth - 15) by (minimumHeight - 10) pixels: a 40
			// by 20 arrow gets (-15, 0, 10, 10), which is 25 by 10.
			drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
			tv_bg.setVisibility(View.VISIBLE);
			tv.setCompoundDrawables(null, null, drawable, null);
			tv.setTextColor(context.getResources().getColor(R.color.base_color));
		}
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Mirrors the open branch: hides tv_bg and swaps in the down arrow with the same
				// bounds, and the detail text color.
				if (tv_bg != null) {
					Drawable drawable0 = context.getResources().getDrawable(R.drawable.arrowdown);
					drawable0.setBounds(-15, 0, drawable0.getMinimumWidth() - 30, drawable0.getMinimumHeight() - 10);
					tv_bg.setVisibility(View.GONE);
					tv.setTextColor(context.getResources().getColor(R.color.details_text_color));
					tv.setCompoundDrawables(null, null, drawable0, null);
				}
			}
		});
		popupWindow.showAsDropDown(anchor);
		return popupWindow;
	}
}
