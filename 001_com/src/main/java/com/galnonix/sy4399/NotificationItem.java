/*
 * Serializable record of one scheduled notification, whose constructor turns string inputs into an
 * int flag and a time of day in milliseconds.
 */
package com.galnonix.sy4399;

import java.io.Serializable;

class NotificationItem  implements Serializable {
	public static final long serialVersionUID = 1L;
	
	public int flag;   //本远程消息的标识
	public long time;  //当日时刻，单位毫秒
	public String condition;
	public String title;
	public String content;
	
	public NotificationItem(String _flag, String _time, String _condition, String _title, String _content){
		// Both parses throw NumberFormatException on non-numeric text; "08:30" gives 8*3600000 +
		// 30*60000 = 30600000, and index 2 is skipped whatever its character.
		flag = Integer.parseInt(_flag);
		//_time 格式为 "HH:mm"，换算成当日毫秒数
		time = Integer.parseInt(_time.substring(0, 2)) * 60 * 60 * 1000 +  Integer.parseInt(_time.substring(3, 5)) * 60 * 1000;
		condition = _condition;
		title = _title;
		content = _content;
	}
}
