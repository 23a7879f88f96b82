/*
 * Loads a practice pass, one card's content and a QR code for the practice screen. Each is an Rx
 * request subscribed on the IO scheduler and observed on the main thread, and its outcome is
 * posted to its own LiveData as a Resource. The pass and content requests post loading first, then
 * success with the response data or error. The QR code request posts only success or error.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import com.vallenix.android.module.zhaojiao.kpxx.data.CardPassBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.share.QrCodeBean;
import com.google.gson.JsonElement;

import unnamed.AnswerReporter;
import unnamed.QrCodeApi;
import unnamed.Resource;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.ViewModel;
import io.reactivex.schedulers.Schedulers;

public class CardPractiseViewModel extends ViewModel {

    /**
     * These fields are written only through postValue and are independent of each other, so the
     * loaders can be called in any order.
     */
    public MutableLiveData<Resource<CardPassBean>> passData = new MutableLiveData<>();
    public MutableLiveData<Resource<JsonElement>> contentData = new MutableLiveData<>();
    public MutableLiveData<Resource<QrCodeBean>> qrCodeData = new MutableLiveData<>();

    /**
     * All three IDs reach getCardPass unchanged and in the same order.
     */
    public void loadPass(long bookId, long userBookId, int passId) {
        AnswerReporter.getInstance().getCardPass(bookId, userBookId, passId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> passData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<CardPassBean>>(0) {
                    @Override
                    public void dispatchError(Throwable t) {
                        // Base handling runs first, then observers receive the error state.
                        super.dispatchError(t);
                        passData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<CardPassBean> rsp) {
                        passData.postValue(Resource.success(rsp.getData()));
                    }
                });
    }

    /**
     * This has the same shape as CardDetailViewModel.loadQrCode but passes 2 instead of 1 to
     * getQrCode. It posts no loading state, and its error override does not call
     * super.dispatchError.
     */
    public void loadQrCode(long bookId) {
        QrCodeApi.getQrCode(2, bookId)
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

    /**
     * Unlike CardDetailViewModel.loadContent, this addresses content by bookId and cardId through
     * getCardContent. The result reaches observers as a raw JsonElement.
     */
    public void loadContent(long bookId, long cardId) {
        AnswerReporter.getInstance().getCardContent(bookId, cardId)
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
}
