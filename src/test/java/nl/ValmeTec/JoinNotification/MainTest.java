/*
 * Drives the plug-in through the stub server with a scripted standard input and compares all
 * printed output with one transcript shared by the join and chat tests.
 */
package nl.ValmeTec.JoinNotification;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {

	private void check(String label, String kind, String... lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The console line comes first, giving the players-only refusal, which has no "reads"
		// prefix.
		System.setIn(new ByteArrayInputStream(("console /" + label + " on\n" + String.join("\n", lines)).getBytes()));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		Server.main(null);
		String on = "Alice reads \u00a7aPlayer " + kind + " Notifications are enabled for you!\n";
		// One join or chat while enabled makes Alice hear both sounds, and the two malformed
		// commands at the end expect one invalid-arguments reply.
		assertEquals("\u00a7cOnly players can use this command!\n" + on + on + "Alice hears ANVIL_USE\nAlice hears EAT\n" + on.replace("enabled", "disabled")
				+ "Alice reads \u00a7cInvalid arguments! Use the command like this:\nAlice reads \u00a7c/" + label + " <on:off>\n", printed.toString("UTF-8"));
	}

	@Test
	public void joinNotifications() throws Exception {
		check("jn", "Join", "join Alice", "Alice /jn on", "Alice /jn on", "join Bob", "Alice /jn off", "join Carol", "Alice /jn", "Alice /jn maybe");
	}

	@Test
	public void chatNotifications() throws Exception {
		check("cn", "Chat", "join Alice", "join Bob", "Alice /cn on", "Alice /cn on", "Bob hi", "Alice /cn off", "Bob hi", "Alice /cn on off", "Alice /cn maybe");
	}
}
