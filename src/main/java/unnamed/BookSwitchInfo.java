package unnamed;

/**
 * Where listening goes on after the player moved to another card book: the book's id and the
 * index of the card to play in it.
 */
public class BookSwitchInfo {

    public int bookId;
    public int cardIndex;
}
