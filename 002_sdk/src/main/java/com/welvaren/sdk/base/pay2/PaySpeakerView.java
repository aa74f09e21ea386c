/*
 * Builds a one-line scrolling notice with a speaker icon inside an UnderlinedTextView and exposes
 * it through getView. Sizes, colours and the state drawable come from BasePage. showText sets the
 * text at once, then posts a TextUpdateThread that sets it again 300 ms later on the view's
 * message queue.
 */
package com.welvaren.sdk.base.pay2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.DisplayUtils;

public class PaySpeakerView extends BasePage {
	
	TextView speakerText;
	
	PaySpeakerView(Context context) {
		super(context);
		
		initView(context);
	}

	private void initView(Context context) {
		

		speakerText = new UnderlinedTextView(this, context) ;
		speakerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(normalTextSize));
		speakerText.setTextColor(DisplayUtils.newColorStateList(highlightColor, highlightPressedColor));

		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.FILL_PARENT);
		// The height is itemHeight minus 2dp, converted to pixels, and it replaces the FILL_PARENT
		// height given above.
		textParam.height = dp(itemHeight - 2.0F);
		speakerText.setLayoutParams(textParam);
		speakerText.setGravity(Gravity.CENTER_VERTICAL);

		speakerText.setLines(1);
		speakerText.setMaxLines(1);
		speakerText.setSingleLine(true);
		speakerText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A limit of -1 repeats the marquee without end.
		speakerText.setMarqueeRepeatLimit(-1);
		
		Drawable drawable = createStateDrawable("pay2_speaker.png", "pay2_speaker_pressed.png");
		// Bounds are required because setCompoundDrawables draws the icon at its current bounds,
		// here 25dp square.
		drawable.setBounds(0, 0, dp(25.0F), dp(25.0F));
		speakerText.setCompoundDrawables(drawable, null, null, null);
	}
	
	private void scheduleText(String text) {
		speakerText.postDelayed(new TextUpdateThread(this, text), 300);
	}

	@Override
	View getView() {
		return speakerText;
	}

	void showText(String text) {
		speakerText.setText(text);
		
		scheduleText(text);
	}
	

}
