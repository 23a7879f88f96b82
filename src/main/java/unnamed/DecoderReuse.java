package unnamed;

/**
 * How far a decoder could be reused for a new input format (ExoPlayer's DecoderReuseEvaluation, which
 * the registry does not serve); {@link AudioRendererEventListener} only passes it on.
 */
public final class DecoderReuse {
}
