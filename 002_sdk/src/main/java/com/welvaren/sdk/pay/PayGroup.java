/*
 * Holder for a keyed group of pay items; items starts null.
 */
package com.welvaren.sdk.pay;

import java.util.ArrayList;

public class PayGroup {
	public String key = "";
	public String iconFile = "";
	public ArrayList items = null;
}
