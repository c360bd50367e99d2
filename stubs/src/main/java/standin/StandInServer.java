// Stand-in for a Minecraft server, not a game server: it loads one plugin through its plugin.yml,
// enables it, and turns console lines into the plugin's commands and into the block place, block
// break and explosion events of a world that holds only the blocks each line names.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	private final Server server = new Server();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PrintStream out;
	private final CommandSender console;

	/**
	 * Reads plugin.yml through the loader, registers its commands, loads its main class and
	 * enables it with the data folder pluginsFolder/name.
	 */
	@SuppressWarnings("unchecked")
	public StandInServer(ClassLoader loader, File pluginsFolder, PrintStream out) throws Exception {
		this.out = out;
		this.console = message -> out.println(ChatColor.stripColor(message));
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IllegalArgumentException("The plugin holds no plugin.yml");
			}
			description = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage")));
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
				.getDeclaredConstructor().newInstance();
		plugin.init(server, new File(pluginsFolder, name), commands);
		plugin.onEnable();
		out.println("Enabled " + name + " " + description.get("version"));
	}

	/** The server the plugin sees, for handing it events as other plugins left them. */
	public Server getServer() {
		return server;
	}

	/** Runs one console line; false when the line is stop. */
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		String verb = words[0].startsWith("/") ? words[0].substring(1) : words[0];
		if (commands.containsKey(verb)) {
			commands.get(verb).execute(console, verb, Arrays.copyOfRange(words, 1, words.length));
		} else if (verb.equals("place") || verb.equals("break")) {
			playerAction(verb, player(words[1]), block(new World(), 0, words[2]));
		} else if (verb.equals("explode")) {
			explode(Arrays.copyOfRange(words, 1, words.length));
		} else if (verb.equals("op")) {
			player(words[1]).setOp(true);
			out.println(words[1] + " is now an operator");
		} else if (verb.equals("perm")) {
			player(words[1]).addPermission(words[2]);
			out.println(words[1] + " now has " + words[2]);
		} else if (verb.equals("stop")) {
			return false;
		} else if (!verb.isEmpty()) {
			out.println("Lines: blokker <args> | place|break <player> <id>[:<data>] | explode <id>[:<data>] ..."
					+ " | op <player> | perm <player> <node> | stop");
		}
		return true;
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, out));
	}

	private static Block block(World world, int x, String kind) {
		String[] parts = kind.split(":");
		byte data = parts.length > 1 ? Byte.parseByte(parts[1]) : 0;
		return new Block(new Location(world, x, 0, 0), Integer.parseInt(parts[0]), data);
	}

	/** A place that is cancelled is undone; a break that is not cancelled breaks the block. */
	private void playerAction(String verb, Player player, Block block) {
		boolean place = verb.equals("place");
		BlockEvent event = place ? new BlockPlaceEvent(block, player) : new BlockBreakEvent(block, player);
		server.getPluginManager().callEvent(event);
		if (place && event.isCancelled()) {
			block.setTypeId(0);
			block.setData((byte) 0);
		} else if (!place && !event.isCancelled()) {
			block.breakNaturally();
		}
		out.println(verb + " " + (event.isCancelled() ? "cancelled" : "allowed") + ": block " + block
				+ " after, drops " + block.getDrops());
	}

	/** One explosion catches one block of each kind; the blocks left in its list are destroyed. */
	private void explode(String[] kinds) {
		World world = new World();
		List<Block> blocks = new ArrayList<Block>();
		for (int i = 0; i < kinds.length; i++) {
			blocks.add(block(world, i, kinds[i]));
		}
		EntityExplodeEvent event = new EntityExplodeEvent(new Location(world, 0, 0, 0), new ArrayList<Block>(blocks));
		server.getPluginManager().callEvent(event);
		for (Block block : event.blockList()) {
			block.breakNaturally();
		}
		for (int i = 0; i < kinds.length; i++) {
			out.println("explode " + kinds[i] + " at " + blocks.get(i).getLocation() + ": block "
					+ blocks.get(i) + " after, drops " + blocks.get(i).getDrops());
		}
		out.println("spawned " + world.getSpawned());
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: java -jar standin-server.jar <plugin.jar>");
			System.exit(2);
		}
		URL jar = new File(args[0]).toURI().toURL();
		StandInServer server = new StandInServer(new URLClassLoader(new URL[] { jar },
				StandInServer.class.getClassLoader()), new File("plugins"), System.out);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = input.readLine()) != null) {
			try {
				if (!server.run(line)) {
					break;
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		System.out.println("Stopped");
	}
}
