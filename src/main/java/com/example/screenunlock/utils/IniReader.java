/*
 * Reads a UTF-8 ini file in the constructor into one map keyed by section and key joined with a
 * newline, so lookups are plain map reads.
 */
package com.example.screenunlock.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/** 读取ini文件：[section]下的key=value */
public class IniReader {

	private HashMap<String, String> values = new HashMap<String, String>();

	public IniReader(String path) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
		// Keys that appear before any section header are stored under the empty section.
		String section = "";
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			int i = line.indexOf('=');
			if (line.startsWith("[") && line.endsWith("]")) {
				section = line.substring(1, line.length() - 1).trim();
			} else if (i > 0) {
				// Splits at the first '=', so a=b=c gives key a and value b=c, both trimmed; a
				// later duplicate key overwrites the earlier value.
				values.put(section + "\n" + line.substring(0, i).trim(), line.substring(i + 1).trim());
			}
		}
		reader.close();
	}

	/**
	 * Returns null when the section and key pair was not in the file.
	 */
	public String getValue(String section, String key) {
		return values.get(section + "\n" + key);
	}
}
