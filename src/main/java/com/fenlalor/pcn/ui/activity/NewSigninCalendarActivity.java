/*
 * Runs the daily sign-in page: a month calendar marking signed dates, a seven-day strip with
 * projected rewards, a sign-status icon and a switch for the sign prompt. initView wires the
 * calendar, the week adapter and the popups, then asks the presenter for data; updateView stores
 * the result in mNewSignInBean, marks the calendar and calls calculationDate, which depends on
 * that field. Tapping the status icon while unsigned opens NewSigninPopWindow, whose callbacks
 * lead either to a direct presenter.sign or to face checks. The camera path runs
 * startFaceRecognition, then FaceDetectExpActivity (request 100), then onActivityResult,
 * faceCompare, faceContrastSuccess, sign, and finally Signed, which refetches data.
 */
package com.fenlalor.pcn.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.haibin.calendarview.CalendarView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adunion.AdBean;
import com.fenlalor.pcn.adunion.AdUtils;
import com.fenlalor.pcn.adunion.GameActivity;
import com.fenlalor.pcn.baidufp.FaceDetectExpActivity;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.GameConfigBean;
import com.fenlalor.pcn.entity.NewSignInBean;
import com.fenlalor.pcn.entity.SignedStatusBean;
import com.fenlalor.pcn.entity.WeekDay;
import com.fenlalor.pcn.entity.WeekSignBean;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.model.SigninCalendarModel;
import com.fenlalor.pcn.mvp.presenter.SigninCalendarPresenterImpl;
import com.fenlalor.pcn.mvp.view.SigninCalendarView;
import com.fenlalor.pcn.ui.adapter.WeekSignAdapter;
import com.fenlalor.pcn.utils.DataUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.GridSpaceItemDecoration;
import com.fenlalor.pcn.view.popwindow.AuthenticationPopWindow;
import com.fenlalor.pcn.view.popwindow.NewSigninPopWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 签到页面
 */
public class NewSigninCalendarActivity
		extends BaseActivity<SigninCalendarModel, SigninCalendarView, SigninCalendarPresenterImpl>
		implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener,
		CalendarView.OnMonthChangeListener, SigninCalendarView, View.OnClickListener,
		NewSigninPopWindow.onSigninClickListener, AuthenticationPopWindow.DialogAuthenticationCallback {

	@BindView(R.id.tv_continuity_sign)
	TextView tv_continuity_sign;
	@BindView(R.id.tv_sign_day)
	TextView tv_sign_day;
	@BindView(R.id.iv_sign_status)
	ImageView iv_sign_status;
	@BindView(R.id.rv_week_sign)
	RecyclerView rv_week_sign;
	@BindView(R.id.tv_gamePMoney)
	TextView tvGamePMoney;
	@BindView(R.id.dateTv)
	TextView dateTv;
	@BindView(R.id.switch_tips_sign)
	SwitchCompat switch_tips_sign;
	@BindView(R.id.calendarView)
	CalendarView calendarView;
	@BindView(R.id.ly_no_sign_in)
	LinearLayout ly_no_sign_in;
	@BindView(R.id.ly_signed_in)
	LinearLayout ly_signed_in;
	/**
	 * Anchor view on which both popup windows are centered.
	 */
	@BindView(R.id.ly_new_signin)
	View ly_new_signin;

	/**
	 * Launch extra read in initView; initSignStatus treats any value above zero as already signed.
	 */
	private int signstatus = 0;
	private NewSigninPopWindow mNewSigninPopWindow;
	private AuthenticationPopWindow mAuthenticationPopWindow;
	private WeekSignAdapter mWeekSignAdapter;
	private List<WeekSignBean> mWeekList = new ArrayList<>();
	private List<NewSignInBean.SigndatedljdatasBean> mSignList = new ArrayList<>();
	/**
	 * Decides which layout updateView shows and whether the status icon opens the sign popup; set
	 * from signstatus and again in Signed.
	 */
	private boolean isStatus = false;
	private RxPermissions mRxPermissions;
	/**
	 * Read from the isFaceSwiping extra with default 0, which actionStart does not set; 0 sends
	 * faceSignin through the stored-face check, and any other value signs directly.
	 */
	private int mIsFaceSwiping;
	/**
	 * Held between startFaceRecognition and onActivityResult so the node code survives the trip
	 * through the camera activity.
	 */
	private String faceNodeCode;
	private NewSignInBean mNewSignInBean;
	/**
	 * When true, faceSignin logs the user out with is_frozen_status instead of validating the
	 * account.
	 */
	private boolean mFrozenStatus = false;

	public static void actionStart(Context context, int signStatus) {
		Intent intent = new Intent(context, NewSigninCalendarActivity.class);
		intent.putExtra("signstatus", signStatus);
		context.startActivity(intent);
	}

	@Override
	protected void initData() {
		// Created once here so startFaceRecognition can request the camera permission later.
		mRxPermissions = new RxPermissions(this);
	}

	@Override
	public void initView() {
		signstatus = getIntent().getIntExtra("signstatus", 0);
		mIsFaceSwiping = getIntent().getIntExtra("isFaceSwiping", 0);
		calendarView.setOnCalendarRangeSelectListener(this);
		calendarView.setOnMonthChangeListener(this);
		calendarView.setOnCalendarInterceptListener(this);
		calendarView.setMonthViewScrollable(false);
		mWeekList = Utils.getWeekSignList();
		mWeekSignAdapter = new WeekSignAdapter(R.layout.item_week_sign, mWeekList);
		mWeekSignAdapter.setNarrow(Utils.getScreenWidth(this));
		// Seven columns, one per weekday in the strip.
		rv_week_sign.setLayoutManager(new GridLayoutManager(this, 7));
		rv_week_sign.addItemDecoration(new GridSpaceItemDecoration(7, 0, 20));
		rv_week_sign.setAdapter(mWeekSignAdapter);
		dateTv.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
		initCalendar();
		initSignStatus();
		initPopWindow();
		// Called last so the calendar, status icon and popups already exist when the presenter
		// calls updateView back.
		presenter.getSigninData();
	}

	/**
	 * 计算日期 是否签到
	 */
	private void calculationDate() {
		// Rebuilds the week strip in place: one entry per day from DataUtils.getWeekDay, flags for
		// today and earlier days, sign state from the server list, and then a projected reward for
		// today and every later day.
		mWeekList.clear();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		String date = sdf.format(calendar.getTime());  //获取当前日期
		List<WeekDay> weekDay = DataUtils.getWeekDay(); //一周日期
		//初始化一周日期数据
		int index = 0;
		for (int i = 0; i < weekDay.size(); i++) {
			WeekSignBean weekSignBean = new WeekSignBean();
			weekSignBean.setWeekDate(weekDay.get(i).week);
			weekSignBean.setFormatDate(weekDay.get(i).day);
			// Dates are compared as yyyy-MM-dd strings; if no week day equals today, index stays 0
			// and no entry is flagged as earlier.
			if (date.equals(weekDay.get(i).day)) {
				weekSignBean.setToday(true);
				index = i;
			}
			mWeekList.add(weekSignBean);
		}

		//标记今天之前的日期
		for (int i = 0; i < index; i++) {
			mWeekList.get(i).setBeforeToday(true);
		}

		//返回当前日期的前一天
		String oldDate = DataUtils.getOldDate(1);
		// Holds yesterday's dlj if yesterday appears in the signed list; oldDays records whether
		// it was found.
		int oldDateDlj = 0;

		boolean oldDays = false;

		for (NewSignInBean.SigndatedljdatasBean bean : mNewSignInBean.getSigndatedljdatas()) {
			if (bean.getSigndate().equals(oldDate)) {
				oldDateDlj = bean.getDlj();
				oldDays = true;
				break;
			}
		}

		//是否本周已经签到
		List<NewSignInBean.SigndatedljdatasBean> signList = mNewSignInBean.getSigndatedljdatas();

		// Copies each signed date's dlj onto the matching week entry; signed dates outside this
		// week match nothing and are skipped.
		for (int i = 0; i < signList.size(); i++) {
			int dlj = signList.get(i).getDlj();
			String date_qd = signList.get(i).getSigndate();
			for (WeekSignBean weekSignBean : mWeekList) {
				if (weekSignBean.getFormatDate().equals(date_qd)) {
					weekSignBean.setSign(true);
					weekSignBean.setReward(dlj);
					break;
				}
			}
		}


		// Entries before today keep the values from the pass above. Today always gets yesterday's
		// dlj plus one, or 1 if yesterday was not signed, and each later day adds one. Example:
		// yesterday dlj 3 with today Wednesday gives Wednesday 4, Thursday 5 and Friday 6.
		double dj = 0;
		boolean isSign = false;
		for (int i = 0; i < mWeekList.size(); i++) {
			WeekSignBean signBean = mWeekList.get(i);
			//今天之后
			if (isSign) {
				//今天之后每天增加 1个返现点
				dj = dj + 1;
				signBean.setReward(dj);
			} else {
				//今天
				if (signBean.isToday()) {
					//是否前一天连续签到
					if (oldDays) {
						oldDateDlj = oldDateDlj + 1;
						signBean.setReward(oldDateDlj);
					} else {
						//如果没有签到
						signBean.setReward(1);
					}
					// Later days count on from today's value, not from yesterday's.
					dj = signBean.getReward();
					isSign = true;
				}
			}
		}
		mWeekSignAdapter.setNewData(mWeekList);

		DataUtils.test();
	}

	public void initSignStatus() {
		// Any positive signstatus counts as signed.
		if (signstatus > 0) {
			isStatus = true;
			iv_sign_status.setImageResource(R.mipmap.icon_signed_in);
		} else {
			isStatus = false;
			iv_sign_status.setImageResource(R.mipmap.icon_no_signed_in);
		}

		// The cache holds a per-user no-prompt flag, and the switch shows its inverse, so the
		// switch is on when no value has been saved.
		boolean sw = SPUtils.getInstance("sp_no_prompt_sign_cache").getBoolean(AppDataUtils.getUserSignCache(), false);
		if (!sw) {
			switch_tips_sign.setChecked(true);
		} else {
			switch_tips_sign.setChecked(false);
		}
	}

	public void initCalendar() {
		int day = calendarView.getCurDay();
		int month = calendarView.getCurMonth();
		int day2 = calendarView.getCurDay();

		com.haibin.calendarview.Calendar calendar1 = new com.haibin.calendarview.Calendar();
		calendar1.setYear(calendarView.getCurYear());
		calendar1.setMonth(month);
		calendar1.setDay(day2 + 1);

		com.haibin.calendarview.Calendar calendar2 = new com.haibin.calendarview.Calendar();
		calendar2.setYear(calendarView.getCurYear());
		calendar2.setMonth(month);
		calendar2.setDay(day);
		//多状态拦截模式
		calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
			@Override
			public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
				return calendar.hasScheme();
			}

			@Override
			public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {

			}
		});
	}

	@Override
	public void showGameConfig(GameConfigBean bean) {
		// Puts the configured game point value into the formatted string resource.
		tvGamePMoney.setText(NewSigninCalendarActivity.this.getString(R.string.sign_calender_game_content, bean.getPoint()));
	}

	@SuppressLint("ResourceType")
	private void initPopWindow() {
		mNewSigninPopWindow = new NewSigninPopWindow(this);
		mNewSigninPopWindow.createPopup();
		mNewSigninPopWindow.setOutsideTouchable(false);
		mNewSigninPopWindow.setOnSigninClickListener(this);
		mNewSigninPopWindow.getPopupWindow().setAnimationStyle(R.style.pop_anim_style);
		// Restores full window alpha and re-reads the cached flag so the switch matches whatever
		// is stored when the popup closes.
		mNewSigninPopWindow.setOnDismissListener(() -> {
			backgroundAlpha(1.0f);
			boolean sw = SPUtils.getInstance("sp_no_prompt_sign_cache").getBoolean(AppDataUtils.getUserSignCache(), false);
			if (!sw) {
				switch_tips_sign.setChecked(true);
			} else {
				switch_tips_sign.setChecked(false);
			}
		});

		// The activity is passed in as the popup's DialogAuthenticationCallback.
		mAuthenticationPopWindow = new AuthenticationPopWindow(this, this);
		mAuthenticationPopWindow.createPopup();
		mAuthenticationPopWindow.setOutsideTouchable(false);
		mAuthenticationPopWindow.getPopupWindow().setAnimationStyle(R.style.pop_anim_style);
		mAuthenticationPopWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
	}

	private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
		com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
		calendar.setYear(year);
		calendar.setMonth(month);
		calendar.setDay(day);
		return calendar;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 belongs to the face detection launch in startFaceRecognition. A result
		// without data is ignored, and one without bestimage_path shows a toast instead of
		// comparing faces.
		if (requestCode == 100) {
			if (!ObjectUtils.isEmpty(data)) {
				String bestimage_path = data.getStringExtra("bestimage_path");
				if (TextUtils.isEmpty(bestimage_path)) {
					ToastUtils.showShort(getString(R.string.red_packet_getLivePath_null));
				} else {

					presenter.faceCompare(bestimage_path, faceNodeCode);
				}
			}
		}
	}


	@Override
	public SigninCalendarModel createModel() {
		return new SigninCalendarModel();
	}

	@Override
	public SigninCalendarPresenterImpl createPresenter() {
		return new SigninCalendarPresenterImpl(this);
	}

	@Override
	public void updateView(Object data) {
		// Serializes the untyped data to JSON and parses it back to map it onto NewSignInBean,
		// whatever its runtime type.
		NewSignInBean newSignInBean = GsonUtils.fromJson(GsonUtils.toJson(data), NewSignInBean.class);
		mNewSignInBean = newSignInBean;
		tv_continuity_sign.setText(newSignInBean.getSigncount() + "天");
		tv_sign_day.setText(newSignInBean.getSigncount() + "");
		int year = calendarView.getCurYear();
		int month = calendarView.getCurMonth();
		int day1 = calendarView.getCurDay();
		Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
		// isStatus, not the fetched data, picks the signed or unsigned layout.
		if (isStatus) {
			iv_sign_status.setImageResource(R.mipmap.icon_signed_in);
			rv_week_sign.setVisibility(View.VISIBLE);
			tv_continuity_sign.setVisibility(View.VISIBLE);
			ly_signed_in.setVisibility(View.VISIBLE);
			ly_no_sign_in.setVisibility(View.GONE);
		} else {
			iv_sign_status.setImageResource(R.drawable.icon_no_signed_in);
			rv_week_sign.setVisibility(View.GONE);
			tv_continuity_sign.setVisibility(View.GONE);
			ly_signed_in.setVisibility(View.GONE);
			ly_no_sign_in.setVisibility(View.VISIBLE);
		}

		mSignList.clear();
		mSignList.addAll(newSignInBean.getSigndatedljdatas());

		if (newSignInBean.getSigndates() != null) {
			for (int i = 0; i < newSignInBean.getSigndates().size(); i++) {
				// Each signdate is split on '-' into year, month and day; Integer.valueOf drops
				// leading zeros, so a part '07' becomes 7.
				String[] dataArr = newSignInBean.getSigndates().get(i).split("-");
				// Keyed by the day's toString, the form setSchemeDate looks days up by; a repeated
				// date overwrites its earlier entry.
				map.put(getSchemeCalendar(Integer.valueOf(dataArr[0]), Integer.valueOf(dataArr[1]), Integer.valueOf(dataArr[2]), 0x4095FF, "假").toString(),
						getSchemeCalendar(Integer.valueOf(dataArr[0]), Integer.valueOf(dataArr[1]), Integer.valueOf(dataArr[2]), 0x4095FF, "假"));
			}
		}

		// Replaces all marked days at once; these marks are what the intercept listener blocks.
		calendarView.setSchemeDate(map);


		// Must follow the assignment of mNewSignInBean above, since calculationDate reads it.
		calculationDate();
	}

	@Override
	public void Signed(SignedStatusBean bean) {
		// Closes the popup and refetches data so updateView redraws with today's sign. The page is
		// then marked as signed locally without waiting for that data to return.
		mNewSigninPopWindow.dismiss();
		ToastUtils.showShort("签到成功");
		presenter.getSigninData();
		isStatus = true;
		iv_sign_status.setImageResource(R.mipmap.icon_signed_in);
		AdBean adBean = AdUtils.getAd("P202011240007");
		// The ad opens only when its status is 1 and its first custom entry has a non-empty link;
		// the action is recorded before the web view opens.
		if(ObjectUtils.isNotEmpty(adBean) && adBean.getStatus() == 1){
			List<AdBean.CustomsBean> customs = adBean.getCustoms();
			if(ObjectUtils.isNotEmpty(customs)){
				String link = customs.get(0).getLink();
				if (ObjectUtils.isNotEmpty(link)) {
					AdUtils.actionRecord(adBean.getCustoms().get(0).getAdNo(),2);
					WebViewActivity.actionStart(this,Utils.getDynamicUrl(link));
				}
			}
		}
	}

    @SuppressLint("CheckResult")
    @Override
	public void startFaceRecognition(String faceNodeCode) {
		this.faceNodeCode = faceNodeCode;
		mNewSigninPopWindow.dismiss();
		// Face detection starts only when the camera permission is granted. A denial does nothing,
		// and only an error from the permission request shows the camera toast.
		mRxPermissions
				.request(Manifest.permission.CAMERA)
				.subscribe(granted -> {
					if (granted) {
						Intent intent = new Intent(this, FaceDetectExpActivity.class);
						startActivityForResult(intent, 100);
					}
				}, throwable -> {
					ToastUtils.showShort(getString(R.string.permission_camera));
				});
	}

	@Override
	public void registerFace() {
		mNewSigninPopWindow.dismiss();
		// Swaps the sign popup for the authentication popup and dims the window; that popup's
		// dismiss listener restores full alpha.
		mAuthenticationPopWindow.showAtLocation(ly_new_signin, Gravity.CENTER, 0, 0);
		backgroundAlpha(0.5f);
	}

	@Override
	public void faceContrastSuccess() {
		// Reached after faceCompare succeeds; signing uses the same presenter call as the direct
		// path in faceSignin.
		presenter.sign();
	}

	@OnClick({R.id.tv_change_env, R.id.iv_back, R.id.iv_game, R.id.switch_tips_sign, R.id.iv_sign_status})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_change_env:
				// Opens the rules page in a web view.
				WebViewActivity.actionStart(this, "http://rules.example/App/Public/rule.html");
				break;
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_game:     //广告跳转游戏
				// Opens the ad's first link when there is one; in every other case, including a
				// missing ad, empty customs or an empty link, it falls back to GameActivity.
				AdBean adBean = AdUtils.getAd("P202011240005");
				if (ObjectUtils.isNotEmpty(adBean) && ObjectUtils.isNotEmpty(adBean.getCustoms())) {
					String link = adBean.getCustoms().get(0).getLink();
					if (ObjectUtils.isNotEmpty(link)) {
						AdUtils.actionRecord(adBean.getCustoms().get(0).getAdNo(),2);
						WebViewActivity.actionStart(this, link);
					} else {
						ActivityUtils.startActivity(GameActivity.class);
					}
				} else {
					ActivityUtils.startActivity(GameActivity.class);
				}
				break;
			case R.id.iv_sign_status:
				// The sign popup is offered only while not yet signed; the popup refreshes its own
				// state before it is shown.
				if (!isStatus) {
					mNewSigninPopWindow.updateSignStatus();
					mNewSigninPopWindow.showAtLocation(ly_new_signin, Gravity.CENTER, 0, 0);
				}
				break;
			case R.id.switch_tips_sign:      //提示修改
				// Stores the inverse of the switch: checked means prompting is on, so the
				// no-prompt flag is saved as false.
				if (switch_tips_sign.isChecked()) {
					SPUtils.getInstance("sp_no_prompt_sign_cache").put(AppDataUtils.getUserSignCache(), false);
				} else {
					SPUtils.getInstance("sp_no_prompt_sign_cache").put(AppDataUtils.getUserSignCache(), true);
				}
				break;
		}
	}

	@Override
	public void faceSignin() {

		if (mIsFaceSwiping == 0) {
			// greenDAO's unique() returns null when no row matches the current node code, which
			// leads to the failure toast below.
			BaiduFaceInfo baiduFaceInfo = DBManager.getInstance(this).getDaoSession().getBaiduFaceInfoDao()
                    .queryBuilder()
                    .where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode()))
                    .build().unique();
            if(ObjectUtils.isNotEmpty(baiduFaceInfo)){
                if(mFrozenStatus){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_frozen_status",true);
                    AppDataUtils.exitLoginAndClearUser(this,bundle);
                    mNewSigninPopWindow.dismiss();
                    // Cleared so the next attempt goes through validateAccount again.
                    mFrozenStatus = false;
                }else{
                    presenter.validateAccount(AppDataUtils.getNodeCode());
                }
            }else{
                ToastUtils.showShort("验证失败,请稍后重试!");
            }
		} else {
			presenter.sign();
		}
	}

	/**
	 * 背景渐变
	 *
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// registerFace dims the window to 0.5, and both dismiss listeners set it back to 1.0.
		WindowManager.LayoutParams lp;
		lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
		// Never intercepts, but initCalendar replaces this listener right after initView registers
		// it.
		return false;
	}

	@Override
	public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
	}

	@Override
	public void onCalendarSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {
	}

	@Override
	public void onSelectOutOfRange(com.haibin.calendarview.Calendar calendar, boolean isOutOfRange) {
	}

	/**
	 * The range and month callbacks are registered in initView but take no action.
	 */
	@Override
	public void onCalendarRangeSelect(com.haibin.calendarview.Calendar calendar, boolean isEnd) {
	}

	@Override
	public void onMonthChange(int year, int month) {
	}

	@Override
	public SigninCalendarView createView() {
		// The activity itself is the SigninCalendarView that the presenter calls back.
		return this;
	}

	@Override
	public int getContentView() {
		return R.layout.activity_new_signin_calendar;
	}

	/***
	 * 去实名认证
	 */
	@Override
	public void gotoRealNameAuthentication() {
		SecurityCenterActivity.actionStart(this, 6);
	}

	/**
	 * 去人脸录入
	 */
	@Override
	public void gotoFaceRegister() {
		SecurityCenterActivity.actionStart(this, 5);
	}
}
