package com.welvaren.sdk;

// kept by the page adapter; it has no members the code uses
class ExitDialogHelper {
}
