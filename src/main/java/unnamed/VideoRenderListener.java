/*
 * Deprecated callbacks for video size, surface size and first-frame events, plus a setter for a
 * player listener.
 */
package unnamed;

@Deprecated
public interface VideoRenderListener {

  @Deprecated
  void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                          float pixelWidthHeightRatio);

  void onSurfaceSizeChanged(int width, int height);

  void onFirstFrameRendered();

  void setEventListener(PlayerListener listener);
}
