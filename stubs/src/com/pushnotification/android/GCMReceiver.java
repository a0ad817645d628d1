// Stand-in for the push library's receiver: there is no push service here, so it receives nothing.
package com.pushnotification.android;

public class GCMReceiver {
}
