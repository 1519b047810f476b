// Stand-in for Bukkit's Material.
package org.bukkit;

/**
 * Only six constants here; Bukkit's Material has far more.
 */
public enum Material {
    AIR(true), STONE(true), SPAWNER(true), BLAZE_ROD(false), DIAMOND_PICKAXE(false), PIG_SPAWN_EGG(false);

    private final boolean block;

    Material(boolean block) {
        this.block = block;
    }

    public boolean isBlock() {
        return block;
    }
}
