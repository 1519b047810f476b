// Stand-in for Bukkit's BukkitCommand.
package org.bukkit.command.defaults;

import java.util.List;

import org.bukkit.command.CommandSender;

public abstract class BukkitCommand {

    private final String name;

    protected BukkitCommand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /**
     * Abstract here, while Bukkit's Command gives tabComplete a default body.
     */
    public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args);
}
