/*
 * Runs the home screen: a clock, date and lunar date, a weather card, a search box with a chosen
 * search engine, and a two-tab area that swaps between desktop fragments. onCreate binds the
 * views, adds the fragments for the saved login flag, starts a one-second clock timer, loads
 * weather, and then builds the tabs and the engine spinner. Weather comes from a saved or located
 * city through getWeatherData. Its callback saves and shows a good response, retries on one error
 * code, or falls back to the saved copy through showLocalCityWeatherData. The login flag read
 * through SPUtils decides which fragment sits in tab 0, both at setup and on each tab switch.
 */
package com.fenlalor.pcn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adapter.SearchTypeChoiceAdapter;
import com.fenlalor.pcn.application.ActivityManager;
import com.fenlalor.pcn.application.BaseFragmentActivity;
import com.fenlalor.pcn.ben.SearchTypeChoiceBean;
import com.fenlalor.pcn.ben.WeatherBean;
import com.fenlalor.pcn.fragment.DeskTopFragment;
import com.fenlalor.pcn.fragment.LoginFragment;
import com.fenlalor.pcn.modle.GetCurrentLocation;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.modle.SingModle;
import com.fenlalor.pcn.utils.ChoiceBrowserManager;
import com.fenlalor.pcn.utils.JudgeIsUrlUtils;
import com.fenlalor.pcn.utils.LunarCalendarUtils;
import com.fenlalor.pcn.utils.NetWorkUtils;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.ScreenUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.utils.WeatherImgResId;
import com.fenlalor.pcn.view.SignDialog;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the weather card and QR icon, and its own key
 * listener for the search box.
 */
public class NewHomePageActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnKeyListener {
    /**
     * Index 0 names the user's desktop and index 1 the recommended desktop; the tab titles in
     * setupDeskChoiceLy repeat these strings in the same order.
     */
    public static final String[] FragmentNames = new String[]{"我的桌面", "推荐桌面"};
    private LinearLayout activity_new_home_page_weather_ll;
    private TabLayout activity_new_page_home_tl;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast, because now minus 0 is far above 2000 ms.
     */
    private long exitTime = 0;
    /**
     * Created only when the login flag is 0, while mMyDeskTopFragmetn is created only when it is
     * not, so at most one of the two is set; mRecommentFragment is created in both cases.
     */
    private LoginFragment mLoginFragment;

    private DeskTopFragment mMyDeskTopFragmetn;
    private DeskTopFragment mRecommentFragment;
    private ImageView activity_new_page_home_qr_code_iv;
    private EditText activity_new_page_home_search_ed;
    private Timer mTimer;
    private TextView activity_new_page_home_time_tv;
    private TextView activity_new_page_home_date_tv;
    private TextView activity_new_page_home_nongli_tv;
    private Spinner mSearchTypeChoiceSp;
    private ImageView activity_new_home_page_weather_iv;
    private TextView activity_new_home_page_weather_degrees_tv;
    private TextView activity_new_home_page_weather_describe_tv;
    private TextView activity_new_home_page_city_tv;
    /**
     * Handle of the latest weather request, kept so an older request can be cancelled before a new
     * one starts and when the activity is destroyed.
     */
    private HttpHandler weatherAndLunarCalendar;
    /**
     * Counts consecutive 207303 responses; it is reset to 0 on a successful response and after the
     * third such response.
     */
    private int mSec = 0; //天气接口重连次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the other setup steps, because they all use the view fields it
        // fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_page_home);
        //初始化界面
        initView();
        //初始化桌面Fragment
        setUpDeskTopFragment();
        //设置时间、日期、农历、天气
        setupTimeDateAndWeather();
        //设置桌面选择ly
        setupDeskChoiceLy();
        //搜索引擎Spinner
        setupSearchTypeChoiceSp();
    }

    private void setupTimeDateAndWeather() {
        //天气
        setUpWeather();


        //时间
        mTimer = new Timer();
        // The TimerTask runs on the timer's own thread, starting at once and then every 1000 ms,
        // so the text is set through runOnUiThread. With the HH:mm format, the shown text only
        // changes once a minute.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
                final String currentTime = sdfTime.format(new Date());
                if (activity_new_page_home_time_tv != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity_new_page_home_time_tv.setText(currentTime);
                        }
                    });

                }
            }
        }, 0, 1000);

        //日期
        SimpleDateFormat sdfDate = new SimpleDateFormat("MM月dd日 E", Locale.getDefault());
        // Date and lunar text are set once here; only the time is refreshed by the timer.
        String currentDate = sdfDate.format(new Date());
        activity_new_page_home_date_tv.setText(currentDate);

        //农历
        activity_new_page_home_nongli_tv.setText(LunarCalendarUtils.getCurrentSolarToLunarStr());
    }


    @Override
    public void onResume() {
        super.onResume();
        //获取签到情况
        if (!SignDialog.isSignDialogShowing) { //如果SignDialog没有显示
            // The sign-in status is fetched on every resume, except while SignDialog reports that
            // it is showing.
            SingModle.getSignedStatus(this);
        }


    }

    private void setUpWeather() {
        // The key holds the Gson form of a WeatherBean that onSuccess stores, pairing a city name
        // with the raw response.
        String weatherBeanJson = (String) SPUtils.get(this, "no_user", "saved_city_weather_data", "");
        if (TextUtils.isEmpty(weatherBeanJson)) { //如果本地没有保存天气数据，则获取定位城市，并获取天气
            // With no saved data, the located city is used. An empty name, such as after a failed
            // location lookup, falls back to 北京.
            GetCurrentLocation.getLocationCity(new GetCurrentLocation.OnGetLocationCityCallBack() {
                @Override
                public void getLocationCity(String cityName) {
                    if (TextUtils.isEmpty(cityName)) { //定位失败
                        cityName = "北京";
                    }
                    getWeatherData(cityName);
                }
            });
        } else {
            // Only the saved city name is reused here; fresh data is always requested instead of
            // showing the saved response first.
            WeatherBean weatherBean = new Gson().fromJson(weatherBeanJson, WeatherBean.class);
            String cityName = weatherBean.getCityName();
            getWeatherData(cityName);
        }

    }


    private void initView() {
        activity_new_home_page_weather_iv = ((ImageView) findViewById(R.id.activity_new_home_page_weather_iv));
        activity_new_home_page_weather_degrees_tv = ((TextView) findViewById(R.id.activity_new_home_page_weather_degrees_tv));
        activity_new_home_page_weather_describe_tv = ((TextView) findViewById(R.id.activity_new_home_page_weather_describe_tv));
        activity_new_home_page_city_tv = ((TextView) findViewById(R.id.activity_new_home_page_city_tv));
        activity_new_page_home_time_tv = ((TextView) findViewById(R.id.activity_new_page_home_time_tv));
        activity_new_page_home_date_tv = ((TextView) findViewById(R.id.activity_new_page_home_date_tv));
        activity_new_page_home_nongli_tv = ((TextView) findViewById(R.id.activity_new_page_home_nongli_tv));
        activity_new_page_home_search_ed = ((EditText) findViewById(R.id.activity_new_page_home_search_ed));
        activity_new_page_home_qr_code_iv = ((ImageView) findViewById(R.id.activity_new_page_home_qr_code_iv));
        activity_new_home_page_weather_ll = ((LinearLayout) findViewById(R.id.activity_new_home_page_weather_ll));

        activity_new_page_home_tl = ((TabLayout) findViewById(R.id.activity_new_page_home_tl));
        mSearchTypeChoiceSp = ((Spinner) findViewById(R.id.activity_new_page_home_search_type_choice_sp));
        FrameLayout container = ((FrameLayout) this.findViewById(R.id.activity_new_page_container));
        //设置容器高度
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The fragment container gets a fixed height of 320 dp, converted to pixels for the
        // current screen.
        layoutParams.height = ScreenUtils.dp2px(this, 320);
        container.setLayoutParams(layoutParams);


        //天气点击
        activity_new_home_page_weather_ll.setOnClickListener(this);
        //搜索
        activity_new_page_home_search_ed.setOnKeyListener(this);
        //二维码
        activity_new_page_home_qr_code_iv.setOnClickListener(this);
    }

    private void setUpDeskTopFragment() {


        // The recommended fragment exists whatever the login state; the other fragment in the
        // container depends on is_login.
        mRecommentFragment = DeskTopFragment.newInstance(FragmentNames[1]);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The flag defaults to 0 when it was never saved; 0 means not logged in, and any other
        // value means logged in.
        int iSLogin = (Integer) SPUtils.get(this, "is_login", 0);
        if (iSLogin == 0) { //没有登录
            mLoginFragment = LoginFragment.newInstance("登录界面");
            // Both fragments are added to the same container and are later switched only by
            // show/hide, so changing tabs keeps each fragment alive instead of recreating it.
            fragmentTransaction.add(R.id.activity_new_page_container, mLoginFragment, mLoginFragment.getClass().getName())
                    .add(R.id.activity_new_page_container, mRecommentFragment, mRecommentFragment.getClass().getName())
                    .commitAllowingStateLoss();
        } else { //已经登录
            mMyDeskTopFragmetn = DeskTopFragment.newInstance(FragmentNames[0]);
            fragmentTransaction.add(R.id.activity_new_page_container, mMyDeskTopFragmetn, mMyDeskTopFragmetn.getClass().getName())
                    .add(R.id.activity_new_page_container, mRecommentFragment, mRecommentFragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
        // Shows the position-0 fragment and hides the recommended one, matching the first tab
        // being added as selected in setupDeskChoiceLy.
        showDeskTopFragment(0);

    }

    private void showDeskTopFragment(int position) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // The flag is read again here, and the branch taken must match the fragments added in
        // setUpDeskTopFragment, since each branch uses only the fragments created for that login
        // state.
        int iSLogin = (Integer) SPUtils.get(this, "is_login", 0);
        switch (position) {
            case 0:
                if (iSLogin == 0) { //没有登录
                    fragmentTransaction.show(mLoginFragment)
                            .hide(mRecommentFragment);
                    // In the logged-out case, any earlier touch listener is removed from the
                    // scroll view.
                    findViewById(R.id.activity_new_home_page_scrollView).setOnTouchListener(null);
                } else {
                    fragmentTransaction.show(mMyDeskTopFragmetn)
                            .hide(mRecommentFragment);
                    // The listener returns false, so the scroll view still handles the touch
                    // itself. It only lets the parent of ScrollLayoutTest intercept touches again
                    // before that happens.
                    findViewById(R.id.activity_new_home_page_scrollView).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // 允许父容器拦截子 View 的触摸事件
                            findViewById(R.id.ScrollLayoutTest).getParent().requestDisallowInterceptTouchEvent(false);
                            return false;
                        }
                    });
                }

                break;
            case 1:
                if (iSLogin == 0) { //没有登录
                    fragmentTransaction.show(mRecommentFragment)
                            .hide(mLoginFragment);
                    findViewById(R.id.activity_new_home_page_scrollView).setOnTouchListener(null);
                } else {
                    fragmentTransaction.show(mRecommentFragment)
                            .hide(mMyDeskTopFragmetn);
                    findViewById(R.id.activity_new_home_page_scrollView).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            // This listener checks for ScrollLayoutTest and its parent before the
                            // call.
                            if (findViewById(R.id.ScrollLayoutTest) != null && findViewById(R.id.ScrollLayoutTest).getParent() != null) {
                                // 允许父容器拦截子 View 的触摸事件
                                findViewById(R.id.ScrollLayoutTest).getParent().requestDisallowInterceptTouchEvent(false);
                            }

                            return false;
                        }
                    });
                }

                break;
            default:
                break;
        }

        // One commit applies the show/hide pair; for any position other than 0 or 1, an empty
        // transaction is committed.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void setupDeskChoiceLy() {
        DeskChoiceLyOnTabSelectedListener deskChoiceLyOnClickListener = new DeskChoiceLyOnTabSelectedListener();
        // The first tab is selected while it is added, before the listener is set two lines below,
        // so no callback fires for it; setUpDeskTopFragment has already shown position 0. Tab
        // positions 0 and 1 map straight to the cases in showDeskTopFragment.
        activity_new_page_home_tl.addTab(activity_new_page_home_tl.newTab().setText("我的桌面"), true);
        activity_new_page_home_tl.addTab(activity_new_page_home_tl.newTab().setText("推荐桌面"));
        activity_new_page_home_tl.setOnTabSelectedListener(deskChoiceLyOnClickListener);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_new_home_page_weather_ll: //城市选择
                // Request code 1001 is the one onActivityResult checks to read back the chosen
                // city.
                startActivityForResult(new Intent(this, CityChoiceActivity.class), 1001);
                break;
            case R.id.activity_new_page_home_qr_code_iv: //二维码
                startActivity(new Intent(NewHomePageActivity.this, QrCodeRichScanActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1001 with non-null data is used; its "cityName" extra goes
        // straight to getWeatherData.
        if (requestCode == 1001 && resultCode == RESULT_OK) { //城市选择页面获取的数据
            if (data != null) {
                String cityName = data.getStringExtra("cityName");
                getWeatherData(cityName);
            }
        }
    }

    private void getWeatherData(final String cityName) {
        // Without a network, only a toast is shown; the card keeps what it showed and the saved
        // data is not loaded.
        boolean networkAvailable = NetWorkUtils.isNetworkAvailable(this);
        if (networkAvailable) { //网络正常
            // Cancelling the previous handle keeps an older, slower response from overwriting the
            // card after a newer city was requested.
            if (weatherAndLunarCalendar != null) {
                weatherAndLunarCalendar.cancel();
            }
            weatherAndLunarCalendar = HttpRequestModle.getWeatherAndLunarCalendar(cityName, new RequestCallBack<String>() {

                @Override
                public void onStart() {
                    // Shows a loading placeholder with no toast until the response arrives.
                    showWeatherDataToView(R.drawable.page_home_weather0, "...", "加载中...", "加载中...", null);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;

                    try {
                        KLog.i("天气接口返回的数据" + result);

                        JSONObject jsonObject = new JSONObject(result);
                        // error_code is read as a string and compared as text. A missing key
                        // throws JSONException and lands in the catch below.
                        String error_code = jsonObject.getString("error_code");
                        if (error_code.equalsIgnoreCase("0")) {//请求结果正常
                            mSec = 0;
                            //保存WeatherBean
                            SPUtils.put(NewHomePageActivity.this, "no_user", "saved_city_weather_data",
                                    new Gson().toJson(new WeatherBean(cityName, result)));


                            //更新天气
                            JSONObject weatherJsonObject = jsonObject.getJSONObject("result").getJSONObject("data").getJSONObject("realtime").getJSONObject("weather");
                            // img is a code that getImageResourceId maps to a drawable;
                            // temperature gets a degree sign appended when shown.
                            String img = weatherJsonObject.getString("img");
                            String info = weatherJsonObject.getString("info");
                            String temperature = weatherJsonObject.getString("temperature");

                            int imageResourceId = getImageResourceId(img);

                            showWeatherDataToView(imageResourceId, temperature + "°", cityName, info, null);


                        } else if (error_code.equalsIgnoreCase("207303")) { //错误码207303，重试请求
                            if (weatherAndLunarCalendar != null) {
                                weatherAndLunarCalendar.cancel();
                            }
                            mSec++;
                            KLog.w("天气接口重连的次数" + mSec);
                            if (mSec == 3) { //重试3次后显示本地保存的城市天气数据
                                mSec = 0;
                                showLocalCityWeatherData(null);
                            } else { //重新请求天气接口
                                getWeatherData(cityName);
                            }

                        } else { //请求结果不正常
                            // Any other error code shows the saved data, or placeholders, together
                            // with a toast asking the user to pick another city.
                            showLocalCityWeatherData("您选择的城市没有获取到天气数据，请重新选择");

                        }
                    } catch (JSONException e) {
                        showLocalCityWeatherData("解析城市数据异常，请稍后再试");

                    }


                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // A transport failure also falls back to the saved data, with a toast.
                    KLog.e("天气接口获取的数据" + s);
                    showLocalCityWeatherData("暂时没有获得数据，请稍后再试");
                }
            });


        } else {
            Toast.makeText(this, "网络异常，请连接网络", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 展示本地城市的天气数据
     */
    private void showLocalCityWeatherData(String failMsg) {
        // This is the fallback for any failed fetch. A parse error in the cached data shows the
        // empty placeholder together with the failure message.
        String weatherDataJson=(String) SPUtils.get(this,"no_user","saved_city_weather_data","");
        // The saved response is parsed again along the same path that onSuccess uses.
        if (!TextUtils.isEmpty(weatherDataJson)){ //展示本地保存的城市数据
            try {
                WeatherBean weatherBean=new Gson().fromJson(weatherDataJson,WeatherBean.class);

                JSONObject jsonObject=new JSONObject(weatherBean.getWeatherData());
                JSONObject weatherJsonObject = jsonObject.getJSONObject("result").getJSONObject("data").getJSONObject("realtime").getJSONObject("weather");
                String img = weatherJsonObject.getString("img");
                String info = weatherJsonObject.getString("info");
                String temperature = weatherJsonObject.getString("temperature");

                int imageResourceId = getImageResourceId(img);

                // A null failMsg, passed on the 207303 path, shows the saved data without a toast.
                showWeatherDataToView(imageResourceId, temperature + "°", weatherBean.getCityName(), info, failMsg);
            } catch (JSONException e) {
                showWeatherDataToView(R.drawable.page_home_weather0, "...", "暂无", "暂无", failMsg);
            }

        }else{//没有保存城市数据，显示暂无
            // With nothing saved, the message here is fixed and the failMsg passed in is not
            // shown.
            showWeatherDataToView(R.drawable.page_home_weather0,"...","暂无","暂无","您没有选择城市");
        }

    }

    /**
     * 展示获取的天气数据
     */
    private void showWeatherDataToView(int icon, String temperature, String city, String input, String failMsg) {
        // Fills all four weather views in one place; the toast appears only for a non-null,
        // non-empty failMsg.
        activity_new_home_page_weather_iv.setImageResource(icon);
        activity_new_home_page_weather_degrees_tv.setText(temperature);
        activity_new_home_page_city_tv.setText(city);
        activity_new_home_page_weather_describe_tv.setText(input);
        if (!TextUtils.isEmpty(failMsg)) {
            Toast.makeText(NewHomePageActivity.this, failMsg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Delegates the mapping from the weather "img" code to a drawable id to WeatherImgResId.
     */
    public int getImageResourceId(String imgName) {
        return WeatherImgResId.getImageResourceId(imgName);
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of Enter starts a search, so one press searches once. Returning false
        // lets the EditText keep its own handling of the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) { //回车键
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the window token of whichever view has focus.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            //开始搜索
            search();

        }
        return false;
    }

    private void search() {

        String searchKeyStr = activity_new_page_home_search_ed.getText().toString();
        String serachUrl;
        //判断是否是地址
        boolean isUrl = JudgeIsUrlUtils.isUrl(searchKeyStr);
        if (isUrl) { //是网址
            if (!searchKeyStr.matches("^((http|https)://).*")) {//没有http前缀
                serachUrl = "http://" + searchKeyStr; //拼接http前缀
            } else {
                serachUrl = searchKeyStr;
            }

        } else {
            // The selected item is the SearchTypeChoiceBean at the spinner's position in the list
            // built in setupSearchTypeChoiceSp.
            SearchTypeChoiceBean searchTypeChoiceBean = (SearchTypeChoiceBean) mSearchTypeChoiceSp.getSelectedItem();
            // Non-URL text is appended to the URL prefix of the selected spinner entry as one query value.
            serachUrl = searchTypeChoiceBean.getSerachUrl() + Utils.escapeQueryValue(searchKeyStr);
        }
        //选择浏览器
        ChoiceBrowserManager.choiceBrowserToUse(this, serachUrl);
    }


    /**
     * Only a new selection changes the shown fragment; unselect and reselect events do nothing.
     */
    private class DeskChoiceLyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {


        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            int position = tab.getPosition();
            showDeskTopFragment(position);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * 设置搜索引擎Spinner
     */
    private void setupSearchTypeChoiceSp() {
        // The order of this list fixes spinner positions 0 to 3, which are what
        // save_search_type_id stores. Reordering it changes which engine a saved position points
        // to.
        List<SearchTypeChoiceBean> searchTypeChoiceBeanList = new ArrayList<>();
        //添加搜索实体类
        searchTypeChoiceBeanList.add(new SearchTypeChoiceBean(R.drawable.page_home_serach_type_baidu, "百度", "http://www.baidu.com/s?wd="));
        searchTypeChoiceBeanList.add(new SearchTypeChoiceBean(R.drawable.page_home_serach_type_sougou, "搜狗", "https://www.sogou.com/web?query="));
        searchTypeChoiceBeanList.add(new SearchTypeChoiceBean(R.drawable.page_home_serach_type_360, "360", "https://www.so.com/s?ie=utf-8&shb=1&src=360sou_newhome&q="));
        searchTypeChoiceBeanList.add(new SearchTypeChoiceBean(R.drawable.page_home_serach_type_biying, "必应", "http://cn.bing.com/search?q="));
        //设置适配器
        SearchTypeChoiceAdapter searchTypeChoiceAdapter = new SearchTypeChoiceAdapter(this, searchTypeChoiceBeanList);
        mSearchTypeChoiceSp.setAdapter(searchTypeChoiceAdapter);
        // The default of 0 selects the first entry when no choice has been saved.
        int selectedItemPosition = (int) SPUtils.get(this, "no_user", "save_search_type_id", 0);
        //设置选中的位置
        mSearchTypeChoiceSp.setSelection(selectedItemPosition);
        //保存选中的搜索引擎
        mSearchTypeChoiceSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SPUtils.put(NewHomePageActivity.this, "no_user", "save_search_type_id", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Trace: the toast shows at time t. A second press at t+1500 exits, while one at
            // t+2500 shows the toast again and restarts the 2000 ms window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().AppExit();
                System.exit(0);
                finish();
            }
            // Returning true consumes the back key, so the first press does not close the
            // activity.
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its thread from posting more time updates, and cancelling the
        // request keeps its callbacks from touching the views after destroy.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (weatherAndLunarCalendar != null) {
            weatherAndLunarCalendar.cancel();
            weatherAndLunarCalendar = null;
        }
        // The fragment references are cleared along with the timer and request handle.
        mLoginFragment = null;
        mMyDeskTopFragmetn = null;
        mRecommentFragment = null;


    }
}
