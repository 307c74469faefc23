/*
 * Produces dates relative to now as yyyy-MM-dd strings using Calendar and SimpleDateFormat, plus a
 * seven-day Monday-to-Sunday list of WeekDay entries labelled with Chinese short day names. Each
 * method takes a fresh Calendar at the current instant in the default time zone, so no state is
 * shared between calls and results follow the clock. Only the date part is ever formatted, so the
 * time of day never shows. Day offsets rely on Calendar's default lenient mode to carry
 * out-of-range day fields into neighbouring months or years. The class also holds a fixed JSON
 * array constant.
 */
package com.fenlalor.pcn.utils;

import com.fenlalor.pcn.entity.WeekDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 获取时间的相关信息
 */


public class DataUtils {

    //本周第一天的日期
    public static String getYesterday() {
        // Starts from the current instant; only the day-of-week field changes below, so the result
        // stays inside the current week.
        Calendar cal = Calendar.getInstance();
        // Moves to the default locale's first day of this week, so the result depends on locale:
        // on a Wednesday a Sunday-first locale gives the previous Sunday, while a Monday-first
        // locale gives the previous Monday.
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        // 获取周几
        String week = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Only the date is formatted; the time of day left in the calendar is dropped.
        return formatter.format(cal.getTime());
    }
    //过去几天的日期
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // The day of month may go to zero or below, and lenient Calendar rolls it back into
        // earlier months: on 3 March with distanceDay 5 the field becomes -2, which resolves to 26
        // February in a non-leap year. A negative distanceDay moves forward instead.
        date.set(Calendar.DATE, date.get(Calendar.DATE) - distanceDay);
        Date endDate = null;
        try {
            // The format-then-parse round trip turns the moment into midnight of the same date,
            // which is formatted again below into the same yyyy-MM-dd text.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    //获取中国的一周
    public static void test()  {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        // Calendar numbers Sunday as 1 through Saturday as 7; in a Sunday-first locale this extra
        // day shifts the start so the loop begins on Monday.
        if (cal.getFirstDayOfWeek() == Calendar.SUNDAY) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Worked case for a Sunday-first locale on a Wednesday (dayWeek 4): the step above moves
        // to Thursday, subtracting 4 lands on the previous Sunday, and the loop then prints Monday
        // through Sunday.
        cal.add(Calendar.DAY_OF_MONTH, -dayWeek);
        // Each pass advances before printing, so the starting day itself is never printed; the
        // seven dates go to standard output and nothing is returned.
        for (int i = 1; i <= 7; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            System.out.println(sdf.format(cal.getTime()));
        }
    }

    /**获取一周的日期及星期*/
    public static List<WeekDay> getWeekDay(){
        // Today's short Chinese day name, taken next, decides which branch builds the list.
        Calendar cal = Calendar.getInstance();
        // 获取周几
        String week = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA);
        List<WeekDay> list=new ArrayList<>();
        //今天是周日时，取一周第一天及其之前的六天
            boolean bl = week.equals("周日");
            if (bl && week.contains("日")) {
                // Today is Sunday, so this stays on today whichever day the week starts on.
                cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                // Records today first, then steps back one day per pass; inserting each entry at
                // index 0 leaves the list in date order, from the Monday six days ago up to today.
                for (int i = 0; i < 7; i++) {
                    if (i > 0) {
                        cal.add(Calendar.DAY_OF_WEEK, -1);
                    }
                    WeekDay weekDay = new WeekDay();
                    weekDay.week = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    weekDay.day = formatter.format(cal.getTime());
                    list.add(0,weekDay);
                }
            } else {
                // For any non-Sunday today this is Monday of the same calendar week in both
                // Sunday-first and Monday-first locales; stepping back one day gives the day
                // before it, so the loop can advance before it records.
                cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                cal.add(Calendar.DAY_OF_WEEK, -1);
                for (int i = 0; i < 7; i++) {
                        // The day is advanced before recording, so the first entry is the day
                        // after the start day, which is this week's Monday. The entries
                        // run from Monday to the following Sunday.
                        cal.add(Calendar.DAY_OF_WEEK, 1);
                    WeekDay weekDay = new WeekDay();
                    weekDay.week = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    weekDay.day = formatter.format(cal.getTime());
                    // Appended in order, so index 0 is Monday and index 6 is the Sunday after it;
                    // both branches always return exactly seven entries.
                    list.add(weekDay);
                }
        }
        return list;
    }
    //根据天数获得过去的日期:历史
    public static String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR may go below 1, and lenient Calendar carries it into the previous year: on 3
        // January (day 3) with past 5 the field becomes -2, which resolves to 29 December of the
        // year before.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(today);
    }

    //根据天数获得未来的日期:未来
    public static String getFetureDate(int future) {
        Calendar calendar = Calendar.getInstance();
        // Values past the year's last day carry into the next year: on 30 December of a non-leap
        // year (day 364) with future 5 the field becomes 369, which resolves to 4 January. A
        // negative future moves backwards, like getPastDate.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + future);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(today);
    }

    /**
     * A fixed JSON array of 22 objects that share one field set: id, logo, title, introduction,
     * isaddhome, sid, homeurl, startappident, isbindaccount, loginurl, hottotal, recommendtotal
     * and updatetime. The nine entries with isaddhome 1 come first and the thirteen with isaddhome
     * 0 follow them. Within each group hottotal descends. Quotes are escaped for Java, and two
     * introductions end in a JSON newline escape.
     */
    public static final String CAS_CACHE_JSON="[{\"id\":22,\"logo\":\"http://images.assets-one.example/caslogo/logo_daka.png\",\"title\":\"早起打卡\",\"introduction\":\"每日早起打卡，可获得币\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://app1.portal.example/APP/MorningClock/Index.htm?sid=81122&appid=22&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":97793,\"recommendtotal\":8,\"updatetime\":\"2020-06-04 09:37:11\"},{\"id\":21,\"logo\":\"http://images.assets-one.example/caslogo/logo_jibu.png\",\"title\":\"计步领P币\",\"introduction\":\"每日完成5000步，可获得5P币。\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://app1.portal.example/APP/StepCard/Index.html?sid=81122&appid=21&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":97400,\"recommendtotal\":7,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":361,\"logo\":\"http://images.assets-two.example/caslogo/ptg_logo.png\",\"title\":\"拼团购\",\"introduction\":\"爱码市拼团购，通证交易拼团更划算\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://app1.portal.example/app/PingTuan/index.html?sid=81122&appid=361&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":66880,\"recommendtotal\":13,\"updatetime\":\"2020-03-09 14:12:20\"},{\"id\":141,\"logo\":\"http://images.assets-two.example/caslogo/fenlei_logo.png\",\"title\":\"分类信息网\",\"introduction\":\"一个可以发布分类信息的平台\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://app2.portal.example/m/index.php?sid=81122&appid=141&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":53203,\"recommendtotal\":0,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":121,\"logo\":\"http://images.assets-two.example/caslogo/logo_pkshop.png\",\"title\":\"P客购物\",\"introduction\":\"一个可以赚钱的购物网站\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://app1.portal.example/App/PcnBuy/index.html?sid=81122&appid=121&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":36284,\"recommendtotal\":2,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":101,\"logo\":\"http://images.assets-two.example/caslogo/logo_axdb.png\",\"title\":\"数贸发展基金\",\"introduction\":\"DTDF数贸发展基金致力于数贸相关平台和技术的持续性发展。\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://app1.portal.example/App/LoveDonate/index.html?sid=81122&appid=101&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":26288,\"recommendtotal\":0,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":2,\"logo\":\"http://images.assets-two.example/caslogo/logo_IV.png\",\"title\":\"发票小助手\",\"introduction\":\"此CAS程序可让您在PCN APP上直接领取发票抵扣点\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://app3.portal.example/App/Invoice/Index.htm?sid=81122&appid=2&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":10727,\"recommendtotal\":1,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":341,\"logo\":\"http://images.assets-two.example/caslogo/cas_youxiang_logo.png\",\"title\":\"优享商城\",\"introduction\":\"优享商城物得A点\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://app1.portal.example/APP/CasMall/Index.html?sid=81122&appid=341&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":10181,\"recommendtotal\":11,\"updatetime\":\"2020-03-02 11:49:50\"},{\"id\":362,\"logo\":\"http://images.assets-two.example/caslogo/zhongchuang_logo.png\",\"title\":\"众创\",\"introduction\":\"一款购买商品后，参与众创售卖的CAS。\",\"isaddhome\":1,\"sid\":\"81122\",\"homeurl\":\"http://app3.portal.example/app/cas/index.html?sid=81122&appid=362&rnd=26964\",\"startappident\":null,\"isbindaccount\":1,\"loginurl\":null,\"hottotal\":9,\"recommendtotal\":6,\"updatetime\":\"2020-03-11 18:29:09\"},{\"id\":321,\"logo\":\"http://static.cloud-shop.example/ams/amsLogo.png\",\"title\":\"爱码市\",\"introduction\":\"提供通证数字资产自由交易市场，申请店铺，线上买卖DOS、SVC等数字资产！\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://app4.portal.example/ams/index.html?sid=81122&appid=321\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":47360,\"recommendtotal\":4,\"updatetime\":\"2020-02-28 18:44:31\"},{\"id\":61,\"logo\":\"http://images.assets-two.example/caslogo/logo_express.png\",\"title\":\"快递查询\",\"introduction\":\"快递查询\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://app5.portal.example/ExpressLnquiry/APP/index.html?sid=81122&appid=61\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":28704,\"recommendtotal\":17,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":81,\"logo\":\"http://images.assets-two.example/caslogo/logo_TDS.png\",\"title\":\"TDS任务系统\",\"introduction\":\"TDS可发布指定任务包，让P客完成您安排的任务，也可接任务包赚取报酬。\\n\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://app1.staging.example/TDSTask/APP/index.html?sid=81122&appid=81\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":16930,\"recommendtotal\":16,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":3,\"logo\":\"http://images.assets-two.example/caslogo/logo_PET.png\",\"title\":\"PTE兼职\",\"introduction\":\"PTE兼职是一个发布兼职的系统。\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://app2.staging.example/App/PTE/index?sid=81122&appid=3\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":15014,\"recommendtotal\":14,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":201,\"logo\":\"http://images.assets-two.example/caslogo/meeting.png\",\"title\":\"CMS会务\",\"introduction\":\"一款广泛应用于各种会务管理、日程排版、会议报名、注册、签到的一体化智能管理系统，可以让参与者和管理者更加方便快捷。\\n\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://app6.portal.example/app/meeting/index.html?sid=81122&appid=201\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":14266,\"recommendtotal\":0,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":322,\"logo\":\"http://static.cloud-shop.example/pcn/bcs.png\",\"title\":\"BCS商云购\",\"introduction\":\"是一款提供大众及联盟会员，商用收付款移动支付及通证资产零售系统应用的工具！\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://app4.portal.example/pcn/index.html?sid=81122&appid=322\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":12426,\"recommendtotal\":5,\"updatetime\":\"2020-02-28 18:44:31\"},{\"id\":281,\"logo\":\"http://client.assets-two.example/images/Vote_logo.png\",\"title\":\"数盟竞选\",\"introduction\":\"可在投票cas中对活动进行实时投票，操作快速简单，大事小事一票搞定。\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://app3.portal.example/App/Vote/Index.html?x=1&sid=81122&appid=281\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":12130,\"recommendtotal\":0,\"updatetime\":\"2019-12-27 17:22:44\"},{\"id\":221,\"logo\":\"http://images.assets-two.example/caslogo/logo_yj.png\",\"title\":\"通用服务费\",\"introduction\":\"通用服务费为商家对应业务需要支付的服务费，支付前确认信息无误。\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://app3.portal.example/App/PayDeposit/Index.html?sid=81122&appid=221\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":11313,\"recommendtotal\":3,\"updatetime\":\"2019-12-11 18:50:56\"},{\"id\":1,\"logo\":\"http://images.assets-two.example/caslogo/logo_yghb.png\",\"title\":\"优谷红包\",\"introduction\":\"此CAS程序可让您在PCN APP上直接领取优谷红包。\",\"isaddhome\":0,\"sid\":\"81123\",\"homeurl\":\"http://app3.staging.example/Mall/RedPacket/Index?sid=81123&appid=1\",\"startappident\":\"yougu://pcn?actionType=1000,cn.com.yg\",\"isbindaccount\":0,\"loginurl\":\"http://sso.partner.example/mobile/CasLogin.aspx\",\"hottotal\":9345,\"recommendtotal\":0,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":41,\"logo\":\"http://images.assets-two.example/caslogo/logo_yougu.png\",\"title\":\"优谷商城\",\"introduction\":\"购物CAS\",\"isaddhome\":0,\"sid\":\"81123\",\"homeurl\":\"http://app1.portal.example/APP/CasMall/Index.html?sid=81123&appid=41\",\"startappident\":\"yougu://pcn?actionType=1000,cn.com.yg\",\"isbindaccount\":0,\"loginurl\":\"http://sso.partner.example/mobile/CasLogin.aspx\",\"hottotal\":6998,\"recommendtotal\":15,\"updatetime\":\"2019-12-09 15:45:47\"},{\"id\":363,\"logo\":\"http://images.assets-two.example/caslogo/wymall.png\",\"title\":\"委员用品\",\"introduction\":\"委员用品CAS\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://app1.portal.example/APP/Committee/index.html?sid=81122&appid=363\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":3325,\"recommendtotal\":0,\"updatetime\":\"2020-03-11 18:29:09\"},{\"id\":261,\"logo\":\"http://images.assets-two.example/caslogo/logo_tv.png\",\"title\":\"TV点播\",\"introduction\":\"一款可以点播视频并投放至TV端播放的应用\",\"isaddhome\":0,\"sid\":\"81122\",\"homeurl\":\"http://app3.portal.example/App/TV/Index.html?sid=81122&appid=261\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":769,\"recommendtotal\":12,\"updatetime\":\"2019-12-12 19:11:34\"},{\"id\":181,\"logo\":\"http://images.assets-two.example/caslogo/logo_bl.png\",\"title\":\"相信\",\"introduction\":\"能赚钱的聊天工具\",\"isaddhome\":0,\"sid\":\"81127\",\"homeurl\":\"http://app7.portal.example/App/Cas/index.html?sid=81127&appid=181\",\"startappident\":null,\"isbindaccount\":0,\"loginurl\":null,\"hottotal\":0,\"recommendtotal\":9,\"updatetime\":\"2019-12-09 15:45:47\"}]";

}
