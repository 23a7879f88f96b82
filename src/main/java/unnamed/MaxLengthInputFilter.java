/*
 * Caps the length of an editable text by trimming or rejecting each insertion against the space
 * left once the replaced range is removed, and shows a toast when nothing fits.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 输入框输入的字符数上限输入控制
 * 字符数上限在创建filter指定
 */
public class MaxLengthInputFilter implements InputFilter {
    //支持的最大字数
    public int maxLength = Integer.MAX_VALUE;
    //超过字数的toast提示文案
    public String overflowMessage = "字数超过限制";

    public MaxLengthInputFilter(int maxLength, String overflowMessage) {
        this.maxLength = maxLength;
        this.overflowMessage = overflowMessage;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //剩余可输入的长度，不大于0则不能输入
        int remainLen = maxLength - (dest.length() - (dend - dstart));
        // Example: with maxLength 10 and 8 chars in dest, 2 of which are being replaced, 10 - 6 =
        // 4 remain, so a 6-char paste is cut to its first 4 chars.
        if (remainLen <= 0) {
            ToastUtils.showShort(overflowMessage);
            //已满,不能输入
            return "";
        }
        //剩余可以输入的长度小于新增文本的长度,则需要截取
        if (remainLen < (end - start)) {
            //source中[start,remainLen+start)的子串
            int endIndex = remainLen + start;
            //截断处是高代理字符时不拆开代理对
            if (Character.isHighSurrogate(source.charAt(endIndex - 1))) {
                //去掉高代理字符后没有可输入的内容
                if (--endIndex == start) {
                    return "";
                }
            }
            //返回[start,endIndex)的子串
            return source.subSequence(start, endIndex);
        }
        // Null tells the framework to accept the insertion unchanged.
        return null;
    }
}
