// Stand-in for NBT-API's NBTCompound.
package de.tr7zw.nbtapi;

import java.util.Map;

public class NBTCompound {

    final Map<String, Object> tag;

    NBTCompound(Map<String, Object> tag) {
        this.tag = tag;
    }

    public boolean hasKey(String key) {
        return tag.containsKey(key);
    }

    public String getString(String key) {
        return (String) tag.get(key);
    }

    /**
     * A missing key gives null here, while NBT-API gives 0.
     */
    public Integer getInteger(String key) {
        return (Integer) tag.get(key);
    }

    @SuppressWarnings("unchecked")
    public NBTCompound getCompound(String key) {
        return tag.get(key) instanceof Map<?, ?> compound ? new NBTCompound((Map<String, Object>) compound) : null;
    }

    public void setString(String key, String value) {
        tag.put(key, value);
    }

    public void setInteger(String key, Integer value) {
        tag.put(key, value);
    }

    public void setBoolean(String key, Boolean value) {
        tag.put(key, value);
    }
}
