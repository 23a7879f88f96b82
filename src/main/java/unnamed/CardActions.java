package unnamed;

/**
 * What a feed card (a title with a link) does when tapped: its link is handed on.
 */
public class CardActions {

    public final Callback<String, Boolean> onCardClick;

    public CardActions(Callback<String, Boolean> onCardClick) {
        this.onCardClick = onCardClick;
    }
}
