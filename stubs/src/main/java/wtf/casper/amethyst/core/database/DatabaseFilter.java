// Stand-in for Amethyst's DatabaseFilter, written from its callers.
package wtf.casper.amethyst.core.database;

import java.util.List;

public record DatabaseFilter(String key, Object value, Class<?> type) {

    public static List<DatabaseFilter> of(DatabaseFilter... filters) {
        return List.of(filters);
    }
}
