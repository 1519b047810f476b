// Stand-in for Amethyst's PlaceholderReplacer, written from its callers.
package wtf.casper.amethyst.paper.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlaceholderReplacer {

    private final Map<String, String> placeholders = new LinkedHashMap<>();

    public PlaceholderReplacer add(String key, String value) {
        placeholders.put(key, value);
        return this;
    }

    public String parse(String text) {
        for (Map.Entry<String, String> placeholder : placeholders.entrySet())
            text = text.replace("%" + placeholder.getKey() + "%", placeholder.getValue());
        return text;
    }
}
