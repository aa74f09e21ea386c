package com.welvaren.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.net.Welvaren;
import com.welvaren.sdk.base.ui.DisplayUtils;

import java.io.File;
import java.util.List;

public class ExitDialogPageAdapter extends PagerAdapter {

	private ExitDialogHelper helper;
	private List items;

	public ExitDialogPageAdapter(List items) {
		this.items = items;
		this.helper = new ExitDialogHelper();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) items.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		DebugLog.log("sdk", "run instantiateItem");
		if(WelvarenExitDialogManager.mode == 0 && WelvarenExitDialogManager.infoStatus == 1){
			LinearLayout ll = (LinearLayout) items.get(position);
			DebugLog.log("view child count ", "tvCancelLogout : " + ll.getChildCount());
			TextView tv = null;
			for(int i = 0; i < ll.getChildCount(); i++){
				if(ll.getChildAt(i) instanceof TextView){
					tv = (TextView) ll.getChildAt(i);
					DebugLog.log("SDK", "find tvCancelLogout");
					break;
				}
			}
			if(tv != null){
				tv.setText("确定退出游戏？ ");
				tv.setTextSize(18);
				tv.setTextColor(0xff2b94ff);
			}
			container.removeView((View) items.get(position));
			container.addView((View) items.get(position));
		}else if(WelvarenExitDialogManager.mode == 1 && WelvarenExitDialogManager.imagePaths.size() > 0 && WelvarenExitDialogManager.infoStatus == 1 && items.get(position) != WelvarenExitDialogManager.errorLayout){
			DebugLog.log("log out", " set viewpager had url");
			DebugLog.log("log out", "imgpath" + WelvarenExitDialogManager.imagePaths +":" + WelvarenExitDialogManager.gotoUrls);
			LinearLayout ll = (LinearLayout) items.get(position);
			ImageView iv = null;
			for(int i = 0; i < ll.getChildCount(); i++){
				if(ll.getChildAt(i) instanceof ImageView){
					iv = (ImageView) ll.getChildAt(i);
					DebugLog.log("2", "find imageview");
					break;
				}
			}
			if(new File((String) WelvarenExitDialogManager.imagePaths.get(position)).exists()){
				Bitmap bit = BitmapFactory.decodeFile((String) WelvarenExitDialogManager.imagePaths.get(position));
				BitmapDrawable drawable = new BitmapDrawable(bit);
				DebugLog.log("sdk exit dialog", "set view img");
				if(iv != null)
					iv.setBackgroundDrawable(drawable);
				container.removeView((View) items.get(position));
				container.addView((View) items.get(position));
			}else{
				DebugLog.log("sdk exit dialog", "img file is not exit");
			}
		}else if(items.get(position) == WelvarenExitDialogManager.errorLayout){ // 出错页：信息没取到，或图片还没到齐
			DebugLog.log("log out", " set viewpager no url");
			DebugLog.log("log out", "imgpath" + WelvarenExitDialogManager.imagePaths +":" + WelvarenExitDialogManager.gotoUrls);
			LinearLayout ll = (LinearLayout) items.get(position);
			for(int i = 0; i < ll.getChildCount(); i++){
				if(ll.getChildAt(i) instanceof TextView){
					WelvarenExitDialogManager.messageText = (TextView) ll.getChildAt(i);
					DebugLog.log("2", "find text view");
					break;
				}
			}
			for(int i = 0; i < ll.getChildCount(); i++){
				if(ll.getChildAt(i) instanceof Button){
					WelvarenExitDialogManager.retryButton = (Button) ll.getChildAt(i);
					break;
				}
			}
			
			if(Welvaren.getInstance().isLogin()){
				WelvarenExitDialogManager.messageText.setText("哎呀，出错了，点击 ");
				WelvarenExitDialogManager.messageText.setTextSize(17);
				WelvarenExitDialogManager.retryButton.setText("重新获取信息");
				WelvarenExitDialogManager.retryButton.setTextSize(17);
				GradientDrawable btnDrawble = new GradientDrawable();
				btnDrawble.setColor(0xfff4f4f4);
				GradientDrawable btnPressedDrawable = new GradientDrawable();
				btnPressedDrawable.setColor(0xffdadada);
				WelvarenExitDialogManager.retryButton.setTextColor(DisplayUtils.newColorStateList(0xff2b94ff, 0xff9d9b9c));
				WelvarenExitDialogManager.retryButton.setBackgroundDrawable(DisplayUtils.newSelector(btnDrawble, btnPressedDrawable));
				WelvarenExitDialogManager.retryButton.setPadding(0, 0, 0, 0);
			}else{
				ll.removeView(WelvarenExitDialogManager.retryButton);
				WelvarenExitDialogManager.messageText.setText("是否确定退出游戏？");
				WelvarenExitDialogManager.messageText.setTextSize(20);
			}
			container.removeView((View) items.get(position));
			container.addView((View) items.get(position));
		}
		return items.get(position);
	}
}
