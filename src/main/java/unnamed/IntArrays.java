package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class IntArrays {

    /**
     * Widens each int to long. Empty input yields an empty, modifiable list.
     */
    public static List<Long> toLongList(int[] arr) {
        List<Long> list = new ArrayList();
		if (EmptyUtils.isEmpty(arr)) {
			return list;
		}
		for (int i : arr) {
			list.add((long) i);
		}
        return list;
    }

    /**
     * The ints separated by commas, such as "1,2"; empty for a null or empty array.
     */
    public static String join(int[] arr) {
        return arr == null || arr.length == 0 ? "" : StringUtils.join(arr, ',');
    }
}
