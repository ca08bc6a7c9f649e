// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.yaml.snakeyaml.Yaml;

public class SimplePluginManager implements PluginManager {
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	/** Each entry: the plug-in, its listener and the handler method. */
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@SuppressWarnings("unchecked")
	public Plugin loadPlugin() throws Exception {
		Map<String, Object> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
				Object usage = command.getValue() == null ? null : command.getValue().get("usage");
				String name = command.getKey().toLowerCase();
				commands.put(name, new PluginCommand(usage == null ? "/" + name : usage.toString()));
			}
		}
		return (Plugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
	}

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		handlers.removeIf(handler -> handler[0] == plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] {plugin, listener, method});
			}
		}
	}

	public void callEvent(Event event) {
		// Handlers run in registration order, unlike Bukkit, which runs them by their priority.
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[2];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[1], event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
