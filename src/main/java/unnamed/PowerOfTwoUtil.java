package unnamed;

/**
 * 2次幂相关的工具类
 */
public final class PowerOfTwoUtil {

    /**
     * 获取刚好大于等于value,且最接近value的一个2次幂
     * 如果value本身已经是2次幂，返回value本身。
     */
    public static int nextPowerOfTwo(int value) {
        // An efficient method to find the next power of 2.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
