/*
 * Returns a random whole number from 0 to 99 as a decimal string.
 */
package com.fenlalor.pcn.utils;

import java.util.Random;

public class RandomUtils {
	/**
	 * 获取随机数
	 * @return
	 */
	public static String getRandom() {
		Random random = new Random();
		int i = random.nextInt(100);
		
		return i + "";
	}
}
