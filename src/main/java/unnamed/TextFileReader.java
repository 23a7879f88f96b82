/*
 * Reads a UTF-8 text file into a single string.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class TextFileReader {
    public static String readTextFile(String path, String fileName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            File sdFile = new File(path, fileName);
            // A missing file returns null, while an empty file returns an empty string.
            if (!sdFile.exists()) {
                return null;
            }
            br = new BufferedReader(new InputStreamReader(new FileInputStream(sdFile), "UTF-8"));
            String read;
            while ((read = br.readLine()) != null) {
                // readLine drops line terminators, so lines are joined with no separator and
                // "a\nb" becomes "ab".
                sb.append(read);
            }
        } catch (IOException e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable ignored) {
                }
            }
        }
        // After an IOException, the text read so far is returned.
        return sb.toString();
    }
}
