/*
 * Static holders shared across screens. imgno is null until set; the favourites list stores one
 * less than an image's number there, and the note screen adds it back before querying srno.
 */
package com.dorberia.chickenrecipes;

import android.app.Application;

public class GlobalVariable extends Application
{
	public static Integer imgno;
	private static String str_name;

	public static void setstr_name(String str_name)
	{
		GlobalVariable.str_name = str_name;
	}
	public static String getstr_name()
	{
		return str_name;
	}

	public static Integer getImgno() {
		return imgno;
	}
	public static void setImgno(Integer imgno) {
		GlobalVariable.imgno = imgno;
	}
}
