/*
 * Hashes a string with SHA-1 over its UTF-8 bytes and returns 40 lowercase hex characters, or null
 * for empty input or any exception.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * 字符串sha1加密
 */
public final class Sha1Util {

	public static String sha1Hex(String input){
		try {
			if(StringUtil.isEmpty(input)){
				return null;
			}
			MessageDigest sh = MessageDigest.getInstance("SHA-1");
			sh.update(input.getBytes("UTF-8"));
			byte[] sha1bytes = sh.digest();   //sha1 哈希值的byte[]格式数据
			StringBuilder sha1StrBuilder = new StringBuilder();
			for(int i = 0;i < sha1bytes.length;i++) {
				// %02x on a Byte prints its unsigned value, so -1 becomes "ff" and each byte stays
				// two characters.
				sha1StrBuilder.append(String.format("%02x", sha1bytes[i]));
			}
			return sha1StrBuilder.toString();
		} catch(Exception e) {
		}
		return null;
	}
}
