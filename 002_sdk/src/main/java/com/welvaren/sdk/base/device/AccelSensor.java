/*
 * Tracks the accelerometer and publishes its latest absolute readings as one formatted string in
 * the shared field DeviceInfo.sensorData. A single instance comes from getInstance. start
 * registers it with the SensorManager, after which onSensorChanged rewrites the string on each
 * event. stop unregisters it and clears the manager, so start can register it again.
 */
package com.welvaren.sdk.base.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.DecimalFormat;

class AccelSensor implements SensorEventListener
{

	private static AccelSensor instance = null;

	private AccelSensor(Context context)
	{
		this.context = context;
	}

	/**
	 * Only the context from the first call is kept; later calls return the same instance and
	 * ignore their argument.
	 */
	public static AccelSensor getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new AccelSensor(context);
		}
		return instance;
	}

	private SensorManager sensorManager;
	private final String logTag = "sensorTest";
	private float accelX;
	private float accelY;
	private float accelZ;
	private Context context = null;
	private Sensor sensor;
	private DecimalFormat format = new DecimalFormat("##0.0");
	private String textX;
	private String textY;
	private String textZ;

	/**
	 * start accel sensor
	 */
	public void start()
	{
		// A non-null sensorManager means start already ran, so repeat calls return here and never
		// register the listener twice.
		if (sensorManager != null || context == null)
		{
			return;
		}

		// get sensorManager and accel sensor
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		if (sensorManager == null)
		{
			return;
		}

		// With no accelerometer, nothing is registered but sensorManager stays set, so start keeps
		// returning early until stop is called.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		if (sensor != null)
		{
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	/**
	 * stop sensor
	 */
	public void stop()
	{
		if (sensorManager != null)
		{
			sensorManager.unregisterListener(this);
			sensorManager = null;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		Sensor sensor = event.sensor;
		if (sensor != null && sensor.getType() == Sensor.TYPE_ACCELEROMETER)
		{
			// Signs are dropped, so a z reading of -9.81 is stored as 9.81.
			accelX = Math.abs(event.values[0]);
			accelY = Math.abs(event.values[1]);
			accelZ = Math.abs(event.values[2]);

			textX = format.format(accelX);
			textY = format.format(accelY);
			textZ = format.format(accelZ);
			// For example, values (0.12, -9.806, 0.3) become "x:0.1|y:9.8|z:0.3" under the "##0.0"
			// pattern.
			DeviceInfo.sensorData = String.format("x:%s|y:%s|z:%s", textX, textY, textZ);
		}
	}
}
