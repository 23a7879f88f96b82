package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.module.home.zj.zjhome.fragment.ZJHomeCardFragment;

import java.util.List;

/**
 * The zj home's pages: one {@link ZJHomeCardFragment} per card (one card per course), titled with
 * the name of the card's course.
 */
public class CardPagerAdapter extends CachedFragmentPagerAdapter {

    private final Context context;
    private final List<Card> cards;

    public CardPagerAdapter(Context context, FragmentManager fm, List<Card> cards) {
        super(fm);
        this.context = context;
        this.cards = cards;
    }

    /** The card of the page, or null when there is no such page. */
    public Card getCard(int position) {
        return cards != null && position >= 0 && position < cards.size() ? cards.get(position) : null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ZJHomeCardFragment fragment = new ZJHomeCardFragment();
        Bundle args = new Bundle();
        args.putParcelable(Card.class.getName(), cards.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    /** The name of the card's current course; empty when the card's course list lacks it. */
    @Override
    public CharSequence getPageTitle(int position) {
        Card card = getCard(position);
        CourseWithConfig course = card != null ? card.getCurrentCourseWithConfig() : null;
        return course != null ? course.getName() : "";
    }
}
