/*
 * Converts area names to pinyin and flattens the areas into one list of up to three sections. Each
 * section is a title entry followed by its areas in pinyin order. groupByInitial calls
 * toAreaPinyin for each bean and stores the result on the bean. It then buckets the bean with
 * compareInitials against range bounds, sorts each bucket, and emits the bucket behind a header
 * bean.
 */
package unnamed;

import com.vallenix.android.module.accountcommon.area.data.AreaBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AreaBeanGrouper {
    /**
     * Compares only the first character of each string, upper-cased, so "beijing" and "Baotou"
     * rank equal. A non-empty a needs a non-empty b, or substring throws
     * StringIndexOutOfBoundsException.
     */
    public static int compareInitials(String a, String b) {
        // An empty initial bounds no range: it compares equal to any initial.
        if (a.isEmpty()) return 0;
        return a.substring(0, 1).toUpperCase().compareTo(b.substring(0, 1).toUpperCase());
    }

    public static List<AreaBean> groupByInitial(List<AreaBean> beans) {
        List<AreaBean> results = new ArrayList();
        List<AreaBean> firstGroup = new ArrayList();
        List<AreaBean> secondGroup = new ArrayList();
        List<AreaBean> thirdGroup = new ArrayList();
        // The input beans are changed in place, since each gets its pinyin and item type 1 written
        // back; a null or empty list yields an empty result.
        if (beans == null || beans.size() == 0) {
            return results;
        }
        // Buckets each area by the range its pinyin initial falls into
        for (AreaBean areaBean : beans) {
            String areaPinyin = toAreaPinyin(areaBean.name);
            areaBean.areaPinyin = areaPinyin;
            areaBean.beanType = 1;
            // A null name gives null pinyin, and such a bean is left out of every section.
            if (areaPinyin != null) {
                if (compareInitials("", areaPinyin) <= 0 && compareInitials("", areaBean.areaPinyin) >= 0) {
                    firstGroup.add(areaBean);
                } else if (compareInitials("", areaBean.areaPinyin) <= 0 && compareInitials("", areaBean.areaPinyin) >= 0) {
                    secondGroup.add(areaBean);
                } else if (compareInitials("", areaBean.areaPinyin) <= 0 && compareInitials("", areaBean.areaPinyin) >= 0) {
                    thirdGroup.add(areaBean);
                }
            }
        }
        // Orders by the whole pinyin string, not just the initial; it never meets a null, because
        // only beans with pinyin reach a group.
        Comparator<AreaBean> comparator = (bean1, bean2) -> bean1.areaPinyin.compareTo(bean2.areaPinyin);
        if (firstGroup.size() > 0) {
            Collections.sort(firstGroup, comparator);
            // Type 2 marks a section header; a header is only added when its group has members, so
            // empty sections get none.
            AreaBean title = new AreaBean();
            title.name = "";
            title.beanType = 2;
            results.add(title);
            results.addAll(firstGroup);
        }
        if (secondGroup.size() > 0) {
            Collections.sort(secondGroup, comparator);
            AreaBean title = new AreaBean();
            title.name = "";
            title.beanType = 2;
            results.add(title);
            results.addAll(secondGroup);
        }
        if (thirdGroup.size() > 0) {
            Collections.sort(thirdGroup, comparator);
            AreaBean title = new AreaBean();
            title.name = "";
            title.beanType = 2;
            results.add(title);
            results.addAll(thirdGroup);
        }
        return results;
    }

    /**
     * Returns null for a null name; otherwise it returns the converter's output, overridden by a
     * fixed spelling when the name matches one of the listed names, with the first match winning.
     */
    public static String toAreaPinyin(String areaName) {
        if (areaName == null) {
            return null;
        }
        String areaPinyin = PinyinConverter.toPinyin(areaName);
        if (StringUtils.equals(areaName, "")) {
            areaPinyin = "chongqing";
        } else if (StringUtils.equals(areaName, "")) {
            areaPinyin = "neimenggu";
        } else if (StringUtils.equals(areaName, "")) {
            areaPinyin = "ningxia";
        }
        return areaPinyin;
    }
}
