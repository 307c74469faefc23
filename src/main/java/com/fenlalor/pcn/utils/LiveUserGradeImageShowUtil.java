/*
 * Maps a numeric user grade to the drawable resource id of its badge icon.
 */
package com.fenlalor.pcn.utils;

import com.fenlalor.pcn.R;

public class LiveUserGradeImageShowUtil {
	
	/**
	 * 获取等级图片资源id
	 * @param userGradeName
	 * @return
	 */
	public static int getGradeImageResIdForUserGradeName(int userGradeName){
		// Grades 1 to 10 each get their own icon; any other value, such as 0, -1 or 11, keeps this
		// default icon.
		int userGradeImageResId = R.drawable.icon_pingnong;
		switch (userGradeName) {
		case 1:// 富农
			userGradeImageResId = R.drawable.icon_funong;
			break;
		case 2:// 队长
			userGradeImageResId = R.drawable.icon_duizhang;
			break;
		case 3:// 厂长
			userGradeImageResId = R.drawable.icon_chuangzhang;
			break;
		case 4:// 乡长
			userGradeImageResId = R.drawable.icon_xiangzhang;
			break;
		case 5:// 镇长
			userGradeImageResId = R.drawable.icon_zhenzhang;
			break;
		case 6:// 县长
			userGradeImageResId = R.drawable.icon_xianzhang;
			break;
		case 7:// 市长
			userGradeImageResId = R.drawable.icon_shizhang;
			break;
		case 8:// 省长
			userGradeImageResId = R.drawable.icon_shengzhang;
			break;
		case 9:// 部长
			userGradeImageResId = R.drawable.icon_buzhanb;
			break;
		case 10:// 总理
			userGradeImageResId = R.drawable.icon_zongli;
			break;
		default:
			break;
		}
		return userGradeImageResId;
	}
}
