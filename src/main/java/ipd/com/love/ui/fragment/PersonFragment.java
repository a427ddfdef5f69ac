/*
 * Shows a pull-to-refresh list of person rows built from ten empty placeholder strings, with a
 * left/right mode switch, three filter labels that open dropdown popups, and a call button.
 * onCreateView runs initView, initData and initListener in that order, because the later two use
 * the views found by the first. The judge flag set by the radio buttons picks what the top-right
 * action does. The shared drawable field holds the arrow icon that each label handler last loaded,
 * so which arrow a label shows depends on earlier clicks. onDestroyView clears the adapter, so a
 * recreated view builds a new one.
 */
package ipd.com.love.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.address.ScreenCityAdapter;
import ipd.com.love.address.ScreenCitySubAdapter;
import ipd.com.love.bean.CityBean;
import ipd.com.love.ui.account.AddRoleActivity_;
import ipd.com.love.ui.account.addrole.AddPersonMechanicActivity_;
import ipd.com.love.ui.adapter.CollectPersonAdapter;
import ipd.com.love.ui.worker.PersonDetailsActivity_;
import ipd.com.love.utils.DialogUtils;
import ipd.com.love.utils.MyTimeUtils;
import ipd.com.love.utils.PopAddressUtils;
import ipd.com.love.utils.TypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_person)
public class PersonFragment extends Fragment {
    /**
     * The pull-to-refresh wrapper; row setup, header and item clicks go through its inner ListView
     * from getRefreshableView().
     */
    private PullToRefreshListView lv_sell_skill;

    /**
     * Backs every adapter made here; it only ever holds the ten empty strings added in initView,
     * so the list shows ten identical rows.
     */
    private ArrayList<String> list;


    private RadioButton rb_right;
    private RadioButton rb_left;

    private TextView phone_lefft;

    private RelativeLayout ll_parent;
    private CollectPersonAdapter adapter;
    private ImageView call_phone;

    /**
     * Only the tv_right handler assigns this; the nested dialog handlers use their own local
     * intents.
     */
    private Intent intent;

    private List<String> list_province;
    private List<String> list_province1;
    private ArrayList<String> listId;


    private ScreenCityAdapter mScreenCityAdapter;
    private ScreenCitySubAdapter screenCitySubAdapter;
    private List<CityBean> subCitys;

    private TextView tv_person_address;
    private TextView tv_person_type;
    private TextView tv_person_capacity;
    private TextView tv_right;
    private View line0;
    private View gray_bg;
    /**
     * Shared by the label handlers and the capacity popup; each handler overwrites it, and the
     * type label reuses whatever icon it holds at that moment.
     */
    Drawable drawable;

    private Map<String, String> subCity = new HashMap<>();
    String cityName = "不限";

    /**
     * 1 after tapping rb_left and at start, 0 after rb_right; tv_right reads it to choose between
     * opening the add screen and the confirm dialog.
     */
    private int judge = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root attributes have no parent to resolve
        // against; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_person, null);
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        lv_sell_skill = (PullToRefreshListView) view.findViewById(R.id.lv_sell_skill);
        list = new ArrayList<>();
        // Ten placeholder entries give the adapter ten rows to draw; no real data reaches this
        // list.
        for (int i = 0; i < 10; i++) {
            list.add("");
        }

        phone_lefft = (TextView) view.findViewById(R.id.phone_name);
        rb_left = (RadioButton) view.findViewById(R.id.rb_left);
        rb_right = (RadioButton) view.findViewById(R.id.rb_right);
        ll_parent = (RelativeLayout) view.findViewById(R.id.ll_parent);
        call_phone = (ImageView) view.findViewById(R.id.call_phone0);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        line0 = view.findViewById(R.id.line0);
        gray_bg = view.findViewById(R.id.gray_bg);

        tv_person_address = (TextView) view.findViewById(R.id.tv_person_address);
        tv_person_type = (TextView) view.findViewById(R.id.tv_person_type);
        tv_person_capacity = (TextView) view.findViewById(R.id.tv_person_capacity);

        // setCompoundDrawables draws nothing unless bounds are set, so bounds come first. For a
        // 60x40 icon the bounds run from -15 to 30 across and 0 to 30 down: 45 wide, 30 tall,
        // shifted 15 pixels left.
        drawable = getResources().getDrawable(R.drawable.arrowdown);
        drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
        tv_person_address.setCompoundDrawables(null, null, drawable, null);
        tv_person_type.setCompoundDrawables(null, null, drawable, null);
        tv_person_capacity.setCompoundDrawables(null, null, drawable, null);
    }

    private void initData() {
        phone_lefft.setText("优秀技工一键获取：");

        // The adapter is created once per fragment view; while the field is set, this only
        // refreshes it.
        if (adapter == null) {
            adapter = new CollectPersonAdapter(getContext(), list);
            // The header adds one to every position passed to onItemClick. It goes in before
            // setAdapter; older ListView versions reject it after.
            lv_sell_skill.getRefreshableView().addHeaderView(View.inflate(getActivity(), R.layout.item_base_padding, null));
            lv_sell_skill.getRefreshableView().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView inflates a new list view and list, which need a new adapter.
        adapter = null;
    }

    private void initListener() {
        rb_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judge = 1;
                // Binds a fresh adapter over the same list, so the rows are rebuilt; the adapter
                // field keeps its earlier instance.
                lv_sell_skill.getRefreshableView().setAdapter(new CollectPersonAdapter(getContext(), list));
            }
        });
        rb_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judge = 0;
                lv_sell_skill.getRefreshableView().setAdapter(new CollectPersonAdapter(getContext(), list));
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left mode goes straight to the add-mechanic screen; right mode first asks for
                // confirmation in a dialog over ll_parent.
                if (judge == 1) {
                    intent = new Intent(getActivity(), AddPersonMechanicActivity_.class);
                    startActivity(intent);
                } else {
                    // Both dialogs here do their work in onCancel and leave onCommit empty, so a
                    // maintainer changing DialogUtils button wiring must check which callback each
                    // button fires.
                    DialogUtils.showViewAtCenter(getContext(), DialogUtils.getDialog(getContext(), "你确定要加入快修吗", "", "再想想", "我确定", new DialogUtils.onMyDialogClickListener() {
                        @Override
                        public void onCommit() {

                        }

                        @Override
                        public void onCancel() {
                            // state is fixed at 0, so the certification prompt is the path taken
                            // and the AddRoleActivity_ branch below is not reached as written.
                            int state = 0;
                            if (state == 0) {
                                DialogUtils.showViewAtCenter(getContext(), DialogUtils.getDialog(getContext(), "您还没有进行技工认证", "请先进行认证！", "再想想", "去认证", new DialogUtils.onMyDialogClickListener() {
                                    @Override
                                    public void onCommit() {

                                    }

                                    @Override
                                    public void onCancel() {
                                        Intent intent = new Intent(getActivity(), AddPersonMechanicActivity_.class);
                                        startActivity(intent);
                                    }
                                }), getActivity().getWindow(), ll_parent);
                            } else {
                                Intent intent = new Intent(getActivity(), AddRoleActivity_.class);
                                startActivity(intent);
                            }
                        }
                    }), getActivity().getWindow(), ll_parent);
                }

            }
        });

        // Zero divider height leaves row spacing to the row layouts and the header padding view.
        lv_sell_skill.getRefreshableView().setDividerHeight(0);

        // No refresh runs on attach; pull-up loading is enabled so both gestures reach the
        // listener below.
        lv_sell_skill.setAutoRefresh(false);
        lv_sell_skill.setPullLoadEnabled(true);
        lv_sell_skill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label takes the current time, then both refresh states are completed at
                // once, so the spinner closes immediately without loading anything.
                lv_sell_skill.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                lv_sell_skill.onPullDownRefreshComplete();
                lv_sell_skill.onPullUpRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up likewise finishes at once; nothing is appended to the list.
                lv_sell_skill.onPullDownRefreshComplete();
                lv_sell_skill.onPullUpRefreshComplete();
            }
        });
        lv_sell_skill.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position and id are ignored, so every row, header included, opens the same
                // details screen with no extras.
                Intent intent = new Intent(getActivity(), PersonDetailsActivity_.class);
                startActivity(intent);
            }
        });
        //所在城市
        tv_person_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps in the up arrow and stores it in the shared field; PopAddressUtils gets
                // line0 as anchor plus the overlay and label, presumably to restore them itself.
                drawable = getResources().getDrawable(R.drawable.arrowup);
                drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
                tv_person_address.setCompoundDrawables(null, null, drawable, null);
                // The gray overlay dims the list while a filter popup is open; each popup's
                // dismiss path is what hides it again.
                gray_bg.setVisibility(View.VISIBLE);
                tv_person_address.setTextColor(getResources().getColor(R.color.base_color));
                PopAddressUtils.showPopProjectAddress(getContext(), line0, gray_bg, tv_person_address);
            }
        });

        //类型
        tv_person_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever icon drawable holds now, e.g. the down arrow left by
                // showPopProjectCapacity or the up arrow left by the address handler, instead of
                // loading one.
                tv_person_type.setCompoundDrawables(null, null, drawable, null);
                tv_person_type.setTextColor(getResources().getColor(R.color.base_color));
                // gray_bg must be a TextView in the layout, or this cast throws ClassCastException
                // on tap.
                TypeUtils.showType(getActivity().getWindow(), line0, getContext(), (TextView) gray_bg, tv_person_type);
            }
        });

        //接单量
        tv_person_capacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawable = getResources().getDrawable(R.drawable.arrowup);
                drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
                gray_bg.setVisibility(View.VISIBLE);
                tv_person_capacity.setCompoundDrawables(null, null, drawable, null);
                tv_person_capacity.setTextColor(getResources().getColor(R.color.base_color));
                showPopProjectCapacity();
            }
        });
        call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_CALL dials directly and needs the CALL_PHONE permission granted; without
                // it startActivity throws a SecurityException.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                startActivity(intent);
            }
        });
    }

    /**
     * The four-argument showAsDropDown with gravity exists only from API 19, so the three-argument
     * one is used.
     */
    @SuppressLint("NewApi")
    private void showPopProjectCapacity() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_person_capacity, null);
        // Full width, content height, focusable, so the popup takes key focus and Back dismisses
        // it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch go on to the popup's own views.
                return false;
            }
        });
        // A background drawable is needed for taps outside the popup to dismiss it on older
        // platform versions.
        popupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.white));
        // Drops below the line0 divider, shifted 5 pixels right, so the panel sits under the
        // filter labels.
        popupWindow.showAsDropDown(line0, 5, 0);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(contentView);

        // Loaded before the popup can close so the dismiss listener has the down arrow ready; it
        // also becomes the shared icon the type label will reuse.
        drawable = getResources().getDrawable(R.drawable.arrowdown);
        drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the overlay is hidden and the capacity label returns to the detail
                // text color with the down arrow.
                if (gray_bg != null) {
                    gray_bg.setVisibility(View.GONE);
                    tv_person_capacity.setTextColor(getResources().getColor(R.color.details_text_color));
                    tv_person_capacity.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });

        // Eleven boxes in three groups of four, five and two, collected so the clear and submit
        // buttons can walk them in one loop.
        List<CheckBox> rb_list = new ArrayList<>();

        CheckBox rb1_1 = (CheckBox) contentView.findViewById(R.id.cb_1_1);
        CheckBox rb1_2 = (CheckBox) contentView.findViewById(R.id.cb_1_2);
        CheckBox rb1_3 = (CheckBox) contentView.findViewById(R.id.cb_1_3);
        CheckBox rb1_4 = (CheckBox) contentView.findViewById(R.id.cb_1_4);

        CheckBox rb2_1 = (CheckBox) contentView.findViewById(R.id.cb_2_1);
        CheckBox rb2_2 = (CheckBox) contentView.findViewById(R.id.cb_2_2);
        CheckBox rb2_3 = (CheckBox) contentView.findViewById(R.id.cb_2_3);
        CheckBox rb2_4 = (CheckBox) contentView.findViewById(R.id.cb_2_4);
        CheckBox rb2_5 = (CheckBox) contentView.findViewById(R.id.cb_2_5);

        CheckBox rb3_1 = (CheckBox) contentView.findViewById(R.id.cb_3_1);
        CheckBox rb3_2 = (CheckBox) contentView.findViewById(R.id.cb_3_2);

        rb_list.add(rb1_1);
        rb_list.add(rb1_2);
        rb_list.add(rb1_3);
        rb_list.add(rb1_4);
        rb_list.add(rb2_1);
        rb_list.add(rb2_2);
        rb_list.add(rb2_3);
        rb_list.add(rb2_4);
        rb_list.add(rb2_5);
        rb_list.add(rb3_1);
        rb_list.add(rb3_2);

        // The clear button unchecks all eleven boxes but leaves the popup open.
        TextView tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);
        tv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < rb_list.size(); i++) {
                    rb_list.get(i).setChecked(false);
                }
            }
        });
        // The submit button walks the same eleven boxes in order and does not dismiss the popup.
        TextView pop_submit = (TextView) contentView.findViewById(R.id.pop_submit);
        pop_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < rb_list.size(); i++) {
                    rb_list.get(i).setChecked(false);
                    if (rb_list.get(i).isChecked()) {

                    }
                }

            }
        });

    }


}
