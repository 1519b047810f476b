// Stand-in for Amethyst's ItemConfigUtils, written from its callers.
package wtf.casper.amethyst.paper.utils;

import dev.dejvokep.boostedyaml.block.implementation.Section;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemConfigUtils {

    public static ItemStack getItem(Section section, PlaceholderReplacer replacer) {
        ItemStack item = new ItemStack(Material.valueOf(section.getString("material")));
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(StringUtilsPaper.colorify(replacer.parse(section.getString("name"))));
        meta.setLore(section.getStringList("lore").stream().map(line -> StringUtilsPaper.colorify(replacer.parse(line))).toList());
        return item;
    }
}
