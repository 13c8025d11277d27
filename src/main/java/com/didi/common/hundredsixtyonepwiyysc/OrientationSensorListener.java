/*
 * Turns raw orientation-sensor readings into a smoothed compass azimuth and passes it to
 * registered callbacks through one shared instance. The sensor is registered when the first
 * callback is added. It is unregistered when the last callback is removed or when stop() clears
 * the list. Each reading goes through onSensorChanged, which filters and smooths it. In landscape
 * it also rotates the azimuth by the device rotation that onOrientationChanged stores in
 * lastOrientation, then notifies a copy of the callback list.
 */
package com.didi.common.hundredsixtyonepwiyysc;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.peltelin.driver.util.ServiceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the rotation listener, through enable() and disable(), and as the sensor listener,
 * so the same object is handed to SensorManager.
 */
public class OrientationSensorListener extends OrientationEventListener implements SensorEventListener {

    // 阈值：超过 30 度视为突变，执行瞬间覆盖
    private static final float MUTATION_THRESHOLD = 30f;
    // 全局静态实例
    private static OrientationSensorListener instance;

    // 传感器回调
    private List<OrientationCallback> callbacks = new ArrayList<>();

    // 当前最新状态参数
    private float smoothedAzimuth;

    /**
     * Last known device rotation in degrees. Only onOrientationChanged writes it, and only with
     * non-negative values; onSensorChanged reads it to choose the landscape correction.
     */
    private int lastOrientation;
    private Context context = null;

    /**
     * Creates the shared instance lazily from the application context, so the context argument of
     * later calls is ignored and the instance holds no reference to the caller's context.
     */
    public static OrientationSensorListener getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationSensorListener(context.getApplicationContext());
        }
        return instance;
    }

    private OrientationSensorListener(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
    }


    /**
     * 停止回调
     */
    public void stop() {
        // Clearing callbacks first means a later addCallback registers the sensor again.
        callbacks.clear();
        // Failures while disabling or unregistering are swallowed, and the callback list is
        // already empty either way.
        try {
            disable();

            SensorManager sensorManager = (SensorManager) ServiceUtils
                    .getSystemService(context, Context.SENSOR_SERVICE);
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
            if (!sensors.isEmpty()) {
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
            //只为了不crash,无任何处理
        }
    }

    /**
     * 添加回调
     */
    public void addCallback(OrientationCallback callback) {
        // Duplicates are ignored, so a callback added twice is notified once and removed by a
        // single removeCallback call.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);

            // Only the step from zero to one callback starts listening; later additions reuse the
            // existing registration.
            if (callbacks.size() == 1) {

                //开始监听
                try {
                    enable();

                    SensorManager sensorManager = (SensorManager) ServiceUtils
                            .getSystemService(context, Context.SENSOR_SERVICE);
                    List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!sensors.isEmpty()) {
                        Sensor sensor = sensors.get(0);
                        // Uses the first orientation sensor listed, at UI rate; if none exists, no
                        // sensor readings arrive and callbacks are never notified.
                        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                    }
                } catch (Exception e) {
                    //只为了不crash,无任何处理
                }
            }
        }
    }

    /**
     * 删除方向监听
     */
    public void removeCallback(OrientationCallback callback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);

            // Listening stops only when the last callback is gone, matching the start in
            // addCallback.
            if (callbacks.isEmpty()) {
                // 所有回调都移除，取消监听
                try {
                    disable();

                    final SensorManager sensorManager = (SensorManager) ServiceUtils
                            .getSystemService(context, Context.SENSOR_SERVICE);
                    final List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!sensors.isEmpty()) {
                        sensorManager.unregisterListener(this);
                    }
                } catch (Exception e) {
                    //只为了不crash,无任何处理
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) return;
        // 1. 获取原始数据
        float azimuth = event.values[0]; // 原始角度 0-360
        float pitch = event.values[1];
        float roll = event.values[2] ;

        // A reading of exactly zero is dropped before smoothing, so it neither moves
        // smoothedAzimuth nor notifies anyone.
        if (azimuth == 0.0f) return;
        // 2. 混合突变判定逻辑 (瞬间覆盖 + 线性吸纳)
        float diff = Math.abs(smoothedAzimuth - azimuth);
        
        // A jump of more than 30 degrees snaps the smoothed value and skips notifying: smoothed
        // 100 with raw 200 stores 200 and returns. Smaller changes are averaged in: smoothed 100
        // with raw 110 gives 105. The difference is not wrapped, so smoothed 355 with raw 5 (diff
        // 350) counts as a jump. Since smoothedAzimuth starts at 0, a first reading above 30 only
        // seeds it.
        if (diff > MUTATION_THRESHOLD) {
            // 检测到突变，直接刷新到新方向，本次不回调
            smoothedAzimuth  = azimuth;
            return;
        } else {
            // 正常微调，使用 0.5 权重的移动平均值进行吸纳
            smoothedAzimuth  = (smoothedAzimuth  + azimuth) / 2.0f;
        }
        float adjustedAzimuth = smoothedAzimuth;

        // 3. 横屏时按设备旋转角度修正回调的方位角
        boolean isLandscape = false;
        try {
            isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Exception ex) {

        }
        int lastOrientation = this.lastOrientation;
        try {
            // Rotation 90, in (45,135], adds 270, so azimuth 100 becomes 10. Rotation in (135,225]
            // adds 180, and rotation in (225,315) adds 90. Other rotations, and portrait, leave
            // the azimuth unchanged.
            if (isLandscape) {
                if (lastOrientation > 45 && lastOrientation <= 135) {
                    adjustedAzimuth = (adjustedAzimuth + 270) % 360;
                } else if (lastOrientation > 135 && lastOrientation <= 225) {
                    adjustedAzimuth = (adjustedAzimuth + 180) % 360;
                } else if (lastOrientation > 225 && lastOrientation < 315) {
                    adjustedAzimuth = (adjustedAzimuth + 90) % 360;
                }
            }
            // Dispatches over a snapshot, so a callback that adds or removes callbacks while being
            // notified does not change the list being iterated.
            List<OrientationCallback> callbacksCopy = new ArrayList<>();
            callbacksCopy.addAll(callbacks);
            for (OrientationCallback callback : callbacksCopy) {
                if (callback == null) {
                    continue;
                }
                //通知调用结果
                callback.onOrientation(adjustedAzimuth, pitch, roll);
            }
        } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException e) {
            //只为了不crash,无任何处理
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Negative values, i.e. ORIENTATION_UNKNOWN reported while the device lies flat, are
        // skipped, so the last real rotation is kept.
        if (orientation >= 0) {
            this.lastOrientation = orientation;
        }
    }
}
