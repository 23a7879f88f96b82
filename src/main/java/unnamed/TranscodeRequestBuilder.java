/*
 * Adds no members, so all options come from Glide's BaseRequestOptions typed to this class.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;

public final class TranscodeRequestBuilder<TranscodeType>
        extends
        BaseRequestOptions<TranscodeRequestBuilder<TranscodeType>> {
}
