package com.welvaren.sdk.base.pay2;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welvaren.net.Welvaren;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Plays the player in the recharge dialog: opens it as the game does, waits for texts, clicks. */
public class DialogDriver {
	static Activity open(int amount) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // account records in Robolectric's folders
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Welvaren.init(activity, "4399_client", "4399_key");
		Welvaren.getInstance().pay(activity, amount, "role=1");
		return activity;
	}

	/** The shown TextView whose text contains text. */
	static TextView find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The shown view of this type whose text is exactly text (any text when null). */
	public static <T extends View> T find(View view, Class<T> type, String text) {
		if (type.isInstance(view) && view.isShown() && (text == null || text.equals("" + ((TextView) view).getText()))) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Types into the box as the player does: into its EditText, shown in the dialog. */
	static void type(InputView box, String text) {
		EditText field = find(box.getView(), EditText.class, null);
		assertNotNull("the box shows no field", field);
		field.setText(text);
	}

	/** Waits (the server answers on another thread) for a shown text. */
	static TextView waitFor(String text) throws InterruptedException {
		TextView found = null;
		for (int i = 0; i < 200 && found == null; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
			found = find(PayDialog.dialog.getWindow().getDecorView(), text);
		}
		assertNotNull(text, found);
		return found;
	}

	static void waitForToast(String text) throws InterruptedException {
		for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(text, text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void click(String text) throws InterruptedException {
		waitFor(text).performClick();
		ShadowLooper.idleMainLooper();
	}
}
