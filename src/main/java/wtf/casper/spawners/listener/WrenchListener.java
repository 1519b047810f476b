package wtf.casper.spawners.listener;

import de.tr7zw.nbtapi.NBTItem;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import wtf.casper.amethyst.paper.protection.ProtectionManager;
import wtf.casper.amethyst.paper.utils.AmethystListener;
import wtf.casper.amethyst.paper.utils.StringUtilsPaper;
import wtf.casper.spawners.SpawnersPlugin;

/**
 * This class handles a player using the wrench
 *
 */
public class WrenchListener extends AmethystListener<SpawnersPlugin>
{
    public WrenchListener(SpawnersPlugin plugin) {
        super(plugin);
    }

    /**
     * HIGHEST priority lets this run after most other handlers have decided.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void playerUseWrench(PlayerInteractEvent e)
    {
        //Like the name already implies this logic checks if a player is using the wrench

        //check if the player is clicking a block
        if (e.getClickedBlock() == null)
            return;


        // Both left and right clicks on a block count as wrench use.
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK && e.getAction() != Action.LEFT_CLICK_BLOCK)
            return;

        //item player is using
        ItemStack item = e.getPlayer().getInventory().getItemInMainHand();

        //also checking if it's air
        if (item.getType() == Material.AIR)
            return;

        NBTItem nbtItem = new NBTItem(item);

        //check if player has active wrench
        if (nbtItem.hasKey("isWrench"))
        {
            //Cancel all interactions with this item
            e.setCancelled(true);

            // Denying both results, not just cancelling, stops the clicked block and the wrench
            // itself from being used.
            e.setUseInteractedBlock(Event.Result.DENY);
            e.setUseItemInHand(Event.Result.DENY);

            // The interaction is already cancelled above, so a wrench does nothing in a disabled
            // world.
            if (getPlugin().getYamlConfig().contains("options.disabled-worlds")) {

                if (getPlugin().getYamlConfig().getStringList("options.disabled-worlds").contains(e.getClickedBlock().getWorld().getName())) {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(ChatColor.RED + "Spawners are disabled in this world.");
                    return;
                }

            }

            //check if player has clicked a spawner
            if (e.getClickedBlock().getType() != Material.SPAWNER)
                return;

            //Checking for protection on this area from plots etc.
            if (!ProtectionManager.canInteract(e.getPlayer(), e.getClickedBlock().getLocation()))
                return;

            //finding the spawner data of the spawner that the player just clicked
            if (getPlugin().getSpawnerHandler().findSpawner(e.getClickedBlock().getLocation()) == null)
                if (!getPlugin().getYamlConfig().getBoolean("options.allow-wrenching-natural-spawners"))
                    return;

            Player player = e.getPlayer();

            //checking if the player's intent to destroy this spawner is confirmed
            if (!e.getClickedBlock().getLocation().equals(getPlugin().getWrenchHandler().getConfirmation().get(player.getUniqueId())))
            {
                getPlugin().getWrenchHandler().getConfirmation().put(player.getUniqueId(), e.getClickedBlock().getLocation());

                StringUtilsPaper.sendMessage(getPlugin().getYamlConfig(), player, "messages.confirm-wrench", null);

                return;
            }

            //check for cooldowns
            if (!getPlugin().getWrenchHandler().removeCooldown(player.getUniqueId()))
                return;


            // The mob type is read before the block is set to air.
            CreatureSpawner cs = (CreatureSpawner) e.getClickedBlock().getState();
            EntityType spawnerType = cs.getSpawnedType();

            //resets the confirmation
            getPlugin().getWrenchHandler().getConfirmation().remove(player.getUniqueId());

            //handling if the wrench is the last use
            if (nbtItem.getInteger("uses") == 1)
            {
                player.getInventory().setItemInMainHand(null);
                player.getInventory().addItem(getPlugin().getItemHelper().getSpawnerItem(spawnerType)).forEach((integer, itemStack) -> e.getClickedBlock().getWorld().dropItemNaturally(e.getClickedBlock().getLocation(), itemStack));
                player.playSound(player.getLocation(), Sound.ENTITY_ITEM_FRAME_BREAK, 1f, 1f);

                e.getClickedBlock().setType(Material.AIR);

                getPlugin().getSpawnerHandler().removeSpawner(e.getClickedBlock().getLocation());

                return;
            }

            //giving the player the spawner


            player.getInventory().addItem(getPlugin().getItemHelper().getSpawnerItem(spawnerType)).forEach((integer, itemStack) -> e.getClickedBlock().getWorld().dropItemNaturally(e.getClickedBlock().getLocation(), itemStack));


            //removing the spawner data
            getPlugin().getSpawnerHandler().removeSpawner(e.getClickedBlock().getLocation());

            e.getClickedBlock().setType(Material.AIR);

            //updating the wrench item in player's mainhand
            player.getInventory().setItemInMainHand(getPlugin().getItemHelper().getWrenchItem(nbtItem.getInteger("uses") - 1));

        }

    }


}
