/*
 * Serializable holder for a list of notification entries; the list starts out null.
 */
package com.galnonix.sy4399;

import java.io.Serializable;
import java.util.List;

//通知配置，包含通知条目列表
class NotificationConfig  implements Serializable {
	public static final long serialVersionUID = 1L;
	
	public List<NotificationItem> notificationList;
}
