package com.galnonix.sy4399;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.util.Arrays;
import java.util.Calendar;

//远程通知服务：发出到时的通知条目，并设好下一条的闹钟
public class NotificationService extends Service {
	static final String EXTRA_FLAG = "flag";
	private static final long DAY = 24 * 60 * 60 * 1000L;

	//随游戏发布的通知列表
	static NotificationConfig config() {
		NotificationConfig config = new NotificationConfig();
		config.notificationList = Arrays.asList(
				new NotificationItem("1", "12:00", "", "午间体力", "午间体力已经发放，快来领取吧！"),
				new NotificationItem("2", "18:00", "", "晚间体力", "晚间体力已经发放，快来领取吧！"));
		return config;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int flag = intent.getIntExtra(EXTRA_FLAG, 0);
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		long now = System.currentTimeMillis();
		NotificationItem next = null;
		long nextAt = Long.MAX_VALUE;
		for (NotificationItem item : config().notificationList) {
			if (item.flag == flag) {
				notify(item);
			}
			long at = midnight.getTimeInMillis() + item.time;
			if (at <= now) {
				at += DAY;
			}
			if (at < nextAt) {
				nextAt = at;
				next = item;
			}
		}
		Intent alarm = new Intent(this, NotificationService.class).putExtra(EXTRA_FLAG, next.flag);
		PendingIntent sender = PendingIntent.getService(this, 0, alarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, nextAt, sender);
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	private void notify(NotificationItem item) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("game", "game", NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("game");
		}
		Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
		builder.setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(item.title).setContentText(item.content)
				.setAutoCancel(true).setContentIntent(PendingIntent.getActivity(this, item.flag, open, PendingIntent.FLAG_IMMUTABLE));
		manager.notify(item.flag, builder.build());
	}
}
