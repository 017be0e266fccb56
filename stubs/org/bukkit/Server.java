// Minecraft server stand-in: runs the plug-in on lines from standard input.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private Listener listener;

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Keeps only the last listener, unlike Bukkit, which registers every listener passed.
		this.listener = listener;
	}

	public void runTask(JavaPlugin plugin, Runnable task) {
		// Runs the task at once on the calling thread, unlike Bukkit, which schedules it for a
		// later server tick.
		task.run();
	}

	private void call(Object event) throws Exception {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
				method.invoke(listener, event);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Map<?, ?> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, CommandSender> players = new HashMap<String, CommandSender>();
		players.put("console", System.out::println);
		Server server = Bukkit.server = new Server();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().split(" ");
			if (words[0].equals("join")) {
				players.put(words[1], new Player(words[1]));
				server.call(new PlayerJoinEvent());
			} else if (!words[1].startsWith("/")) {
				server.call(new AsyncPlayerChatEvent());
			} else {
				plugin.onCommand(players.get(words[0]), new Command(), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			}
		}
		plugin.onDisable();
	}
}
