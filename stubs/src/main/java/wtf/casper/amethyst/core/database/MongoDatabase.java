// Stand-in for Amethyst's MongoDatabase, written from its callers.
package wtf.casper.amethyst.core.database;

import com.google.gson.Gson;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import dev.dejvokep.boostedyaml.block.implementation.Section;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

public class MongoDatabase<T> {

    private final Gson gson = new Gson();
    private final MongoCollection<Document> collection;
    private final Class<T> type;

    public MongoDatabase(Section section, Class<T> type) {
        this.collection = MongoClients.create(section.getString("uri"))
                .getDatabase(section.getString("database"))
                .getCollection(section.getString("collection"));
        this.type = type;
    }

    public List<T> getAllObjects() {
        return collection.find().map(document -> gson.fromJson(document.toJson(), type)).into(new ArrayList<>());
    }

    public void removeObject(List<DatabaseFilter> filters) {
        collection.deleteMany(Filters.and(filters.stream().map(filter -> Filters.eq(filter.key(), filter.value())).toList()));
    }
}
