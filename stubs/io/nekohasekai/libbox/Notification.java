// Stand-in: sing-box libbox Notification: a notification the engine asks the platform to show.
package io.nekohasekai.libbox;

/**
 * No fields in this stub, unlike libbox's Notification, which carries the title and body to show.
 */
public class Notification {
}
