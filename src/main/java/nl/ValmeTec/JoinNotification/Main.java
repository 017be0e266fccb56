/*
 * Lets each player opt in, through the jn and cn commands, to hear two sounds whenever any player
 * joins or chats. onCommand adds the sender to, or removes them from, one of two in-memory lists.
 * The join and chat handlers then play the sounds to every player in the matching list. Both lists
 * live only in memory, so opt-ins are lost when the plugin is reloaded or the server restarts.
 */
package nl.ValmeTec.JoinNotification;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Players who asked for join sounds; the contains check before add keeps each player in it at
	 * most once.
	 */
	ArrayList<Player> list = new ArrayList<Player>();
	/**
	 * Players who asked for chat sounds, managed by the cn command in the same way.
	 */
	ArrayList<Player> clist = new ArrayList<Player>();

	@Override
	public void onEnable() {
		// Without this registration the toggles would still edit the lists, but neither handler
		// would ever run.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	@Override
	public void onDisable() {

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Console senders are refused because both lists hold Player objects.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player player = (Player) sender;
		// Branches on the typed label; a label matching neither jn nor cn does nothing and still
		// returns true.
		if (commandLabel.equalsIgnoreCase("jn")) {
			// A single argument other than on or off gets no reply.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("on")) {
					if (!list.contains(player)) {
						list.add(player);
					}
					player.sendMessage(ChatColor.GREEN + "Player Join Notifications are enabled for you!");
				} else if (args[0].equalsIgnoreCase("off")) {
					// Removing a player who is not in the list leaves it unchanged.
					list.remove(player);
					player.sendMessage(ChatColor.GREEN + "Player Join Notifications are disabled for you!");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "Invalid arguments! Use the command like this:");
				sender.sendMessage(ChatColor.RED + "/jn <on:off>");
			}
		} else if (commandLabel.equalsIgnoreCase("cn")) {
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("on")) {
					if (!clist.contains(player)) {
						clist.add(player);
					}
					player.sendMessage(ChatColor.GREEN + "Player Chat Notifications are enabled for you!");
				} else if (args[0].equalsIgnoreCase("off")) {
					clist.remove(player);
					player.sendMessage(ChatColor.GREEN + "Player Chat Notifications are disabled for you!");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "Invalid arguments! Use the command like this:");
				sender.sendMessage(ChatColor.RED + "/cn <on:off>");
			}

		}
		return true;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		if (!list.isEmpty()) {
			for (Player JNotificated : list) {
				JNotificated.playSound(JNotificated.getLocation(), Sound.ANVIL_USE, 10, 10);
				JNotificated.playSound(JNotificated.getLocation(), Sound.EAT, 10, 10);
			}
			return;
		}
	}

	@EventHandler
	public void playerChat(AsyncPlayerChatEvent event) {
		// The chat event can fire off the main thread, so playing the sounds and reading clist are
		// scheduled onto the main server thread.
		Bukkit.getScheduler().runTask(this, () -> {
			if (!clist.isEmpty()) {
				for (Player CNotificated : clist) {
					CNotificated.playSound(CNotificated.getLocation(), Sound.ANVIL_USE, 10, 10);
					CNotificated.playSound(CNotificated.getLocation(), Sound.EAT, 10, 10);
				}
				return;
			}
		});
	}
}
