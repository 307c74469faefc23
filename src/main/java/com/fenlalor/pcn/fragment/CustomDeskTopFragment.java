/*
 * Lets the user create or edit a custom desktop tile. Two grids offer background colour names from
 * bg_array and icon paths from icon_array; tapping one sets iconcolor or iconur and repaints the
 * preview image. When Configure.addorbianji is 2, onCreateView pre-fills the form and mWebsiteid
 * from the host intent's extras. Submitting, by the button or by the Done key on the address
 * field, builds a UserDesktopInfo. Depending on the interface type read from the intent, it either
 * posts that object on EventBus or sends it as JSON to the server.
 */
package com.fenlalor.pcn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.activity.NewHomePageActivity;
import com.fenlalor.pcn.application.BaseFragment;
import com.fenlalor.pcn.ben.EditOrAddGeZiEvent;
import com.fenlalor.pcn.ben.UserDesktopInfo;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.utils.Configure;
import com.fenlalor.pcn.utils.ScreenUtils;
import com.fenlalor.pcn.utils.WebsiteImageShowUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页自定义个人接口和关联账号接口
 */
public class CustomDeskTopFragment extends BaseFragment {
	/**
	 * 传递街口类型， 自定义个人接口界面 或者 关联账号接口界面传递过来的标示值
	 */
	public static final String CUSTOMDESKTOPFRAGMENT_INTERFACIAL_TYPE = "interfacial_type";
	private static final String KEY_CONTENT = "CustomDeskTopFragment";
	// 底部背景色
	private String[] bg_array = { "icon_blue", "icon_red", "icon_green", "icon_pink", "icon_newwhite", "icon_black",
			"icon_orange", "icon_brown",
	};
	/**
	 * Each path is both an adapter item and, once tapped, the value stored in iconur and submitted
	 * as iconurl.
	 */
	private String[] icon_array = new String[] { "/images/icons/2drink_w.png", "/images/icons/2people_w.png",
			"/images/icons/3people_w.png", "/images/icons/2rings_w.png", "/images/icons/3books_w.png",
			"/images/icons/401k_w.png", "/images/icons/anchor_w.png", "/images/icons/apple_w.png",
			"/images/icons/archery_w.png", "/images/icons/art_w.png", "/images/icons/at_w.png",
			"/images/icons/badge_w.png", "/images/icons/badminton_w.png", "/images/icons/bag1_w.png",
			"/images/icons/ballpool_w.png", "/images/icons/bar_w.png", "/images/icons/barrel_w.png",
			"/images/icons/basket_w.png", };
	/**
	 * Defaults for add mode: iconur equals icon_array[2] and iconcolor is an entry of bg_array.
	 * Edit mode overwrites both from intent extras.
	 */
	private String iconur = "/images/icons/3people_w.png";
	private String iconcolor = "icon_black";
	/**
	 * No control changes the title colour, so every submitted tile carries #ffffff.
	 */
	private String titlecolorSt = "#ffffff";
	private GridView fragment_custiom_deskttop_bg_color_gv;
	private GridView fragment_custiom_deskttop_bg_icon_gv;
	private ImageView fragment_custiom_deskttop_show_image_iv;
	private TextView fragment_custiom_deskttop_show_text_tv;
	private EditText fragment_custiom_deskttop_input_title_ed;
	private EditText fragment_custiom_deskttop_input_address_ed;
	private View view;
	private String Address;
	private String Title;
	private String Websiteid;

	/**
	 * content is ignored; the fragment reads its inputs from the host activity's intent instead.
	 */
	public static CustomDeskTopFragment newInstance(String content) {
		return new CustomDeskTopFragment();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// view must be assigned before initView runs, because initView looks up every child
		// through it.
		view = inflater.inflate(R.layout.fragment_custom_desk_top, null);
		initView();
		// This extra must be present: sendAddOrModifyRequest calls equalsIgnoreCase on the value,
		// which throws if it is null.
		mInterfacialTypeStr = mActivity.getIntent().getStringExtra(CUSTOMDESKTOPFRAGMENT_INTERFACIAL_TYPE);

		// Configure.addorbianji is a shared static field; 2 means edit an existing tile, and any
		// other value means add a new one.
		if (Configure.addorbianji == 2) {
			Intent intent = mActivity.getIntent();
			Address = intent.getStringExtra("Address");
			Title = intent.getStringExtra("Title");
			iconcolor = intent.getStringExtra("Iconcolor");
			Websiteid = intent.getStringExtra("Websiteid");
			iconur = intent.getStringExtra("Iconurl");
			// Websiteid must be a decimal integer string, or parseInt throws
			// NumberFormatException. For example, "12" gives 12, which is later sent back as
			// websiteid "12".
			mWebsiteid = Integer.parseInt(Websiteid);
			fragment_custiom_deskttop_input_title_ed.setText(Title);
			fragment_custiom_deskttop_show_text_tv.setText(Title);
			fragment_custiom_deskttop_input_address_ed.setText(Address);

			// For the first interface type, and for tiles whose colour is the recommended-site
			// marker, Glide loads the icon from iconur as given. Other icons go through
			// setSrcResourceWithView, the same way the icon grid shows them.
			if (mInterfacialTypeStr.equalsIgnoreCase(NewHomePageActivity.FragmentNames[0])) {
				Glide.with(this).load(iconur).into(fragment_custiom_deskttop_show_image_iv);
			} else {
				if (iconcolor.equalsIgnoreCase(Configure.ADD_NEW_RECOMMENT_WEBSITE_ICONCOLOR)) {
					Glide.with(this).load(iconur).into(fragment_custiom_deskttop_show_image_iv);
				} else {
					WebsiteImageShowUtil.setSrcResourceWithView(mActivity, fragment_custiom_deskttop_show_image_iv,
							iconur);
				}
			}
			WebsiteImageShowUtil.setBackgroundResourceWithView(fragment_custiom_deskttop_show_image_iv, iconcolor);
		} else {
			// In add mode mWebsiteid stays 0, so a new tile is submitted with websiteid "0".
			Websiteid = "0";
		}

		return view;
	}

	/**
	 * 
	 * 界面初始化
	 */
	private void initView() {
		fragment_custiom_deskttop_bg_color_gv = (GridView) view.findViewById(R.id.fragment_custiom_deskttop_bg_color_gv);
		fragment_custiom_deskttop_bg_icon_gv = (GridView) view.findViewById(R.id.fragment_custiom_deskttop_bg_icon_gv);
		// getItem returns the raw array string, so getItemAtPosition in the click listeners below
		// yields a colour name or an icon path.
		fragment_custiom_deskttop_bg_color_gv.setAdapter(new BgColorAdapter());
		fragment_custiom_deskttop_bg_icon_gv.setAdapter(new BgIconAdapter());
		fragment_custiom_deskttop_bg_color_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String bgStr = (String) parent.getItemAtPosition(position);
				iconcolor = bgStr;
				WebsiteImageShowUtil.setBackgroundResourceWithView(fragment_custiom_deskttop_show_image_iv, iconcolor);
			}
		});

		fragment_custiom_deskttop_bg_icon_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The marker colour is swapped for icon_blue before a grid icon is applied. A tile
				// that had the marker is then submitted with an ordinary colour, and its preview
				// gets a normal background.
				if (iconcolor.equalsIgnoreCase(Configure.ADD_NEW_RECOMMENT_WEBSITE_ICONCOLOR)) {
					iconcolor = "icon_blue";
					WebsiteImageShowUtil.setBackgroundResourceWithView(fragment_custiom_deskttop_show_image_iv,
							iconcolor);
				}

				String bgStr = (String) parent.getItemAtPosition(position);
				iconur = bgStr;
				WebsiteImageShowUtil.setSrcResourceWithView(mActivity, fragment_custiom_deskttop_show_image_iv, bgStr);
			}
		});

		// The grid listeners above already use these views; this works because they run only on a
		// later tap, after this lookup has finished.
		fragment_custiom_deskttop_show_image_iv = (ImageView) view
				.findViewById(R.id.fragment_custiom_deskttop_show_image_iv);
		fragment_custiom_deskttop_show_text_tv = (TextView) view
				.findViewById(R.id.fragment_custiom_deskttop_show_text_tv);
		fragment_custiom_deskttop_input_title_ed = (EditText) view
				.findViewById(R.id.fragment_custiom_deskttop_input_title_ed);

		fragment_custiom_deskttop_input_title_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				// The preview text follows the title only when focus leaves the field. Submission
				// reads the field itself, so a stale preview does not change what is sent.
				if (!hasFocus)
					fragment_custiom_deskttop_show_text_tv
							.setText(fragment_custiom_deskttop_input_title_ed.getText().toString());
			}
		});
		fragment_custiom_deskttop_input_address_ed = (EditText) view
				.findViewById(R.id.fragment_custiom_deskttop_input_address_ed);
		fragment_custiom_deskttop_input_address_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// 更新或者添加个人自定网格
					sendAddOrModifyRequest();
				}
				// Returning false leaves the action unconsumed, so the default Done handling still
				// runs after the submit.
				return false;
			}
		});

		button = (Button) view.findViewById(R.id.tijiao);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 更新或者添加个人自定网格
				sendAddOrModifyRequest();
			}
		});
	}

	private Button button;
	private String mInterfacialTypeStr;
	private int mWebsiteid = 0;

	/**
	 * 
	 * 更新或者添加个人自定网格
	 */
	private void sendAddOrModifyRequest() {
		// Only completely empty fields are rejected; a field holding only spaces passes this check
		// and is trimmed to an empty string below.
		if (TextUtils.isEmpty(fragment_custiom_deskttop_input_address_ed.getText())
				|| TextUtils.isEmpty(fragment_custiom_deskttop_input_title_ed.getText())) {
			Toast.makeText(mActivity, "网站名称或者网站地址不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		String addressUrl = fragment_custiom_deskttop_input_address_ed.getText().toString().trim();
		if (!addressUrl.contains("http://") && !addressUrl.contains("https://"))
			addressUrl = "http://" + addressUrl;

		// "" + mWebsiteid turns the int into text; for example, 0 becomes "0".
		UserDesktopInfo userDesktopInfo = new UserDesktopInfo("" + mWebsiteid,
				fragment_custiom_deskttop_input_title_ed.getText().toString().trim(), addressUrl, iconur, iconcolor,
				titlecolorSt);
		// 将java对象转换为json对象
		Gson gson = new Gson();
		String json = gson.toJson(userDesktopInfo);

		// For the second interface type nothing is sent to the server: the tile goes to EventBus
		// subscribers and the screen closes at once.
		if (mInterfacialTypeStr.equalsIgnoreCase(NewHomePageActivity.FragmentNames[1])) {
			EventBus.getDefault().post(new EditOrAddGeZiEvent(mInterfacialTypeStr, userDesktopInfo));
			mActivity.finish();
		} else {
			// 进行添加网站或者修改网站操作
			HttpRequestModle.modifyDiyIconByNodeId(getActivity(), json, new HttpRequestModle.HttpRequestCallBack() {
				@Override
				public void onSuccess(Object object) {
					try {
						String uu = (String) object;
						// The reply must be a JSON string with msg and success keys; a missing key
						// throws JSONException and lands in the catch.
						JSONObject JSONObject1 = new JSONObject(uu);
						String msg = JSONObject1.getString("msg");
						boolean success = JSONObject1.getBoolean("success");
						// msg is shown whatever the outcome, but only success posts the event and
						// closes the screen, so after a refusal the form stays open for another
						// try. The posted event passes null for the tile and carries only the
						// interface type.
						Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
						if (success) {
							// 操作成功，通知刷新列表
							EventBus.getDefault().post(new EditOrAddGeZiEvent(mInterfacialTypeStr, null));
							mActivity.finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(mActivity, "格子操作失败,解析失败", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(String errorMsg) {
					Toast.makeText(mActivity, "格子操作失败" + errorMsg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Builds a fresh 50dp square ImageView for every position without reusing convertView, and
	 * paints it with the colour named at that position.
	 */
	class BgColorAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return bg_array.length;
		}

		@Override
		public Object getItem(int position) {
			return bg_array[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String bgStr = bg_array[position];
			ImageView imageView = new ImageView(getActivity());
			// 均转换为50dp-in-px
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ScreenUtils.dp2px(mActivity, 50),
					ScreenUtils.dp2px(mActivity, 50));
			imageView.setLayoutParams(lp);
			WebsiteImageShowUtil.setBackgroundResourceWithView(imageView, bgStr);
			return imageView;
		}
	}

	/**
	 * Works like BgColorAdapter but over icon_array: each cell shows the icon path as its image
	 * source rather than as its background.
	 */
	class BgIconAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return icon_array.length;
		}

		@Override
		public Object getItem(int position) {
			return icon_array[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String bgStr = icon_array[position];
			ImageView imageView = new ImageView(getActivity());
			// 均转换为50dp-in-px
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ScreenUtils.dp2px(mActivity, 50),
					ScreenUtils.dp2px(mActivity, 50));
			imageView.setLayoutParams(lp);
			WebsiteImageShowUtil.setSrcResourceWithView(mActivity, imageView, bgStr);
			return imageView;
		}
	}
}
