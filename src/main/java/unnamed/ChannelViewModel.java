package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.module.pay.data.DiscountInfo;

/** A pay page's model that holds the discount info: the open pay channels and the chosen plan. */
public interface ChannelViewModel {

    MutableLiveData<DiscountInfo> getDiscountInfo();
}
