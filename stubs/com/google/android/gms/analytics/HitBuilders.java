// Stand-in for Google Analytics v4's hit builders.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {
	public static class EventBuilder {
		/**
		 * Keys are plain names here; Google Analytics uses parameter keys like &ec.
		 */
		private final Map<String, String> m_Hit = new LinkedHashMap<>();

		public EventBuilder setCategory(String category) {
			m_Hit.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			m_Hit.put("action", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			m_Hit.put("label", label);
			return this;
		}

		public EventBuilder setValue(long value) {
			m_Hit.put("value", Long.toString(value));
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<>(m_Hit);
		}
	}
}
