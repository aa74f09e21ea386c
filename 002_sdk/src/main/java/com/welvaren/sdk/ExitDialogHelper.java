package com.welvaren.sdk;

// 由页面适配器持有；代码没有用到它的成员
class ExitDialogHelper {
}
