/*
 * Builds an Android Dialog on an Activity from a category and an error code, with an optional
 * cancel listener, and reads an int error type from a Context. The ERROR_TYPE constants are plain
 * ints from 0 to 20, declared out of numeric order, and 12 has no constant.
 */
package com.didi.common.map.hundredsixtyonepwiyysc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public interface ErrorDialogFactory {
    int ERROR_TYPE_20 = 20;
    int ERROR_TYPE_17 = 17;
    int ERROR_TYPE_16 = 16;
    int ERROR_TYPE_15 = 15;
    int ERROR_TYPE_14 = 14;
    int ERROR_TYPE_13 = 13;
    int ERROR_TYPE_11 = 11;
    int ERROR_TYPE_10 = 10;
    int ERROR_TYPE_9 = 9;
    int ERROR_TYPE_8 = 8;
    int ERROR_TYPE_7 = 7;
    int ERROR_TYPE_6 = 6;
    int ERROR_TYPE_5 = 5;
    int ERROR_TYPE_4 = 4;
    int ERROR_TYPE_3 = 3;
    int ERROR_TYPE_2 = 2;
    int ERROR_TYPE_0 = 0;
    int ERROR_TYPE_1 = 1;
    int ERROR_TYPE_18 = 18;
    int ERROR_TYPE_19 = 19;

	/**
	 * Both overloads take the category and the error code as separate ints.
	 */
	Dialog createDialog(Activity ctx, int category, int errorCode);

	/**
	 * Same arguments as the three-argument form, plus an Android cancel callback for the dialog.
	 */
	Dialog createDialog(Activity ctx, int category, int errorCode,
			DialogInterface.OnCancelListener onCancelListener);

	int getErrorType(Context ctx);
}
