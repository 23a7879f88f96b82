/*
 * Loads a card book's detail, one piece of its content, the user's study record for it and a QR
 * code. Each load is an Rx request subscribed on the IO scheduler and observed on the main thread.
 * It writes its outcome into its own LiveData field as a Resource: loading when the subscription
 * starts (except for the QR code), then either success with the response data or error. The book
 * detail request also decrypts every card's title and content before the response reaches its
 * LiveData. The loaders share no state besides their own field, so they can be called in any
 * order, and each call starts a new request.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import com.vallenix.android.module.zhaojiao.kpxx.data.CardBookDetailBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardContentBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.UserBookStudyBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.share.QrCodeBean;
import com.google.gson.JsonElement;

import unnamed.AnswerReporter;
import unnamed.CipherUtil;
import unnamed.QrCodeApi;
import unnamed.Resource;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.ViewModel;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CardDetailViewModel extends ViewModel {

    /**
     * These fields are written only with postValue, so writes can come from any thread. LiveData
     * delivers only the latest of several values posted before the main thread runs, so a quick
     * success can replace loading unseen.
     */
    public MutableLiveData<Resource<CardBookDetailBean>> bookDetailData = new MutableLiveData<>();
    public MutableLiveData<Resource<JsonElement>> contentData = new MutableLiveData<>();
    public MutableLiveData<Resource<UserBookStudyBean>> userBookStudyData = new MutableLiveData<>();
    public MutableLiveData<Resource<QrCodeBean>> qrCodeData = new MutableLiveData<>();

    /**
     * The arguments reach getContent as contentType, then bookId, which is the reverse of this
     * method's parameter order.
     */
    public void loadContent(long bookId, int contentType) {
        AnswerReporter.getInstance().getContent(contentType, bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> contentData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<JsonElement>>(0) {
                    @Override
                    public void dispatchError(Throwable t) {
                        super.dispatchError(t);
                        contentData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<JsonElement> rsp) {
                        contentData.postValue(Resource.success(rsp.getData()));
                    }
                });
    }

    /**
     * Unlike the other loaders, this one posts no loading state, and its error override does not
     * call super.dispatchError. It passes 1 as the first argument to getQrCode, where
     * CardPractiseViewModel passes 2.
     */
    public void loadQrCode(long bookId) {
        QrCodeApi.getQrCode(1, bookId)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new ApiObserverCommon<BaseRsp<QrCodeBean>>(0) {
                         @Override
                         public void dispatchError(Throwable t) {
                             qrCodeData.postValue(Resource.error(""));
                         }

                         @Override
                         public void handleData(BaseRsp<QrCodeBean> rsp) {
                             qrCodeData.postValue(Resource.success(rsp.getData()));
                         }
                     });
    }

    public void loadBookDetail(long bookId) {
        AnswerReporter.getInstance().getBookDetail(bookId)
                     .map(new Function<BaseRsp<CardBookDetailBean>, BaseRsp<CardBookDetailBean>>() {
                         @Override
                         public BaseRsp<CardBookDetailBean> apply(BaseRsp<CardBookDetailBean> rsp) throws Exception {
                             if (rsp.getCode() == 1) {
                                 CardBookDetailBean cardBookDetailBean = rsp.getData();
                                 // Card titles and contents arrive encrypted and are decrypted in place
                                 try {
                                     // The fields are overwritten in the objects the response
                                     // already holds, so rsp itself carries the plain text onward.
                                     // Title and content use the same key.
                                     for (CardContentBean cardContent : cardBookDetailBean.cardExts) {
                                         cardContent.title = CipherUtil.decrypt(cardContent.title, "YOUR_CARD_CONTENT_KEY");
                                         cardContent.content = CipherUtil.decrypt(cardContent.content, "YOUR_CARD_CONTENT_KEY");
                                     }
                                 } catch (Exception e) {
                                     // An exception stops decryption of the remaining cards but
                                     // not the request. Cards already handled stay decrypted, the
                                     // rest keep their received text, and the response still
                                     // reaches handleData. A null data object or a null cardExts
                                     // list lands here the same way.
                                     e.printStackTrace();
                                 }
                             }

                             // The same response object is returned, not a copy, so handleData
                             // sees the decrypted cards.
                             return rsp;
                         }
                     })
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .doOnSubscribe(disposable -> bookDetailData.postValue(Resource.loading()))
                     .subscribe(new ApiObserverCommon<BaseRsp<CardBookDetailBean>>(0) {
                         @Override
                         public void dispatchError(Throwable t) {
                             super.dispatchError(t);
                             bookDetailData.postValue(Resource.error(""));
                         }

                         @Override
                         public void handleData(BaseRsp<CardBookDetailBean> rsp) {
                             bookDetailData.postValue(Resource.success(rsp.getData()));
                         }
                     });
    }

    /**
     * bookId and startTime are forwarded unchanged. The result follows the same loading, success
     * and error sequence as loadContent.
     */
    public void loadUserBookStudy(long bookId, long startTime) {
        AnswerReporter.getInstance().getUserBookStudy(bookId, startTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> userBookStudyData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<UserBookStudyBean>>(0) {
                    @Override
                    public void dispatchError(Throwable t) {
                        super.dispatchError(t);
                        userBookStudyData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<UserBookStudyBean> rsp) {
                        userBookStudyData.postValue(Resource.success(rsp.getData()));
                    }
                });
    }
}
