// Stand-in for the Paper server: a plain in-memory host; what happens in it goes to output.
package org.bukkit;

import dev.dejvokep.boostedyaml.YamlDocument;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final File folder;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, BukkitCommand> commands = new HashMap<>();
    public double tps = 20;
    public Consumer<String> output = line -> { };

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public JavaPlugin loadPlugin() throws Exception {
        YamlDocument description = YamlDocument.create(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        String name = description.getString("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, this, new File(folder, "plugins/" + name));
        plugin.onEnable();
        return plugin;
    }

    public World getWorld(String name) {
        // An unknown name creates an empty world here, while Bukkit's getWorld gives null.
        return worlds.computeIfAbsent(name, World::new);
    }

    public Player join(String name) {
        return players.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> new Player(name, new Location(getWorld("world"), 0, 64, 0)));
    }

    public Player getPlayer(String name) {
        // Only an exact, case-insensitive name matches here, while Bukkit's getPlayer also accepts
        // a unique name prefix.
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public void registerEvents(Listener listener) {
        listeners.add(listener);
    }

    public void callEvent(Event event) {
        record Handler(EventPriority priority, Listener listener, Method method) { }
        List<Handler> handlers = new ArrayList<>();
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    handlers.add(new Handler(method.getAnnotation(EventHandler.class).priority(), listener, method));
        handlers.sort(Comparator.comparing(Handler::priority));
        // Unlike Bukkit, ignoreCancelled handlers still run after a cancel, and a handler's
        // exception stops the event instead of being logged.
        for (Handler handler : handlers) {
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (event.isCancelled()) output.accept(event.getClass().getSimpleName() + " cancelled");
    }

    public void registerCommand(BukkitCommand command) {
        commands.put(command.getName(), command);
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        return commands.containsKey(words[0]) && commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        return commands.containsKey(words[0]) ? commands.get(words[0]).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length)) : List.of();
    }

    public double[] getTPS() {
        // Paper gives 1, 5 and 15 minute averages; here all three are the one settable value.
        return new double[] {tps, tps, tps};
    }
}
