// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    /**
     * This stub has only four of Bukkit's chat codes.
     */
    GREEN('a'), RED('c'), YELLOW('e'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
