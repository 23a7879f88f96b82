package unnamed;

/**
 * Each change also passes the ClickCallback, so one listener can serve several callbacks.
 */
public interface StatusListener {
    /**
     * 状态改变时回调
     * @param hasClicked 是否已点击
     */
    void onChanged(ClickableRenderBase.ClickCallback source, boolean hasClicked);
}
