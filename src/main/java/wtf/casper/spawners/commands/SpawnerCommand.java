/*
 * Handles the /spawners admin command. A sender without spawners.admin, or one who gives no
 * arguments, gets no reply. list reports tracked spawners in the caller's chunk, and reload
 * rereads the config. wrench and give build items through the plugin's ItemHelper and put them in
 * a named online player's inventory, dropping whatever does not fit at that player's feet.
 * tabComplete suggests subcommands, online player names, entity type names and sample counts for
 * each argument position.
 */
package wtf.casper.spawners.commands;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import wtf.casper.amethyst.paper.utils.StringUtilsPaper;
import wtf.casper.spawners.SpawnersPlugin;
import wtf.casper.spawners.objects.CustomSpawner;

/**
 * This class is a command that gives players spawners and wrenches
 *
 */
public class SpawnerCommand extends BukkitCommand {

    private final SpawnersPlugin main;

    /**
     * The superclass constructor sets the command name to "spawners", which is the name it is
     * registered under.
     */
    public SpawnerCommand(SpawnersPlugin main) {
        super("spawners");
        this.main = main;
    }

    /**
     * Check if a string is an integer
     * @param input The string to check
     * @return If the string is an integer
     */
    private boolean isParsable(String input) {
        try
        {
            // Values outside int range, such as 3000000000, throw here as well and count as not
            // parsable, so callers fall back to their default.
            Integer.parseInt(input);
            return true;
        }
        catch (final NumberFormatException e)
        {
            return false;
        }
    }

    private boolean entityTypeParsable(String input) {
        try
        {

            // valueOf matches constant names exactly and is case-sensitive, so ZOMBIE parses and
            // zombie does not; callers upper-case the input first.
            EntityType.valueOf(input);
            return true;
        }
        catch (final IllegalArgumentException e)
        {
            return false;
        }
    }

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull String commandLabel, @NotNull String[] args) {

        if (!sender.hasPermission("spawners.admin")) return true;

        if (args.length == 0) return true;

        if (args[0].equalsIgnoreCase("list")) {

            // Only players have a location to scan; any other sender still gets true and no
            // output.
            if (sender instanceof Player player) {

                player.sendMessage(ChatColor.YELLOW + ChatColor.BOLD.toString() + "SCANNING FOR SPAWNERS:");

                // Spawners match by chunk x, z and world name, so every tracked spawner in the
                // player's current chunk is listed with its block coordinates.
                for (CustomSpawner spawner : main.getSpawnerHandler().findSpawner(player.getLocation().getChunk())) {
                    player.sendMessage("Spawner found at, " + spawner.getX() + ", " + spawner.getY() + ", " + spawner.getZ());
                }

                player.sendMessage(ChatColor.YELLOW + ChatColor.BOLD.toString() + "DONE SCANNING");

            }

            return true;
        }

        if (args[0].equalsIgnoreCase("reload")) {
            main.reloadConfig();
            sender.sendMessage(ChatColor.GREEN + "Reloaded spawners!");
        }

        if (args[0].equalsIgnoreCase("wrench")) {

            if (args.length != 3) {
                sender.sendMessage(StringUtilsPaper.colorify("&c/spawner wrench <player> <uses>"));
                return true;
            }

            // getPlayer only finds online players; an offline or unknown name gives null, and the
            // sender sees the usage line.
            Player target = Bukkit.getPlayer(args[1]);

            if (target == null) {
                sender.sendMessage(StringUtilsPaper.colorify("&c/spawner wrench <player> <uses>"));
                return true;
            }

            // A non-numeric or out-of-range uses argument still gives a one-use wrench rather than
            // rejecting the command.
            if (!isParsable(args[2])) {
                target.getInventory().addItem(main.getItemHelper().getWrenchItem(1)).forEach((integer, itemStack) -> target.getWorld().dropItemNaturally(target.getLocation(), itemStack));
                return true;
            }

            int uses = Integer.parseInt(args[2]);
            // addItem returns the stacks it could not place; each one is dropped at the target, so
            // a full inventory loses nothing.
            target.getInventory().addItem(main.getItemHelper().getWrenchItem(uses)).forEach((integer, itemStack) -> target.getWorld().dropItemNaturally(target.getLocation(), itemStack));
        }

        if (args[0].equalsIgnoreCase("give"))
        {
            if (args.length != 4) {
                sender.sendMessage(StringUtilsPaper.colorify("&c/spawner give <player> <type> <amount>"));
                return true;
            }

            Player target = Bukkit.getPlayer(args[1]);
            if (target == null) {
                sender.sendMessage(StringUtilsPaper.colorify("&c/spawner give <player> <type> <amount>"));
                return true;
            }

            // Upper-casing with Locale.ROOT turns "zombie" into ZOMBIE whatever the server's
            // default locale is.
            if (!entityTypeParsable(args[2].toUpperCase(Locale.ROOT)))
            {
                sender.sendMessage(StringUtilsPaper.colorify("&c/spawner give <player> <type> <amount>"));
                return true;
            }

            EntityType type = EntityType.valueOf(args[2].toUpperCase(Locale.ROOT));

            int amount;

            // As with wrench, a missing number or a bad amount falls back to 1.
            if (!isParsable(args[3]))
                amount = 1;
            else
                amount = Integer.parseInt(args[3]);

            // Each spawner is added in its own call, and what does not fit is dropped at the target.
            // An amount of zero or less gives nothing.
            for (int i = 0; i < amount; i++)
                target.getInventory().addItem(main.getItemHelper().getSpawnerItem(type)).forEach((integer, itemStack) -> target.getWorld().dropItemNaturally(target.getLocation(), itemStack));
        }

        // Returning true in every case means Bukkit never prints the command's usage message.
        return true;
    }

    @Override
    public @NotNull List<String> tabComplete(@NotNull CommandSender sender, @NotNull String alias, @NotNull String[] args) throws IllegalArgumentException {

        // Senders without the permission get no suggestions at all.
        if (!sender.hasPermission("spawners.admin")) return Collections.emptyList();

        if (args.length == 0) return Lists.newArrayList("give", "wrench", "reload", "saveall", "edit","list");

        // Arrow cases do not fall through; a case that returns nothing for the current position
        // ends at the generic list below.
        switch (args[0].toLowerCase(Locale.ROOT)) {
            case "give" -> {

                if (args.length == 2) {
                    // The second argument is a player name, so the names of all online players are
                    // offered.
                    return main.getServer().getOnlinePlayers().stream().map(HumanEntity::getName).toList();
                }

                if (args.length == 3) {
                    // This offers enum constant names, the same form the give branch upper-cases
                    // and passes to valueOf. Types whose getName is null are left out.
                    return Arrays.stream(EntityType.values()).filter(entityType -> entityType.getName() != null).map(Enum::toString).toList();
                }

                if (args.length == 4) {
                    return Lists.newArrayList("1", "16", "32");
                }

            }
            case "wrench" ->
            {
                if (args.length == 2) {
                    return main.getServer().getOnlinePlayers().stream().map(HumanEntity::getName).toList();
                }
                if (args.length == 3) {
                    return Lists.newArrayList("1", "100", "1000");
                }
            }

        }

        return Lists.newArrayList("give", "wrench", "reload", "saveall","list");
    }
}
