/*
 * Shows the user's gem counts for three stone types, a countdown to the 28th of the current month,
 * a config-driven banner and detail links, and claim buttons for two reward kinds. Config values
 * are read once into fields, the presenter is asked for gem counts and claim state on every
 * resume, and its callbacks store status codes that the click handler checks before it asks the
 * presenter to claim. A background task posts a tick each second to the main-thread handler. The
 * handler decrements the remaining time, redraws it, and at zero stops the loop and asks the
 * presenter to refresh the claim state.
 */
package com.fenlalor.pcn.ui.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.GemstoneInfoBean;
import com.fenlalor.pcn.entity.PbToPurseBean;
import com.fenlalor.pcn.entity.UserStoneBean;
import com.fenlalor.pcn.mvp.model.MyGemModel;
import com.fenlalor.pcn.mvp.presenter.MyGemPresenterImpl;
import com.fenlalor.pcn.mvp.view.MyGemView;
import com.fenlalor.pcn.utils.ActivityUtils;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.Utils;
import com.stx.xhb.xbanner.XBanner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的宝石
 */
public class MyGemActivity extends BaseActivity<MyGemModel, MyGemView, MyGemPresenterImpl> implements MyGemView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_illustrate)
    ImageView mIvIllustrate;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.view_divide)
    View mViewDivide;
    @BindView(R.id.tv_gem_green_num)
    TextView mTvGemGreenNum;
    @BindView(R.id.tv_gem_green_add)
    TextView mTvGemGreenAdd;
    @BindView(R.id.tv_gem_yellow_num)
    TextView mTvGemYellowNum;
    @BindView(R.id.tv_gem_yellow_add)
    TextView mTvGemYellowAdd;
    @BindView(R.id.tv_gem_red_num)
    TextView mTvGemRedNum;
    @BindView(R.id.tv_gem_red_add)
    TextView mTvGemRedAdd;
    @BindView(R.id.xbanner)
    XBanner mXBanner;
    @BindView(R.id.tv_gem_quota_day)
    TextView mTvGemQuotaDay;
    @BindView(R.id.tv_hour)
    TextView mTvHour;
    @BindView(R.id.tv_min)
    TextView mTvMin;
    @BindView(R.id.tv_second)
    TextView mTvSecond;
    @BindView(R.id.ll_quota_receive_time)
    LinearLayout mLlQuotaReceiveTime;
    @BindView(R.id.tv_cv_quota)
    TextView mTvCvQuota;
    @BindView(R.id.qb_see_detail)
    QMUIRoundButton mQbSeeDetail;
    @BindView(R.id.tv_cv_num)
    TextView mTvCvNum;
    @BindView(R.id.tv_dos_num)
    TextView mTvDosNum;
    @BindView(R.id.tv_cv_receive)
    TextView mTvCvReceive;
    @BindView(R.id.tv_month_can_receive)
    TextView mTvCVMonthReceive;
    @BindView(R.id.tv_dos_receive)
    TextView mTvDosReceive;
    @BindView(R.id.tv_dos_month_can_receive)
    TextView mTvDosMonthReceive;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.tv_see_history)
    TextView mTvSeeHistory;
    @BindView(R.id.tv_dos_quota)
    TextView mTvDosQuota;
    /**
     * Today's date as read in initView; month gets 1 added because Calendar months start at 0, so
     * it can be put straight into the end-time string.
     */
    private int year, month, day;

    /**
     * Countdown state, filled once by setGemQuotaCountdown and then lowered one second per tick by
     * computeTime on the main thread.
     */
    private int remainderDay, remainderHour, remainderMin,
            remainderSecond;//距离失效时间的时间差
    private Calendar calendar;
    /**
     * Keeps the background tick loop running; it is cleared when the countdown reaches zero and in
     * onDestroy, and the loop exits at its next check after the current sleep.
     */
    private boolean isRun = true;
    /**
     * Filled by showPbToPurse from the presenter result and set to 3 by the receive callbacks;
     * onViewClicked only sends a claim while the value is 2, so a second tap after a claim does
     * nothing until the next refresh.
     */
    private int cvStatus, dosStatus;//1 不可领取  2 未领取 3 已领取  4 已失效
    /**
     * Read together with dosStatus in onViewClicked: 0 shows the open dialog, 1 sends the claim.
     */
    private int dosOpen; //是否开通多理主网
    private String openDosUrl;//开通多理主网的H5页面。
    /**
     * Link values read from config by getConfig and opened by the matching views in onViewClicked.
     */
    private String pkpb2cvhis, pkstoneintr, pkstonequotatable, pkstonedetail;

    /**
     * Start empty, so tapping a gem row opens nothing until initGemstoneInfo finds a link for that
     * stone type.
     */
    private String mRedGemstoneUrl = "", mGreenGemstoneUrl = "", mYellowGemstoneUrl = "";


    /**
     * Kept as a field so onDestroy can cancel it.
     */
    private ThreadUtils.SimpleTask<Void> task;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is posted, by the background loop in initView.
            switch (msg.what) {
                case 1: //定时器
                    // The value is lowered before it is drawn, so the first tick already shows one
                    // second less than setGemQuotaCountdown computed.
                    computeTime();
                    mTvGemQuotaDay.setText(String.format(getResources().getString(R.string.str_countdown_day), remainderDay + ""));
                    // Two-digit display: values 0 to 9 get a leading zero, for example 7 becomes
                    // "07" while 12 stays "12".
                    if (remainderHour >= 0 && remainderHour < 10) {
                        mTvHour.setText("" + "0" + remainderHour);
                    } else {
                        mTvHour.setText("" + remainderHour);
                    }
                    if (remainderMin >= 0 && remainderMin < 10) {
                        mTvMin.setText("" + "0" + remainderMin);
                    } else {
                        mTvMin.setText("" + remainderMin);
                    }
                    if (remainderSecond >= 0 && remainderSecond < 10) {
                        mTvSecond.setText("" + "0" + remainderSecond);

                    } else {
                        mTvSecond.setText("" + remainderSecond);
                    }
                    //倒计时结束，隐藏倒计时并刷新领取状态
                    if (remainderDay == 0 && remainderHour == 0 && remainderMin == 0 && remainderSecond == 0) {
                        // Checked after the decrement and redraw, so 00:00:00 with zero days is
                        // shown once before the row is hidden.
                        isRun = false;
                        mLlQuotaReceiveTime.setVisibility(View.GONE);
                        presenter.getPbToPurse();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The same list is handed to the banner and indexed by position in its load and click
     * callbacks, so it must not be replaced while the banner shows it.
     */
    private List<GemstoneInfoBean.FuncsBean> mBannerList = new ArrayList<>();

    @Override
    protected void initData() {
        // Loads the link values that onViewClicked opens later.
        getConfig();
    }

    @Override
    public void initView() {
        // 顶部栏增加状态栏高度的上边距
        BarUtils.addMarginTopEqualStatusBarHeight(mRlTop);


        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        //定时器
        task = new ThreadUtils.SimpleTask<Void>() {
            @Nullable
            @Override
            public Void doInBackground() throws Throwable {
                while (isRun) {
                    try {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(@Nullable Void result) {

            }
        };

        //日期小于28时
        if (day < 28) {
            // Must run before the task starts so that the first tick decrements real values rather
            // than zeros.
            setGemQuotaCountdown();
            ThreadUtils.executeByIo(task);
        } else {
            mLlQuotaReceiveTime.setVisibility(View.GONE);
        }

        // Banner and gem-detail links come from config, not from the presenter, so they are set up
        // once here.
        initGemstoneInfo();

    }

    /**
     * 宝石说明
     */
    private List<GemstoneInfoBean> mGemstoneInfoList = new ArrayList<>();

    /**
     * Parses the config entry as a list of groups; a group with menuid 1 feeds the banner and one
     * with menuid 2 gives a detail link per stone type (1, 2, 3). A later group or function with
     * the same menuid or stone type overwrites an earlier one, and an empty config leaves the
     * links empty and the banner as laid out.
     */
    private void initGemstoneInfo() {
        String stoneData = ConfigManager.getInstance().getStringValue("stoneactivity");
        if (ObjectUtils.isNotEmpty(stoneData)) {
            //解析配置中的宝石活动数据
            mGemstoneInfoList = Utils.jsonToBeanList(stoneData, GemstoneInfoBean.class);
            if (mGemstoneInfoList.size() > 0) {
                for (int i = 0; i < mGemstoneInfoList.size(); i++) {
                    int menuid = mGemstoneInfoList.get(i).getMenuid();
                    if (menuid == 1) {
                        mBannerList = mGemstoneInfoList.get(i).getFuncs();
                        // Called while looping, so each menuid 1 group rebinds the banner to its
                        // own function list.
                        initBanner();
                    } else if (menuid == 2) {
                        for (int j = 0; j < mGemstoneInfoList.get(i).getFuncs().size(); j++) {
                            GemstoneInfoBean.FuncsBean funcsBean = mGemstoneInfoList.get(i).getFuncs().get(j);
                            if (Integer.valueOf(funcsBean.getStonetype()) == 1) {
                                //绿色宝石
                                mGreenGemstoneUrl = funcsBean.getUrl();
                            } else if (Integer.valueOf(funcsBean.getStonetype()) == 2) {
                                //黄色宝石
                                mYellowGemstoneUrl = funcsBean.getUrl();
                            } else if (Integer.valueOf(funcsBean.getStonetype()) == 3) {
                                //红色宝石
                                mRedGemstoneUrl = funcsBean.getUrl();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置banner
     */
    private void initBanner() {

        // An empty function list hides the banner instead of binding nothing.
        if (mBannerList.size() > 0) {
            mXBanner.setVisibility(View.VISIBLE);
            mXBanner.setBannerData(mBannerList);
            mXBanner.loadImage((banner, model, view, position) -> {
                // Loads each page's picture by position from mBannerList, with a placeholder and
                // error image from GlideUtils.
                Glide.with(this).load(mBannerList.get(position).getPicurl()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into((ImageView) view);
            });

            // Each page is forced to full height, so no scale effect is applied as pages slide.
            mXBanner.setCustomPageTransformer((view, position) -> view.setScaleY(1));


            mXBanner.setOnItemClickListener((banner, model, view, position) -> {
                // Entries without a link are shown but do nothing when tapped.
                if (!ObjectUtils.isEmpty(mBannerList.get(position).getUrl())) {
                    WebViewActivity.actionStart(this, mBannerList.get(position).getUrl());
                }
            });
        } else {
            mXBanner.setVisibility(View.GONE);
        }

    }


    /**
     * 设置宝石额度领取倒计时
     */
    private void setGemQuotaCountdown() {
        // Builds the end moment as midnight at the start of the 28th of this month and parses both
        // strings with the same pattern. A failed parse is only printed and leaves the remainders
        // as they were.
        String nowTime = TimeUtils.getNowString();
        String endTime = year + "-" + month + "-" + "28" + " " + "00:00:00";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try { //有可能出现转化异常
            long endTimeMills = df.parse(endTime).getTime(); //毫秒数
            long nowTimeMills = df.parse(nowTime).getTime();
            long diff = endTimeMills - nowTimeMills;  //毫秒数
            // Splits the millisecond difference into units. For example 90,061,000 ms gives 1 day
            // (86,400,000), then 3,661,000 left gives 1 hour, then 61,000 gives 1 minute, then
            // 1,000 gives 1 second.
            remainderDay = (int) (diff / (1000 * 60 * 60 * 24));             //天数
            remainderHour = (int) (diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));          //小时
            remainderMin = (int) (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60));   //分钟
            remainderSecond = (int) (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000);//秒数

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 时间递减
     */
    private void computeTime() {
        // Borrow chain like a clock counting down. For example 1 day 00:00:00 goes to second -1,
        // then minute -1, then hour -1, ending as 0 days 23:59:59.
        remainderSecond--;
        if (remainderSecond < 0) {
            remainderMin--;
            remainderSecond = 59;
            if (remainderMin < 0) {
                remainderMin = 59;
                remainderHour = remainderHour - 1;
                if (remainderHour < 0) {
                    remainderHour = 23;
                    remainderDay = remainderDay - 1;
                }
            }
        }
    }

    // 获取当月的 天数

    public static int getCurrentMonthLastDay() {
        // Moves to the 1st, then rolls the day back by one; roll wraps inside the same month
        // without changing it, so in a 30-day month the 1st becomes the 30th and that number is
        // returned.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天

        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天

        return a.get(Calendar.DATE);

    }


    /**
     * Each value is read once here; a config change after this point is not seen until the
     * activity is created again.
     */
    private void getConfig() {
        pkpb2cvhis = ConfigManager.getInstance().getStringValue("pkpb2cvhis");
        pkstoneintr = ConfigManager.getInstance().getStringValue("pkstoneintr");
        pkstonedetail = ConfigManager.getInstance().getStringValue("pkstonedetail");
        pkstonequotatable = ConfigManager.getInstance().getStringValue("pkstonequotatable");
    }

    @Override
    public MyGemModel createModel() {
        return new MyGemModel();
    }

    @Override
    public MyGemPresenterImpl createPresenter() {
        return new MyGemPresenterImpl(this);
    }

    @Override
    public MyGemView createView() {
        return this;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_gem;
    }


    @OnClick({R.id.iv_back, R.id.iv_illustrate, R.id.tv_see_history,
            R.id.tv_dos_receive, R.id.tv_cv_receive, R.id.tv_description,
            R.id.qb_see_detail, R.id.ll_gem_yellow, R.id.ll_gem_red, R.id.ll_gem_green})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_illustrate:
                ActivityUtils.getInstance().toWebViewActivity(this, pkstonequotatable);
                break;
            case R.id.tv_see_history:
                ActivityUtils.getInstance().toWebViewActivity(this, pkpb2cvhis);
                break;
            case R.id.tv_dos_receive:
                // Only status 2 (claimable) acts. When the network is not open the user gets the
                // open dialog; when it is open the claim is sent. Every other combination is
                // ignored.
                if (dosOpen == 0 && dosStatus == 2) {
                    //多理主网未开启
                    showIsOpenDosDialog();
                } else if (dosOpen == 1 && dosStatus == 2) {
                    //领取多理主网币
                    presenter.receivePb2Dos();
                }
                break;
            case R.id.tv_cv_receive:
                // Claim is only sent while claimable; after showReceiveCV sets 3, further taps are
                // ignored.
                if (cvStatus == 2) {
                    //领取 CV Token
                    presenter.receivePb2Cv();
                }
                break;
            case R.id.tv_description:
                ActivityUtils.getInstance().toWebViewActivity(this, pkstoneintr);
                break;
            case R.id.qb_see_detail:
                ActivityUtils.getInstance().toWebViewActivity(this, pkstonedetail);
                break;
            // The three gem rows open the links found by initGemstoneInfo, and only when one was
            // found for that stone type.
            case R.id.ll_gem_green:
                //绿色宝石明细
                if (ObjectUtils.isNotEmpty(mGreenGemstoneUrl)) {
                    WebViewActivity.actionStart(this, mGreenGemstoneUrl, false);
                }
                break;
            case R.id.ll_gem_yellow:
                //黄色宝石明细
                if (ObjectUtils.isNotEmpty(mYellowGemstoneUrl)) {
                    WebViewActivity.actionStart(this, mYellowGemstoneUrl, false);
                }
                break;
            case R.id.ll_gem_red:
                //红色宝石明细
                if (ObjectUtils.isNotEmpty(mRedGemstoneUrl)) {
                    WebViewActivity.actionStart(this, mRedGemstoneUrl, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示开通多理主网的弹窗
     */
    private void showIsOpenDosDialog() {
        // The dialog offers dismissing or going to openDosUrl, the link stored by the last
        // showPbToPurse call.
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_open_dos, null, false);
        TextView tvNotOpenYet = (TextView) view.findViewById(R.id.tv_not_open_yet);
        TextView tvGoToOpen = (TextView) view.findViewById(R.id.tv_go_to_open);
        tvNotOpenYet.setOnClickListener(v -> dialog.dismiss());
        tvGoToOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityUtils.getInstance().toWebViewActivity(MyGemActivity.this, openDosUrl);
            }
        });
        dialog.setContentView(view);
        dialog.show();

        //控制弹窗宽度
        Window window = dialog.getWindow();
        // Transparent window background, so only the inflated layout's own shape is visible around
        // the content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example a 1080-pixel-wide display gives a dialog 864 pixels wide; the width is
        // applied after show so the window exists when it is set.
        params.width = (int) (display.getWidth() * 0.80); //弹框宽度是屏幕宽度的0.80倍
        window.setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops ticks still queued, so no view is updated after destroy. The loop is then told to
        // stop and the task cancelled.
        mHandler.removeCallbacksAndMessages(null);
        isRun = false;
        if (task != null) task.cancel();
    }

    @Override
    public void showGemNum(List<UserStoneBean> userStoneBeans) {
        // Each entry updates the row for its stone type (1, 2, 3) with the count and a "+" total.
        // Unknown types are skipped, a type listed twice keeps the last entry, and an empty list
        // leaves the rows as they were.
        for (int i = 0; i < userStoneBeans.size(); i++) {
            UserStoneBean userStoneBean = userStoneBeans.get(i);
            switch (userStoneBean.getStonetype()) {
                case 1:
                    mTvGemGreenNum.setText(String.valueOf(userStoneBean.getCount()));
                    mTvGemGreenAdd.setText("+" + userStoneBean.getMtotal());
                    break;
                case 2:
                    mTvGemYellowNum.setText(String.valueOf(userStoneBean.getCount()));
                    mTvGemYellowAdd.setText("+" + userStoneBean.getMtotal());
                    break;
                case 3:
                    mTvGemRedNum.setText(String.valueOf(userStoneBean.getCount()));
                    mTvGemRedAdd.setText("+" + userStoneBean.getMtotal());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showPbToPurse(PbToPurseBean pbToPurseBean) {
        // Stores the status codes and dialog link first, because onViewClicked decides what a tap
        // does from these fields.
        cvStatus = pbToPurseBean.getStatus();
        dosStatus = pbToPurseBean.getDosstatus();
        dosOpen = pbToPurseBean.getIsopendos();
        openDosUrl = pbToPurseBean.getOpendosurl();

        mTvCvNum.setText(String.valueOf(pbToPurseBean.getAmount()));
        mTvDosNum.setText(String.valueOf(pbToPurseBean.getDos()));
        //cv的领取状态，1 不可领取  2 未领取 3 已领取  4 已失效
        if (cvStatus == 1 && dosStatus == 1) {
            mTvCvReceive.setText(getResources().getString(R.string.str_has_not_started));
            mTvCvReceive.setBackgroundResource(R.drawable.gray_shape_round_conner4);
            mTvDosReceive.setText(getResources().getString(R.string.str_has_not_started));
            mTvDosReceive.setBackgroundResource(R.drawable.gray_shape_round_conner4);

        } else {

            // From here each reward is drawn on its own: 2 gets the blue claimable button and
            // shows its amount and monthly label, 3 shows received, and any other code shows not
            // started for 1 and expired for the rest.
            if (cvStatus == 2) {
                mTvCvReceive.setText(getResources().getString(R.string.str_pending));
                mTvCvReceive.setBackgroundResource(R.drawable.blue_shape_round_corner_3);
                mTvCvReceive.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                mTvCVMonthReceive.setVisibility(View.VISIBLE);
                mTvCvNum.setVisibility(View.VISIBLE);
                mTvCvNum.setText(pbToPurseBean.getAmount() + "");
            } else if (cvStatus == 3) {
                mTvCvReceive.setText(getResources().getString(R.string.str_received));
                mTvCvReceive.setBackgroundResource(R.drawable.gray_shape_round_conner4);
            } else {
                mTvCvReceive.setText(getResources().getString(cvStatus == 1 ? R.string.str_has_not_started : R.string.str_expired));
                mTvCvReceive.setBackgroundResource(R.drawable.gray_shape_round_conner4);
            }

            // Same mapping as the block above, applied to the second reward using dosStatus.
            if (dosStatus == 2) {
                mTvDosReceive.setText(getResources().getString(R.string.str_pending));
                mTvDosReceive.setBackgroundResource(R.drawable.blue_shape_round_corner_3);
                mTvDosReceive.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                mTvDosMonthReceive.setVisibility(View.VISIBLE);
                mTvDosNum.setVisibility(View.VISIBLE);
                mTvDosNum.setText(pbToPurseBean.getDos() + "");
            } else if (dosStatus == 3) {
                mTvDosReceive.setText(getResources().getString(R.string.str_received));
                mTvDosReceive.setBackgroundResource(R.drawable.gray_shape_round_conner4);
            } else {
                mTvDosReceive.setText(getResources().getString(dosStatus == 1 ? R.string.str_has_not_started : R.string.str_expired));
                mTvDosReceive.setBackgroundResource(R.drawable.gray_shape_round_conner4);
            }
        }
    }

    @Override
    public void showReceiveCV(String cv) {
        // Shows the message returned for the claim, then marks it claimed locally without waiting
        // for a refresh.
        ToastUtils.showShort(cv);
        cvStatus = 3;
        mTvCvReceive.setText(getResources().getString(R.string.str_received));
        mTvCvReceive.setBackgroundResource(R.drawable.gray_shape_round_conner4);
    }

    @Override
    public void showReceiveDos(String dos) {
        // Same as showReceiveCV for the second reward: status 3 blocks further claim taps until
        // showPbToPurse runs again.
        ToastUtils.showShort(dos);
        dosStatus = 3;
        mTvDosReceive.setText(getResources().getString(R.string.str_received));
        mTvDosReceive.setBackgroundResource(R.drawable.gray_shape_round_conner4);
    }

    @Override
    protected void onResume() {
        // Both requests run on every resume, so counts and claim buttons are refreshed when the
        // user comes back from a web page opened here.
        super.onResume();
        //宝石数量
        presenter.getGemNum();

        presenter.getPbToPurse();
    }
}
