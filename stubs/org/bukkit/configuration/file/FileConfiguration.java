// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

/** Values under dotted paths, each dot a nested section; keys are text. */
public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<String, Object>();

	/** A null value removes the path. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	/** Null for a missing path. */
	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	/** Any value as text; null for a missing path. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** 0 for a missing or non-numeric value, as are getLong and getDouble. */
	public int getInt(String path) {
		return number(path).intValue();
	}

	public long getLong(String path) {
		return number(path).longValue();
	}

	public double getDouble(String path) {
		return number(path).doubleValue();
	}

	private Number number(String path) {
		Object value = get(path);
		return value instanceof Number ? (Number) value : 0;
	}

	/** Empty for a missing path or a value that is no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/** Null where the path holds no section. */
	public ConfigurationSection getConfigurationSection(String path) {
		final Object section = get(path);
		if (!(section instanceof Map)) {
			return null;
		}
		return deep -> keys((Map<?, ?>) section, "", deep, new LinkedHashSet<String>());
	}

	private static Set<String> keys(Map<?, ?> section, String prefix, boolean deep, Set<String> into) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			into.add(prefix + entry.getKey());
			if (deep && entry.getValue() instanceof Map) {
				keys((Map<?, ?>) entry.getValue(), prefix + entry.getKey() + ".", true, into);
			}
		}
		return into;
	}

	/** Creates missing parent folders. */
	public abstract void save(File file) throws IOException;
}
