package unnamed;

import com.google.gson.JsonElement;
import com.vallenix.android.module.zhaojiao.kpxx.collect.bean.ZJCollectBooksBean;
import com.vallenix.android.module.zhaojiao.kpxx.collect.bean.ZJCollectCardsBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.AudioBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardBookDetailBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardPassBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigListBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.UserBookData;
import com.vallenix.android.module.zhaojiao.kpxx.data.UserBookStudyBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Knowledge cards (recite books) on the app's server: the books of an exam direction, school
 * section and subject, their order, a book's detail, content and audio, the user's study of it,
 * its passes, collected books and cards, and wrong inputs reported while practising. The calls hand
 * on to a Retrofit {@link Service}.
 */
public final class AnswerReporter {

    /** The Retrofit service. */
    public interface Service {

        @GET("/android/recite/books")
        Observable<BaseRsp<ReciteBookConfigListBean>> getReciteBookConfigs(@Query("examDirect") int examDirect,
                @Query("schoolSection") int schoolSection, @Query("subjectId") long subjectId);

        @FormUrlEncoded
        @POST("/android/recite/books/order")
        Observable<BaseRsp<JsonElement>> saveCardBookOrder(@Field("order") String order,
                @Field("examDirect") int examDirect, @Field("schoolSection") int schoolSection,
                @Field("subjectId") long subjectId);

        @GET("/android/recite/book/detail")
        Observable<BaseRsp<CardBookDetailBean>> getBookDetail(@Query("bookId") long bookId);

        @GET("/android/recite/book/content")
        Observable<BaseRsp<JsonElement>> getContent(@Query("contentType") int contentType,
                @Query("bookId") long bookId);

        @GET("/android/recite/book/study")
        Observable<BaseRsp<UserBookStudyBean>> getUserBookStudy(@Query("bookId") long bookId,
                @Query("startTime") long startTime);

        @GET("/android/recite/book/user")
        Observable<BaseRsp<UserBookData>> getUserBookData(@Query("bookId") long bookId);

        @GET("/android/recite/audios")
        Observable<BaseRsp<List<AudioBean>>> getAudioList(@Query("cardIds") String cardIds);

        @GET("/android/recite/pass")
        Observable<BaseRsp<CardPassBean>> getCardPass(@Query("bookId") long bookId,
                @Query("userBookId") long userBookId, @Query("passId") int passId);

        @GET("/android/recite/card/content")
        Observable<BaseRsp<JsonElement>> getCardContent(@Query("bookId") long bookId, @Query("cardId") long cardId);

        @GET("/android/recite/collect/books")
        Observable<BaseRsp<ZJCollectBooksBean>> getCollectBooks(@Query("examDirect") int examDirect,
                @Query("schoolSection") int schoolSection, @Query("subjectId") long subjectId);

        @GET("/android/recite/collect/cards")
        Observable<BaseRsp<ZJCollectCardsBean>> getCollectCards(@Query("bookId") long bookId);

        @FormUrlEncoded
        @POST("/android/recite/wrong")
        Observable<BaseRsp<JsonElement>> reportWrongInput(@Field("bookId") long bookId, @Field("cardId") long cardId,
                @Field("rightContent") String rightContent, @Field("input") String input, @Field("userId") int userId);
    }

    private static final AnswerReporter INSTANCE = new AnswerReporter();

    private AnswerReporter() {
    }

    public static AnswerReporter getInstance() {
        return INSTANCE;
    }

    /** Same as {@link #getInstance()}. */
    public static AnswerReporter api() {
        return INSTANCE;
    }

    /** Same as {@link #getInstance()}. */
    public static AnswerReporter getApi() {
        return INSTANCE;
    }

    /** Same as {@link #getInstance()}. */
    public static AnswerReporter get() {
        return INSTANCE;
    }

    private static Service service() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class);
    }

    /** The card books of the exam direction and school section for the subject. */
    public Observable<BaseRsp<ReciteBookConfigListBean>> getReciteBookConfigs(int examDirect, int schoolSection,
            long subjectId) {
        return service().getReciteBookConfigs(examDirect, schoolSection, subjectId);
    }

    /** Same as {@link #getReciteBookConfigs}. */
    public Observable<BaseRsp<ReciteBookConfigListBean>> fetchCardBooks(int examDirect, int schoolSection,
            long subjectId) {
        return getReciteBookConfigs(examDirect, schoolSection, subjectId);
    }

    /** Same as {@link #getReciteBookConfigs}. */
    public Observable<BaseRsp<ReciteBookConfigListBean>> fetchReciteBookConfigs(int examDirect, int schoolSection,
            long subjectId) {
        return getReciteBookConfigs(examDirect, schoolSection, subjectId);
    }

    /** Same as {@link #getReciteBookConfigs}. */
    public Observable<BaseRsp<ReciteBookConfigListBean>> getReciteBookConfig(int examDirect, int schoolSection,
            long subjectId) {
        return getReciteBookConfigs(examDirect, schoolSection, subjectId);
    }

    /** Saves the user's order of the books: order is their ids joined by commas. */
    public Observable<BaseRsp<JsonElement>> saveCardBookOrder(String order, int examDirect, int schoolSection,
            long subjectId) {
        return service().saveCardBookOrder(order, examDirect, schoolSection, subjectId);
    }

    public Observable<BaseRsp<CardBookDetailBean>> getBookDetail(long bookId) {
        return service().getBookDetail(bookId);
    }

    /** One content block of the book (contentType names which). */
    public Observable<BaseRsp<JsonElement>> getContent(int contentType, long bookId) {
        return service().getContent(contentType, bookId);
    }

    /** The user's study of the book since startTime. */
    public Observable<BaseRsp<UserBookStudyBean>> getUserBookStudy(long bookId, long startTime) {
        return service().getUserBookStudy(bookId, startTime);
    }

    public Observable<BaseRsp<UserBookData>> getUserBookData(long bookId) {
        return service().getUserBookData(bookId);
    }

    /** The audio of the cards whose ids are joined by commas. */
    public io.reactivex.Observable<BaseRsp<List<AudioBean>>> getAudioList(String cardIds) {
        return io.reactivex.Observable.wrap(service().getAudioList(cardIds));
    }

    public Observable<BaseRsp<CardPassBean>> getCardPass(long bookId, long userBookId, int passId) {
        return service().getCardPass(bookId, userBookId, passId);
    }

    public Observable<BaseRsp<JsonElement>> getCardContent(long bookId, long cardId) {
        return service().getCardContent(bookId, cardId);
    }

    public Observable<BaseRsp<ZJCollectBooksBean>> getCollectBooks(int examDirect, int schoolSection, long subjectId) {
        return service().getCollectBooks(examDirect, schoolSection, subjectId);
    }

    public Observable<BaseRsp<ZJCollectCardsBean>> getCollectCards(long bookId) {
        return service().getCollectCards(bookId);
    }

    /** Reports a wrong input while practising a card: the right content and what the user typed. */
    public Observable<BaseRsp<JsonElement>> reportWrongInput(long bookId, long cardId, String rightContent,
            String input, int userId) {
        return service().reportWrongInput(bookId, cardId, rightContent, input, userId);
    }
}
