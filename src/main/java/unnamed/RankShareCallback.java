package unnamed;

import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zjpk.data.PKShareInfoBean;
import com.vallenix.android.zjpk.rank.ZJPkRankActivity;
import com.vallenix.android.zjpk.rank.adapter.PkRankShareView;
import com.vallenix.android.zjpk.rank.data.RankData;
import com.vallenix.android.zjpk.rank.data.RankInfo;

/**
 * Makes the rank share for one channel: the share image of my rank on the tab shown (rank,
 * win count, avatar), the PK counts and the rank screen's QR code, saved to a file.
 */
public class RankShareCallback implements ShareItem.ShareContext {

    public final ZJPkRankActivity activity;
    public final RankData rankData;
    public final BaseRsp<PKShareInfoBean> shareInfoRsp;
    public final int channel;

    public RankShareCallback(ZJPkRankActivity activity, RankData rankData, BaseRsp<PKShareInfoBean> shareInfoRsp,
                             int channel) {
        this.activity = activity;
        this.rankData = rankData;
        this.shareInfoRsp = shareInfoRsp;
        this.channel = channel;
    }

    /** Without my rank on the tab the image says there is none (rank 0). */
    @Override
    public ShareInfo getShareInfo() throws Exception {
        RankInfo mine = rankData != null ? rankData.info : null;
        String imagePath = PkRankShareView.saveShareImage(activity, shareInfoRsp.getData(),
                mine != null ? mine.rank : 0,
                mine != null ? mine.rankStr : "",
                mine != null ? mine.winCount : "0",
                activity.codeUrl,
                activity.rankType,
                mine != null ? mine.headImage : null);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImageUrl(imagePath);
        return shareInfo;
    }
}
