package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static appserver.Endpoints.failure;
import static appserver.Endpoints.list;
import static appserver.Endpoints.success;

/**
 * The endpoints of the knowledge cards: the recite books of a subject, in the order the user
 * saved last. A book's detail with its cards, the daily card count the user sets on it, and the
 * user's study of it (today's share of the daily count), which starting a card counts.
 */
final class Cards3Endpoints {

    private Cards3Endpoints() {
    }

    static void register(AppServer server) {
        // The QR code that a shared image carries (share/qrcode?type=&id=, type 1 a recite book, 2
        // its practice): the address that opens what is shared. The requests are kept under
        // "shareQrCodes".
        server.on("/share/qrcode", (request, data) -> {
            JsonObject code = new JsonObject();
            code.addProperty("type", request.params.get("type"));
            code.addProperty("id", request.params.get("id"));
            code.addProperty("codeUrl", "https://m.example/share?type=" + request.params.get("type")
                    + "&id=" + request.params.get("id"));
            list(data, "shareQrCodes").add(code);
            return success(code);
        });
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
        registerCollects(server);
        // Keeps the wrong answers typed for a card: the right words and what was typed.
        server.on("/recite/wrong", (request, data) -> {
            JsonObject wrong = new JsonObject();
            for (String field : new String[]{"bookId", "cardId", "rightContent", "input", "userId"}) {
                wrong.addProperty(field, request.params.get(field));
            }
            list(data, "reciteWrongInputs").add(wrong);
            return success(new JsonObject());
        });
        server.on("/recite/book/detail", (request, data) -> {
            JsonObject book = bookDetail(data, request.params.get("bookId"));
            return book == null ? failure(404, "no such book") : success(book.get("detail"));
        });
        // Keeps the daily card count sent (contentType) on the book.
        server.on("/recite/book/content", (request, data) -> {
            JsonObject book = bookDetail(data, request.params.get("bookId"));
            if (book == null) {
                return failure(404, "no such book");
            }
            book.getAsJsonObject("detail").addProperty("dailyExamCount", Integer.parseInt(request.params.get("contentType")));
            return success(new JsonObject());
        });
        // Starting to study the card (bookId) of a book (startTime): the card counts as studied
        // today, and the answer is today's share of the book's daily count.
        server.on("/recite/book/study", (request, data) -> {
            JsonObject book = bookDetail(data, request.params.get("startTime"));
            if (book == null) {
                return failure(404, "no such book");
            }
            JsonObject detail = book.getAsJsonObject("detail");
            JsonArray studied = list(book, "studiedToday");
            String cardId = request.params.get("bookId");
            if (!studied.contains(new com.google.gson.JsonPrimitive(cardId))) {
                studied.add(cardId);
            }
            int daily = Math.max(1, detail.get("dailyExamCount").getAsInt());
            JsonObject stat = new JsonObject();
            stat.addProperty("todayStudyRate", Math.min(1f, studied.size() / (float) daily));
            JsonObject answer = new JsonObject();
            answer.add("userPracticeStat", stat);
            return success(answer);
        });
    }

    /** The books in which the user collected cards, and a book's collected cards. */
    static void registerCollects(AppServer server) {
        server.on("/recite/collect/books", (request, data) -> {
            JsonArray books = new JsonArray();
            for (JsonElement element : list(data, "reciteCollects")) {
                JsonObject book = new JsonObject();
                book.add("reciteBookId", element.getAsJsonObject().get("reciteBookId"));
                books.add(book);
            }
            JsonObject answer = new JsonObject();
            answer.add("collectReciteBooks", books);
            return success(answer);
        });
        server.on("/recite/collect/cards", (request, data) -> {
            String bookId = request.params.get("bookId");
            JsonObject book = bookDetail(data, bookId);
            JsonArray cards = new JsonArray();
            for (JsonElement element : list(data, "reciteCollects")) {
                JsonObject collect = element.getAsJsonObject();
                if (book != null && collect.get("reciteBookId").getAsString().equals(bookId)) {
                    JsonArray cardIds = collect.getAsJsonArray("cardIds");
                    for (JsonElement card : book.getAsJsonObject("detail").getAsJsonArray("cardExts")) {
                        if (cardIds.contains(card.getAsJsonObject().get("id"))) {
                            cards.add(card);
                        }
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("collectCards", cards);
            return success(answer);
        });
    }

    /** The book of that id, with its detail (reciteBook, cardExts, counts). */
    private static JsonObject bookDetail(JsonObject data, String bookId) {
        for (JsonElement element : list(data, "reciteBookDetails")) {
            JsonObject book = element.getAsJsonObject();
            if (book.getAsJsonObject("detail").getAsJsonObject("reciteBook").get("id").getAsString().equals(bookId)) {
                return book;
            }
        }
        return null;
    }
}
