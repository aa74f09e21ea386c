package com.welvaren.sdk.base.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/** 屏幕尺寸、dp 换算和简单的图片/状态色；先 init */
public class DisplayUtils {

	public static int screenWidth;
	public static int screenHeight;
	private static float density = 1;
	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
	}

	public static int dpToPx(float dp) {
		return (int) (dp * density + 0.5f);
	}

	/** assets 里的图片，没有为 null */
	public static Drawable loadDrawable(String asset) {
		try (InputStream in = appContext.getAssets().open(asset)) {
			return new BitmapDrawable(appContext.getResources(), in);
		} catch (IOException e) {
			return null;
		}
	}

	/** 按下时显示 pressed，其余 normal */
	public static Drawable newSelector(Drawable normal, Drawable pressed) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] {android.R.attr.state_pressed}, pressed);
		selector.addState(new int[0], normal);
		return selector;
	}

	public static ColorStateList newColorStateList(int normal, int pressed) {
		return new ColorStateList(new int[][] {{android.R.attr.state_pressed}, {}}, new int[] {pressed, normal});
	}
}
