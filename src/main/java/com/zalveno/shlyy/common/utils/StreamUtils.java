/*
 * Reads an InputStream fully into memory in 1 KB chunks and decodes the bytes with the given
 * charset name.
 */
package com.zalveno.shlyy.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	/**
	 * 把一个InputStream转换成String字符串
	 */
	public static String readToString(InputStream in, String encode) {
		// A null stream gives null.
		if (in == null) {
			return null;
		}
		String result = null;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = in.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			byte[] data = outStream.toByteArray();
			result = new String(data, encode);
			outStream.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
