package com.dorberia.chickenrecipes;

import android.app.Application;
import android.net.Uri;

import java.io.File;

/**
 * Static values shared between screens. They last only as long as the process and are not saved
 * anywhere. Until a setter runs, object fields are null, numbers are 0 and flags are false.
 */
public class GlobalVar extends Application{
public static String ImgPath_aftersettingimg;

	
	public static String ImgPath_FOR_Editing;
	public static File ImgPath_Edit ;
	public static int colorchange;
	public static String ChangeText;
	/**
	 * Held as an Integer, so it stays null until setSeekvalue is called, and unboxing it before
	 * then throws.
	 */
	public static Integer seekvalue;
	static int pos;
	/**
	 * pos is 0 until setpos is called.
	 */
	public static int getpos() {
		return pos;
	}
	public static void setpos( int position) {
		pos = position;
	}
	public static boolean whichbtn;
	
	public static boolean isWhichbtn() {
		return whichbtn;
	}
	public static void setWhichbtn(boolean whichbtn) {
		GlobalVar.whichbtn = whichbtn;
	}
	/**
	 * @return the colorchange
	 */
	public static int getColorchange() {
		return colorchange;
	}
	/**
	 * @param color the colorchange to set
	 */
	public static void setColorchange( int color) {
		colorchange = color;
	}
	/**
	 * @return the changeText
	 */
	public static String getChangeText() {
		return ChangeText;
	}
	/**
	 * @param changeText the changeText to set
	 */
	public static void setChangeText( String changeText) {
		ChangeText = changeText;
	}
	/**
	 * @return the imgPath_Edit
	 */
	public static File getImgPath_Edit() {
		return ImgPath_Edit;
	}
	/**
	 * @param imgPath_Edit the imgPath_Edit to set
	 */
	public static void setImgPath_Edit( File imgPath_Edit) {
		ImgPath_Edit = imgPath_Edit;
	}
	/**
	 * @return the imgPath_FOR_Editing
	 */
	public static String getImgPath_FOR_Editing() {
		return ImgPath_FOR_Editing;
	}
	/**
	 * @param imgPath_FOR_Editing the imgPath_FOR_Editing to set
	 */
	public static void setImgPath_FOR_Editing( String imgPath_FOR_Editing) {
		ImgPath_FOR_Editing = imgPath_FOR_Editing;
	}
	/**
	 * @return the imagePathURI
	 */
	public static Uri getImagePathURI() {
		return ImagePathURI;
	}
	/**
	 * @param imagePathURI the imagePathURI to set
	 */
	public static void setImagePathURI( Uri imagePathURI) {
		ImagePathURI = imagePathURI;
	}
	public static Uri ImagePathURI;
	public static boolean cam;
	
	/**
	 * @return the cam
	 */
	public static boolean isCam() {
		return cam;
	}
	/**
	 * @param cam the cam to set
	 */
	public static void setCam( boolean cam) {
		GlobalVar.cam = cam;
	}
	/**
	 * @return the imgPath_aftersettingimg
	 */
	public static String getImgPath_aftersettingimg() {
		return ImgPath_aftersettingimg;
	}
	/**
	 * @param imgPath_aftersettingimg the imgPath_aftersettingimg to set
	 */
	public static void setImgPath_aftersettingimg( String imgPath_aftersettingimg) {
		ImgPath_aftersettingimg = imgPath_aftersettingimg;
	}
	/**
	 * @return the seekvalue
	 */
	public static Integer getSeekvalue() {
		return seekvalue;
	}
	/**
	 * @param seekvalue the seekvalue to set
	 */
	public static void setSeekvalue( Integer seekvalue) {
		GlobalVar.seekvalue = seekvalue;
	}
	/**
	 * @return the imgPath
	 */
	public static String getImgPath() {
		return ImgPath;
	}
	/**
	 * @param imgPath the imgPath to set
	 */
	public static void setImgPath(  String imgPath) {
		ImgPath = imgPath;
	}
	public static String ImgPath;
}
