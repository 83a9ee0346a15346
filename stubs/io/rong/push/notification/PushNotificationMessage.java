// Stand-in for RongIM's push notification message (the app reads nothing from it).
package io.rong.push.notification;

public class PushNotificationMessage {
}
