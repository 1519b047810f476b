// Stand-in for Amethyst's CommandUtil, written from its callers.
package wtf.casper.amethyst.paper.utils;

import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class CommandUtil {

    public static void registerCommand(JavaPlugin plugin, BukkitCommand command) {
        plugin.getServer().registerCommand(command);
    }
}
