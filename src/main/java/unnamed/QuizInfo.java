package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

/**
 * The server's answer envelope, {code, msg, data}, where the caller reads only whether the call
 * went through (QuizInfo&lt;Void&gt;).
 */
public class QuizInfo<T> extends BaseRsp<T> {
}
