// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;

public class CommandSender {

    private final String name;
    public boolean op;
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        // Op passes every check here, while in Bukkit op gets only the nodes that default to op.
        return op || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        messages.add(message);
        Bukkit.getServer().output.accept("[" + name + "] " + message);
    }
}
