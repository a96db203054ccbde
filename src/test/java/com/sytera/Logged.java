package com.sytera;

import org.robolectric.shadows.ShadowLog;

/** What was logged under a tag in this test (the Unity messages, the analytics hits), one line each. */
public final class Logged {
	/**
	 * Each line ends with a newline, so an empty result means nothing was logged under the tag.
	 */
	public static String under(String tag) {
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}
}
