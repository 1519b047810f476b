package wtf.casper.spawners;

import de.tr7zw.nbtapi.NBTItem;

import dev.dejvokep.boostedyaml.block.implementation.Section;

import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

import wtf.casper.amethyst.paper.utils.ItemConfigUtils;
import wtf.casper.amethyst.paper.utils.PlaceholderReplacer;
import wtf.casper.amethyst.paper.utils.StringUtilsPaper;

/**
 * This class contains methods to create different items
 */
public class ItemHelper {

    private final SpawnersPlugin main;

    public ItemHelper(SpawnersPlugin main) {
        this.main = main;
    }


    /**
     * This method returns a spawner item with a specific type
     *
     * @param type The type of spawner
     * @return A spawner item
     */
    public ItemStack getSpawnerItem(EntityType type) {
        // The spawner item is built from the "item.spawner" config section, with the "type"
        // placeholder filled by the formatted entity name.
        Section section = main.getYamlConfig().getSection("item.spawner");
        ItemStack itemStack = ItemConfigUtils.getItem(section, new PlaceholderReplacer().add("type",
                StringUtilsPaper.formatEnum(type)));

        NBTItem nbtItem = new NBTItem(itemStack);

        // The raw enum name goes into NBT so that placing the item can restore the type with
        // EntityType.valueOf.
        nbtItem.setString("type", type.name());
        return nbtItem.getItem();
    }

    public ItemStack getWrenchItem(int uses) {
        Section section = main.getYamlConfig().getSection("item.wrench");
        NBTItem nbtItem = new NBTItem(ItemConfigUtils.getItem(section, new PlaceholderReplacer().add("uses", uses + "")));
        // "uses" holds the remaining count, and "isWrench" is the flag the listeners check to
        // recognise a wrench.
        nbtItem.setInteger("uses", uses);
        nbtItem.setBoolean("isWrench", true);
        return nbtItem.getItem();
    }

}
