package com.welvaren.net;

import android.os.Bundle;

public interface WelvarenDialogListener {

	void onComplete(Bundle values);

	void onError(DialogError e);

	void onCancel();

	void onWelvarenException(WelvarenException e);
}
