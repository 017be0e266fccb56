// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(name + " reads " + message);
	}

	public Object getLocation() {
		return this;
	}

	/**
	 * Prints the sound name, where Bukkit plays it.
	 */
	public void playSound(Object location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}
}
