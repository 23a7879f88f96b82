package com.vallenix.android.moment.post.data;

/**
 * A favour taken back on the favourites page: the item's type (1 post, 2 article) and id.
 */
public class CancelCollectionBean {

    public final int type;
    public final long id;

    public CancelCollectionBean(int type, long id) {
        this.type = type;
        this.id = id;
    }
}
