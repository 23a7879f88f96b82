package unnamed;

import android.content.Context;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.Highlight;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.ke.data.Teacher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * What a goods card shows, taken from the summary that its content type names: title, subtitle,
 * price, the sale window's state at the time it is made, teachers and highlights.
 */
public class GoodsViewModel {

    private final String title;
    private final String subtitle;
    private final String priceInfo;
    private final String saleInfo;
    private final List<Teacher> teachers;
    private final List<Highlight> highlights;

    private GoodsViewModel(String title, String subtitle, String priceInfo, String saleInfo,
                           List<Teacher> teachers, List<Highlight> highlights) {
        this.title = title;
        this.subtitle = subtitle;
        this.priceInfo = priceInfo;
        this.saleInfo = saleInfo;
        this.teachers = teachers;
        this.highlights = highlights;
    }

    /** The card of the goods, or null where its content type carries no summary. */
    public static GoodsViewModel create(Context context, Goods goods) {
        long now = System.currentTimeMillis();
        if (goods.getContentType() == 0) {
            Goods.LectureSummary lecture = goods.getLectureSummary();
            if (lecture == null) {
                return null;
            }
            List<Highlight> highlights = new ArrayList<>();
            if (lecture.getContentHighlights() != null) {
                for (String text : lecture.getContentHighlights()) {
                    highlights.add(new Highlight(text));
                }
            }
            return new GoodsViewModel(lecture.getTitle(), lecture.getBrief(), priceInfo(lecture.getPrice()),
                    saleInfo(now, lecture.getStartSaleTime(), lecture.getStopSaleTime()),
                    orEmpty(lecture.getTeachers()), highlights);
        }
        Goods.SaleSummary summary;
        switch (goods.getContentType()) {
            case 3:
                summary = goods.getLectureSetSummary();
                break;
            case 13:
                summary = goods.getGuideContentSummary();
                break;
            case 14:
                summary = goods.getLectureSPUSummary();
                break;
            default:
                summary = null;
        }
        if (summary == null) {
            return null;
        }
        return new GoodsViewModel(summary.getTitle(), summary.getBrief(), priceInfo(summary.getPrice()),
                saleInfo(now, summary.getStartSaleTime(), summary.getStopSaleTime()),
                orEmpty(summary.getTeachers()), Collections.emptyList());
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? Collections.emptyList() : list;
    }

    /** "免费" for a free lecture, else the price in yuan: 980 gives "¥980". */
    static String priceInfo(float price) {
        if (price <= 0) {
            return "免费";
        }
        return price == (long) price ? String.format(Locale.ROOT, "¥%d", (long) price)
                : String.format(Locale.ROOT, "¥%.2f", price);
    }

    /**
     * Before the sale starts, the time left until it starts; during the sale, the time left until it
     * stops, within its last day; otherwise nothing. A time of 0 is no limit.
     */
    static String saleInfo(long now, long startSaleTime, long stopSaleTime) {
        if (startSaleTime > now) {
            return "距开售 " + remaining(startSaleTime - now);
        }
        if (stopSaleTime > now && stopSaleTime - now < TimeUnit.DAYS.toMillis(1)) {
            return "距停售 " + remaining(stopSaleTime - now);
        }
        return "";
    }

    private static String remaining(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public String getSaleInfo() {
        return saleInfo;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public List<Highlight> getHighlights() {
        return highlights;
    }
}
