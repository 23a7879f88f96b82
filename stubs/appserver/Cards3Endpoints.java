package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static appserver.Endpoints.list;
import static appserver.Endpoints.success;

/**
 * The endpoints of the knowledge cards: the recite books of a subject, in the order the user
 * saved last.
 */
final class Cards3Endpoints {

    private Cards3Endpoints() {
    }

    static void register(AppServer server) {
        server.on("/recite/books", (request, data) -> {
            JsonObject books = new JsonObject();
            books.add("reciteBookExts", list(data, "reciteBooks"));
            return success(books);
        });
        // Keeps the order sent (the books' ids joined by commas): the books are listed in it.
        server.on("/recite/books/order", (request, data) -> {
            JsonArray books = list(data, "reciteBooks");
            JsonArray ordered = new JsonArray();
            String order = request.params.get("order");
            if (order != null && !order.isEmpty()) {
                for (String id : order.split(",")) {
                    for (JsonElement book : books) {
                        if (book.getAsJsonObject().getAsJsonObject("reciteBook").get("id").getAsString().equals(id)) {
                            ordered.add(book);
                        }
                    }
                }
            }
            for (JsonElement book : books) {
                if (!ordered.contains(book)) {
                    ordered.add(book);
                }
            }
            data.add("reciteBooks", ordered);
            return success(null);
        });
    }
}
