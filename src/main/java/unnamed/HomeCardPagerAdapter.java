package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.module.home.tiku.HomeCardFragment;

import java.util.List;

/**
 * The tiku home's pages: one {@link HomeCardFragment} per card, titled with the card's title.
 * The cards can be swapped; {@link #refresh} then rebuilds the pages.
 */
public class HomeCardPagerAdapter extends CachedFragmentPagerAdapter {

    private final Context context;
    private List<Card> cards;

    public HomeCardPagerAdapter(Context context, FragmentManager fm, List<Card> cards) {
        super(fm);
        this.context = context;
        this.cards = cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    /** Tells the pager that the cards changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public int getCardCount() {
        return cards == null ? 0 : cards.size();
    }

    /** The card of the page, or null when there is no such page. */
    public Card getCard(int position) {
        return position >= 0 && position < getCardCount() ? cards.get(position) : null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new HomeCardFragment();
    }

    @Override
    public int getCount() {
        return getCardCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Card card = getCard(position);
        return card == null ? "" : card.genCardTitle();
    }

    /** Every page is rebuilt on refresh, so a page never keeps a card that left the list. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
