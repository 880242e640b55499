/*
 * Shifts a fen amount two decimal places into a yuan string, and strips every non-digit character
 * from text.
 */
package com.example.screenunlock.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

	/** 分转元，保留两位小数，如"150"->"1.50" */
	public static String fentoyuan3(String fen) {
		return new BigDecimal(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** 只保留数字 */
	public static String getNum(String text) {
		return text.replaceAll("\\D", "");
	}
}
