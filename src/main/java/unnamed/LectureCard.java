package unnamed;

import android.view.View;

/** A card of the header of a bought lecture's page; cards are shown in the order of their index. */
public interface LectureCard {

    View getView();

    int getIndex();
}
