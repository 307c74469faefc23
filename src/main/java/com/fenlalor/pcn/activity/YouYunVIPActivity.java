/*
 * Screen with two entries that each build a signed URL and open it in WebViewActivity, plus a back
 * button that finishes the activity. The node id and node code are read from SPUtils once in
 * onCreate, with 0 and "" used when nothing is stored. Each URL carries a time value and a sign,
 * which is the MD5 of the query values joined with a fixed trailing string. The two entries use
 * different time formats.
 */
package com.fenlalor.pcn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.Configure;
import com.fenlalor.pcn.utils.MD5Util;
import com.fenlalor.pcn.utils.SPUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class YouYunVIPActivity extends BaseActivity implements View.OnClickListener {

    private Integer mNodeID;
    private String mNodeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_yun_vip);

        // The cast is needed because SPUtils.get returns Object; the Integer default decides the
        // type read back.
        mNodeID = (Integer) SPUtils.get(this, "NodeId", 0);
        mNodeCode = (String) SPUtils.get(this, "NodeCode", "");

        //我的收益
        findViewById(R.id.activity_you_yun_vip_my_proceeds_ll).setOnClickListener(this);

        //升级vip
        findViewById(R.id.activity_you_yun_vip_upgrade_vip_ll).setOnClickListener(this);

        //返回
        findViewById(R.id.gb).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //返回
            case R.id.gb://返回
                finish();
                break;

            //我的收益
            case R.id.activity_you_yun_vip_my_proceeds_ll:
                // 获取系统时间
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dt1 = new Date();
                // diff stays 0 if either parse fails, and the request is then still sent with
                // tm=0.
                long diff = 0;
                try {
                    Date d1 = df.parse(Date2DT2(dt1)); // 将String类型转换为Date类型
                    Date d2 = df.parse("1970-01-01 00:00:00"); // 将String类型转换为Date类型
                    // Both strings are parsed by the same default-zone format, so the difference
                    // is whole seconds since 1970-01-01 00:00:00. Formatting through Date2DT2
                    // drops milliseconds; for example, a time 90.7 s after that instant gives diff
                    // = 90.
                    diff = (d1.getTime() - d2.getTime()) / 1000;
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                // The sign input is node code, store id and diff concatenated in that order,
                // followed by the trailing string; the URL carries the same values so the server
                // can recompute the sign.
                String auth1 = mNodeCode + "" + Configure.storeid + diff
                        + "YOUR_REPORT_SALT";
                String M51 = MD5Util.MD5String(auth1);
                String url1 = "http://mall.host.example/reportv2/report/mobile/consume_report2.aspx?nodecode="
                        + mNodeCode
                        + "&appstoreid="
                        + Configure.storeid
                        + "&tm" + "="
                        + diff
                        + "&sign="
                        + M51;
                System.out.println("收益地址：" + url1);
                WebViewActivity.actionStart(this, url1);
                break;

            //升级vip
            case R.id.activity_you_yun_vip_upgrade_vip_ll:
                //	升级VIP
                Date myvip_dt = new Date();
                // Here tm is the 14-digit yyyyMMddHHmmss text, not a seconds count as in the
                // proceeds URL.
                String myvip_tm = Date2String(myvip_dt);
                // Node id (0 when unset), the literal 81122 (also sent as sid) and tm are joined
                // in that order before hashing.
                String myvip_auth = mNodeID + "81122" + myvip_tm
                        + "YOUR_UPGRADE_VIP_SALT";
                String myvip_M5 = MD5Util.MD5String(myvip_auth);
                String myvip_url = "http://user.host.example/App/AppVipUpgrade.aspx?nodeid="
                        + mNodeID
                        + "&sid=81122"
                        + "&tm="
                        + myvip_tm
                        + "&sign=" + myvip_M5;
                WebViewActivity.actionStart(this, myvip_url);
                break;
        }
    }

    /**
     * Formats as 14 digits, from year down to second, in the default time zone.
     */
    public static String Date2String(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(date);
    }

    /**
     * The proceeds entry parses this text back, so seconds survive and milliseconds are lost.
     */
    public static String Date2DT2(Date date) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf2.format(date);
    }
}
