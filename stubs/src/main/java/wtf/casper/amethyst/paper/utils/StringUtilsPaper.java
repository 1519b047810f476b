// Stand-in for Amethyst's StringUtilsPaper, written from its callers.
package wtf.casper.amethyst.paper.utils;

import dev.dejvokep.boostedyaml.block.implementation.Section;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;

public final class StringUtilsPaper {

    public static String formatEnum(Enum<?> value) {
        return Arrays.stream(value.name().split("_"))
                .map(word -> word.charAt(0) + word.substring(1).toLowerCase(Locale.ROOT))
                .collect(Collectors.joining(" "));
    }

    public static String colorify(String text) {
        return text.replaceAll("&([0-9a-fk-or])", "\u00a7$1");
    }

    public static void sendMessage(Section config, CommandSender sender, String path, PlaceholderReplacer replacer) {
        String message = config.getString(path);
        sender.sendMessage(colorify(replacer == null ? message : replacer.parse(message)));
    }
}
