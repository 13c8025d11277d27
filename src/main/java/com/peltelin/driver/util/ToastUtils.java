/*
 * Shows short or long toasts, from strings or string resource ids, in three styles: an info icon,
 * a confirm icon, or no icon. Resource-id overloads skip ids of 0 or less and print lookup
 * failures rather than throw them, while string overloads skip empty text. Every overload ends in
 * makeToast. makeToast returns the system text toast when the custom toast is turned off;
 * otherwise it inflates a layout with an icon and bold text into a SafeToast. On API 25, SafeToast
 * uses reflection to wrap the toast's internal handler or show Runnable, so exceptions thrown
 * while showing are swallowed.
 */
package com.peltelin.driver.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltelin.driver.R;
import com.peltelin.driver.app.AppConfig;
import com.peltelin.driver.app.DriverApplication;

import java.lang.reflect.Field;

public final class ToastUtils {

    /**
     * Line limit used when a caller gives none; only the custom layout applies it.
     */
    private static final int DEFAULT_MAX_LINES = 2;

    private ToastUtils() {
    }

    public static void showInfo(int resId) {
        if (resId <= 0) {
            return;
        }

        // Resources.getString throws when the id is not found; the exception is printed and no
        // toast is shown.
        try {
            String text = DriverApplication.getAppInstance().getResources().getString(resId);
            showInfo(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLongInfo(int resId) {
        if (resId <= 0) {
            return;
        }

        try {
            String text = DriverApplication.getAppInstance().getResources().getString(resId);
            showLongInfo(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void showInfo(String message) {
        if (!TextUtil.isEmpty(message)) {
            makeToast(message,
                    R.drawable.hh_main_driver_sdk_icon_toast_info,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongInfo(String message) {
        if (!TextUtil.isEmpty(message)) {
            makeToast(message,
                    R.drawable.hh_main_driver_sdk_icon_toast_info,
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * A maxLines of 0 or less keeps the layout's own limit.
     */
    public static void showInfo(String message, int maxLines) {
        if (!TextUtil.isEmpty(message)) {
            makeToast(message,
                    R.drawable.hh_main_driver_sdk_icon_toast_info,
                    Toast.LENGTH_SHORT, maxLines).show();
        }
    }

    public static void showConfirm(int resId) {
        if (resId <= 0) {
            return;
        }

        try {
            String text = DriverApplication.getAppInstance().getResources().getString(resId);
            showConfirm(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConfirmLong(int resId) {
        if (resId <= 0) {
            return;
        }

        try {
            String text = DriverApplication.getAppInstance().getResources().getString(resId);
            showConfirmLong(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConfirm(String message) {
        if (!TextUtil.isEmpty(message)) {
            makeToast(message,
                    R.drawable.hh_main_driver_sdk_icon_toast_confirm,
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static void showConfirmLong(String message) {
        if (!TextUtil.isEmpty(message)) {
            makeToast(message,
                    R.drawable.hh_main_driver_sdk_icon_toast_confirm,
                    Toast.LENGTH_LONG).show();
        }
    }

    public static void showPlain(int resId) {
        if (resId <= 0) {
            return;
        }

        try {
            String text = DriverApplication.getAppInstance().getResources().getString(resId);
            showPlain(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLongPlain(int resId) {
        if (resId <= 0) {
            return;
        }

        try {
            String text = DriverApplication.getAppInstance().getResources().getString(resId);
            showLongPlain(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPlain(String message) {
        if (!TextUtil.isEmpty(message)) {
            // An icon of -1 hides the whole icon area in the custom layout.
            makeToast(message, -1, Toast.LENGTH_SHORT).show();
        }

    }

    public static void showLongPlain(String message) {
        if (!TextUtil.isEmpty(message)) {
            makeToast(message, -1, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Installed as a Handler's mCallback. Handler.dispatchMessage tries the callback first and
     * stops when it returns true, so the handler's own handleMessage runs only once, here inside
     * the try.
     */
    private static final class SafeHandlerCallback implements Handler.Callback {
        final Handler handler;

        SafeHandlerCallback(Handler h) {
            handler = h;
        }

        @Override
        public boolean handleMessage(Message msg) {
            try {
                handler.handleMessage(msg);
            } catch (Throwable ignored) {
                // ignored
            }
            return true;
        }
    }

    /**
     * Wraps a Runnable so anything it throws is dropped instead of reaching the thread that runs
     * it.
     */
    private static final class SafeRunnable implements Runnable {
        final Runnable runnable;

        SafeRunnable(Runnable r) {
            runnable = r;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable ignored) {
                // ignored
            }
        }
    }

    /**
     * A Toast whose show may first patch internal framework fields; makeToast uses it for every
     * custom-layout toast.
     */
    private static final class SafeToast extends Toast {

        public SafeToast(Context context) {
            super(context);
        }

        @Override
        public void show() {
            // Patching is tried only on API 25. The finally block shows the toast on every path,
            // including each early return and any failed patch.
            try {
                // Android 7.1.1: 25
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
                    return;
                }

                Object tn = getFieldValue(this, "mTN");
                if (tn == null) {
                    return;
                }

                Object handler = getFieldValue(tn, "mHandler");
                if (handler instanceof Handler) {
                    // Once the callback is in place, the show Runnable needs no wrapping, and the
                    // finally block still shows the toast.
                    if (setFieldValue(handler, "mCallback",
                                            new SafeHandlerCallback((Handler) handler))) {
                        return;
                    }
                }

                // Reached only when the handler could not be read or patched.
                Object show = getFieldValue(tn, "mShow");
                if (!(show instanceof Runnable)) {
                    return;
                }

                // Fallback when there is no Handler: wrap the show Runnable in place, in the TN's
                // own "mShow" field.
                if (!setFieldValue(tn, "mShow", new SafeRunnable((Runnable) show))) {
                    return;
                }
            } finally {
                super.show();
            }
        }
    }

    private static Toast makeToast(String text, int iconRes, int duration) {
        return makeToast(text, iconRes, duration, DEFAULT_MAX_LINES);
    }

    private static Toast makeToast(String text, int iconRes,
                                   int duration, int maxLines) {

        // When the custom toast is off, the system text toast is returned and iconRes and maxLines
        // are not used.
        if (!AppConfig.useCustomToast()) {
            return SafeToast.makeText(DriverApplication.getAppInstance(),
                    text, duration);
        }

        Application application = DriverApplication.getAppInstance();
        // Inflated with a null parent, so layout params declared on the XML root are not applied.
        View toastView = LayoutInflater.from(application).inflate(
                R.layout.hh_main_driver_sdk_common_toast, null);

        // Any iconRes of 0 or more is set as the image; only negative values hide the icon root.
        if (iconRes > -1) {
            ImageView iv = toastView.findViewById(R.id.iv_icon);
            iv.setImageResource(iconRes);
        } else {
            toastView.findViewById(R.id.ll_icon_root)
                    .setVisibility(View.GONE);
        }

        TextView msg = toastView.findViewById(R.id.tv_msg);
        // Fake bold draws the text bolder without needing a bold typeface.
        msg.getPaint().setFakeBoldText(true);
        msg.setText(text);

        if (maxLines > 0) {
            msg.setMaxLines(maxLines);
        }

        // The content description repeats the text for accessibility services.
        msg.setContentDescription(text);


        Toast toast = new SafeToast(application);
        toast.setDuration(duration);
        toast.setView(toastView);

        // [兼容性] Android 11
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        return toast;
    }

    /**
     * Reads a field declared on the object's class or on a parent of it, as Toast's "mTN" is for
     * SafeToast. Any failure returns null.
     */
    private static Object getFieldValue(Object obj, String fieldName) {
        try {
            Field field = findField(obj.getClass(), fieldName);
            if (field != null) {
                field.setAccessible(true);
                return field.get(obj);
            }
        } catch (Throwable ignored) {
            // ignored
        }
        return null;
    }

    /**
     * Returns true only when the value was written; a missing field or a reflection error gives
     * false.
     */
    private static boolean setFieldValue(Object obj, String fieldName, Object value) {
        try {
            Field field = findField(obj.getClass(), fieldName);
            if (field != null) {
                field.setAccessible(true);
                field.set(obj, value);
                return true;
            }
        } catch (Throwable ignored) {
            // ignored
        }
        return false;
    }

    /**
     * Walks up the superclass chain until the field is found. If the top class has been searched
     * with no match, the NoSuchFieldException propagates, and the callers above turn it into null
     * or false.
     */
    private static Field findField(Class<?> type, String fieldName) throws NoSuchFieldException {
        try {
            return type.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            if (type.getSuperclass() == null) {
                throw e;
            }
            return findField(type.getSuperclass(), fieldName);
        }
    }
}
