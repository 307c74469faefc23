/*
 * Turns a numeric weather image code, given as text, into the id of the matching bundled weather
 * drawable. Codes 0 to 31 and 53 each have their own drawable, and every other number falls back
 * to the image for code 0.
 */
package com.fenlalor.pcn.utils;

import com.fenlalor.pcn.R;

/**
 * Holds only the one static lookup and keeps no state.
 */
public class WeatherImgResId {

    /**
     * 根据天气图片编号返回对应的图片资源id
     */
    public static int getImageResourceId(String imgstring) {
        // This initial 0 is never returned, because every path through the switch, default
        // included, assigns a drawable id.
        int nowSrcResourceId = 0;
        // parseInt accepts only an optional sign and digits, so "07" maps like 7. Null, "", " 7"
        // or "7.0" throw NumberFormatException out of this method instead of reaching default.
        switch (Integer.parseInt(imgstring)) {
            case 0:
                nowSrcResourceId = R.drawable.page_home_weather0;
                break;
            case 1:
                nowSrcResourceId = R.drawable.page_home_weather1;
                break;
            case 2:
                nowSrcResourceId = R.drawable.page_home_weather2;
                break;
            case 3:
                nowSrcResourceId = R.drawable.page_home_weather3;
                break;
            case 4:
                nowSrcResourceId = R.drawable.page_home_weather4;
                break;
            case 5:
                nowSrcResourceId = R.drawable.page_home_weather5;
                break;
            case 6:
                nowSrcResourceId = R.drawable.page_home_weather6;
                break;
            case 7:
                nowSrcResourceId = R.drawable.page_home_weather7;
                break;
            case 8:
                nowSrcResourceId = R.drawable.page_home_weather8;
                break;
            case 9:
                nowSrcResourceId = R.drawable.page_home_weather9;
                break;
            case 10:
                nowSrcResourceId = R.drawable.page_home_weather10;
                break;
            case 11:
                nowSrcResourceId = R.drawable.page_home_weather11;
                break;
            case 12:
                nowSrcResourceId = R.drawable.page_home_weather12;
                break;
            case 13:
                nowSrcResourceId = R.drawable.page_home_weather13;
                break;
            case 14:
                nowSrcResourceId = R.drawable.page_home_weather14;
                break;
            case 15:
                nowSrcResourceId = R.drawable.page_home_weather15;
                break;
            case 16:
                nowSrcResourceId = R.drawable.page_home_weather16;
                break;
            case 17:
                nowSrcResourceId = R.drawable.page_home_weather17;
                break;
            case 18:
                nowSrcResourceId = R.drawable.page_home_weather18;
                break;
            case 19:
                nowSrcResourceId = R.drawable.page_home_weather19;
                break;
            case 20:
                nowSrcResourceId = R.drawable.page_home_weather20;
                break;
            case 21:
                nowSrcResourceId = R.drawable.page_home_weather21;
                break;
            case 22:
                nowSrcResourceId = R.drawable.page_home_weather22;
                break;
            case 23:
                nowSrcResourceId = R.drawable.page_home_weather23;
                break;
            case 24:
                nowSrcResourceId = R.drawable.page_home_weather24;
                break;
            case 25:
                nowSrcResourceId = R.drawable.page_home_weather25;
                break;
            case 26:
                nowSrcResourceId = R.drawable.page_home_weather26;
                break;
            case 27:
                nowSrcResourceId = R.drawable.page_home_weather27;
                break;
            case 28:
                nowSrcResourceId = R.drawable.page_home_weather28;
                break;
            case 29:
                nowSrcResourceId = R.drawable.page_home_weather29;
                break;
            case 30:
                nowSrcResourceId = R.drawable.page_home_weather30;
                break;
            case 31:
                nowSrcResourceId = R.drawable.page_home_weather31;
                break;
            // 53 is the only code above 31 with its own image; codes 32 to 52 go to default.
            case 53:
                nowSrcResourceId = R.drawable.page_home_weather53;
                break;
            // Any unlisted number, negative ones and those beyond 53 included, shows the code 0
            // image; "40" and "-1" both give page_home_weather0.
            default:
                nowSrcResourceId = R.drawable.page_home_weather0;
                break;
        }
        // The result is an R.drawable id that can be passed to calls taking a resource id, such as
        // setImageResource.
        return nowSrcResourceId;
    }
}
