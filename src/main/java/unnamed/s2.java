package unnamed;

/** What a share dialog asks for each channel: the channel's share context. */
public interface s2 extends Callback<Integer, ShareItem.ShareContext> {
}
