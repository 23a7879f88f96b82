/*
 * Captures this process's logcat output into a dated file under the app's external data directory,
 * and uploads either the tail of that log or ad-hoc diagnostic text to a server. A single shared
 * instance is set up by init, which fixes the log directory; start then launches a background
 * LogDumper thread that appends matching logcat lines and keeps a running line count, and stop
 * ends it. uploadToServer has cutLog copy the last lines of the current log file into a numbered
 * cutLog file, appends device and user details, and hands it to UploadLogApi, which removes the
 * copy when finished. dumpHttpHeaders and dumpCookie format text and send it through uploadServer,
 * which uploads from memory without touching the log file.
 */
package com.vallenix.android.uni.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import androidx.annotation.NonNull;

import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.api.UploadLogApi;
import com.vallenix.android.uni.logic.UserLogic;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;

import unnamed.DownloadSettings;
import unnamed.IoUtils;
import unnamed.SessionManager;

public class LogUtils {
    /**
     * Non-null only between start and stop; while it is null, cutLog and getLineCount return empty
     * results, so nothing can be cut before start.
     */
    private LogDumper mLogDumper = null;

    /**
     * Directory path ending in "/", set by init; file names are appended to it directly, so the
     * trailing slash is required.
     */
    private String mLogPath;

    private static LogUtils INSTANCE = null;

    private LogUtils() {
    }

    /**
     * Must run before start and cutLog, since both read mLogPath; if the package lookup fails,
     * name stays empty and the path becomes "/Android/data//logs/" under external storage.
     */
    public void init(Context context) {
        String name = "";
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            name = pinfo.packageName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        /*
         * 设置main目录
         */
        StringBuffer sb = new StringBuffer();
        sb.append(Environment.getExternalStorageDirectory());
        sb.append("/Android/data/" + name + "/");
        sb.append("logs").append("/");
        mLogPath = sb.toString();

        /*
         *  如果main目录不存在则创建
         */
        File file = new File(mLogPath);
        // The mkdirs result is not checked; LogDumper.initLogEnv creates the directory again if it
        // is still missing.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static LogUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LogUtils();
        }
        return INSTANCE;
    }

    /**
     * Calling start again while a dumper exists does nothing; after stop, a fresh LogDumper is
     * created and recounts the existing file's lines.
     */
    public void start() {
        if (mLogDumper == null) {
            mLogDumper = new LogDumper(mLogPath);
            mLogDumper.start();
        }
    }

    public void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            // Clearing the field right away makes getLineCount and cutLog act as if no log exists,
            // even while the old thread is still shutting down.
            mLogDumper = null;
        }
    }

    public void dumpHttpHeaders(String tag, Header[] headers) {
        StringBuilder httpHeader = new StringBuilder();
        // The tag runs straight into the first header with no separator, e.g. tag "resp" and
        // header Content-Type: text/html give "respContent-Type:text/html\n".
        httpHeader.append(tag);
        if (headers != null) {
            for (Header header : headers) {
                String headerItem = header.getName() + ":" + header.getValue();
                httpHeader.append(headerItem + "\n");
            }
        }

        uploadServer(httpHeader.toString());
    }

    public void dumpCookie(String tag) {
        StringBuilder cookieStrBuilder = new StringBuilder();
        cookieStrBuilder.append(tag);
        List<Cookie> cookies = SessionManager.getInstance().getCookies();
        // A null list from SessionManager yields a single "Empty cookie" line, while an empty list
        // yields only the tag.
        if (cookies == null) {
            cookieStrBuilder.append("Empty cookie\n");
        } else {
            for (Cookie cookie : cookies) {
                String cookieItem = cookie.getName() + ":" + cookie.getValue() + ":" + cookie.getDomain() + ":" + cookie.getExpiryDate();
                cookieStrBuilder.append(cookieItem + "\n");
            }
        }
        uploadServer(cookieStrBuilder.toString());

    }


    public void uploadServer(final String message) {
        // Runs on its own thread so the caller never waits on the network; the message is kept in
        // memory and never written to the log file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String content = message;
                // User, device, network and build details follow the message in the same order
                // that uploadToServer writes them into the cut file.
                int userId = UserLogic.getInstance().getUserIdNotException();
                content += "\nuserId: " + userId;
                content += "\ndeviceId: " + DownloadSettings.getInstance().getDeviceId();
                content += "\nnetworkType: " + NetworkUtils.getNetWorkType(UniApplication.getInstance());
                content += "\nmodel: " + android.os.Build.MODEL;
                content += "\nmodelDetail: " + android.os.Build.DISPLAY;
                content += "\nversion: " + android.os.Build.VERSION.RELEASE;
                content += "\nversionIncrement:" + android.os.Build.VERSION.INCREMENTAL;

                content += "\nappVersion: 1.0.4";

                final ByteArrayInputStream logStream = new ByteArrayInputStream(content.getBytes());
                UploadLogApi api = new UploadLogApi() {
                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Closing in onFinish ties the stream's lifetime to the upload call rather
                        // than to this thread, which ends right after call returns.
                        if (logStream != null) {
                            try {
                                logStream.close();
                            } catch (IOException ignore) {
                            }
                        }
                    }
                };
                api.addStream(logStream);
                api.call(null);
            }
        }).start();
    }


    public void uploadToServer() {
        uploadToServer(10000);
    }

    public void uploadToServer(final int lineCount) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long totalLineCount = getLineCount();
                long startLine = 1;
                if (totalLineCount > lineCount) {
                    startLine = totalLineCount - lineCount;
                }
                String tmpLogPath = cutLog(startLine);
                // An empty path comes back only when no dumper is running.
                if (tmpLogPath.length() == 0) {
                    return;
                }
                RandomAccessFile randomFile = null;
                try {
                    int userId = UserLogic.getInstance().getUserIdNotException();
                    // Mode "rw" creates the file if cutLog did not, so the details are still
                    // appended even when no log lines were copied.
                    randomFile = new RandomAccessFile(tmpLogPath, "rw");
                    long fileLength = randomFile.length();
                    // Seeking to the length appends after the copied lines; writeBytes keeps only
                    // the low byte of each char, so these details are written as single-byte text.
                    randomFile.seek(fileLength);
                    randomFile.writeBytes("\nuserId: " + userId);
                    randomFile.writeBytes("\ndeviceId: " + DownloadSettings.getInstance().getDeviceId());
                    randomFile.writeBytes("\nnetworkType: " + NetworkUtils.getNetWorkType(UniApplication.getInstance()));
                    randomFile.writeBytes("\nmodel: " + android.os.Build.MODEL);
                    randomFile.writeBytes("\nmodelDetail: " + android.os.Build.DISPLAY);
                    randomFile.writeBytes("\nversion: " + android.os.Build.VERSION.RELEASE);
                    randomFile.writeBytes("\nversionIncrement:" + android.os.Build.VERSION.INCREMENTAL);
                    randomFile.writeBytes("\nappVersion: 1.0.4");

                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed append deletes the partial copy and skips the upload.
                    new File(tmpLogPath).delete();
                    return;
                } finally {
                    IoUtils.close(randomFile);
                }
                final String uploadLogPath = tmpLogPath;
                UploadLogApi api = new UploadLogApi() {
                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        try {
                            // The copy is removed once UploadLogApi reports the call finished,
                            // which frees the numbered cutLog name for the next cut.
                            Runtime.getRuntime().exec("rm -rf " + uploadLogPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                };
                api.addFile("file", new File(uploadLogPath));
                api.call(null);
            }
        }).start();
    }

    /**
     * Background thread that streams logcat and appends this process's lines to the day's log
     * file, counting lines as it writes so getLineCount never has to reread the file.
     */
    private class LogDumper extends Thread {
        /**
         * Volatile so stopLogs, called from another thread, sees the process started in run and
         * can destroy it.
         */
        private volatile Process logcatProc;
        private BufferedReader mReader = null;
        private volatile boolean mRunning = true;
        private String cmds = null;
        private String logDirPath = null;
        private FileOutputStream out = null;
        private int mPID;
        private long lineCount;

        public LogDumper(String logDirPath) {
            this.logDirPath = logDirPath;
        }

        /**
         * Clearing mRunning alone would not end a readLine blocked waiting on logcat; destroying
         * the process closes its output, so the loop in run exits and its finally block releases
         * the file.
         */
        public void stopLogs() {
            mRunning = false;
            Process proc = logcatProc;
            if (proc != null) {
                proc.destroy();
            }
        }

        public long getLineCount() {
            return lineCount;
        }

        /**
         * Reads the whole file once; a missing file counts as 0, and a read error returns the
         * count reached so far.
         */
        private long countLines(File file) {
            long count = 0;
            if (!file.exists()) {
                return count;
            }
            LineNumberReader reader = null;
            try {
                reader = new LineNumberReader(new FileReader(file));
                while (reader.readLine() != null) {
                    count++;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(reader);
            }
            return count;
        }

        @Override
        public void run() {
            try {
                // The PID is the text each logcat line is searched for, so only lines mentioning
                // this process are kept.
                mPID = android.os.Process.myPid();
                // Runs before the file is opened so today's file survives while other files in the
                // directory are removed.
                initLogEnv();
                try {
                    File outFile = new File(logDirPath, getLogFileName());
                    // The count starts from the lines already in today's file, because out appends
                    // rather than overwrites, so the line numbers cutLog uses match the file.
                    lineCount = countLines(outFile);
                    out = new FileOutputStream(outFile, true);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }

                // 只保留当前mPID进程的日志
                cmds = "logcat";
                logcatProc = Runtime.getRuntime().exec(new String[]{cmds});
                mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()), 256);
                String line = null;
                // mRunning is checked both before and after the blocking read, so a stop requested
                // during the wait drops the line just returned.
                while (mRunning && (line = mReader.readLine()) != null) {
                    if (!mRunning) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    if (out != null && line.contains(String.valueOf(mPID))) {
                        // Each kept line gets the current date and time as a prefix and is
                        // counted, keeping lineCount equal to the lines written.
                        String logStr = DateUtil.getDateTime() + "  " + line + "\n";
                        out.write(logStr.getBytes());
                        lineCount++;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on normal end, after stop, on an I/O error and on the early return when the
                // file cannot be opened, destroying logcat and closing the reader and file.
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    out = null;
                }

            }
        }

        private void initLogEnv() {
            // Creates the log directory, or if it exists deletes every plain file except today's
            // log, which also removes earlier days' logs and leftover cutLog copies kept in the
            // same directory.
            File logDirFile = new File(logDirPath);
            if (!logDirFile.exists()) {
                logDirFile.mkdirs();
            } else {
                File[] files = logDirFile.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isFile()
                                && !f.getName().equals(getLogFileName())) {
                            f.delete();
                        }
                    }
                }
            }

        }
    }

    public long getLineCount() {
        // Returns 0 before start or after stop.
        if (mLogDumper == null) {
            return 0;
        }
        return mLogDumper.getLineCount();
    }

    //截取文档日志.
    public String cutLog(long lineCount) {
        // lineCount is the 1-based first line to copy; the result is the path picked for the copy,
        // which may not exist, because it is returned before anything is written when lineCount
        // exceeds the recorded count or the file ends early, and an empty string is returned only
        // when no dumper is running.
        if (mLogDumper == null) {
            return "";
        }
        String cutLogPath = "";
        LineNumberReader reader = null;
        FileWriter writer = null;
        try {
            File cutLogFile;
            // Name selection runs under lock, trying cutLog0, cutLog1 and so on with today's date
            // until a name is not on disk.
            synchronized (lock) {
                int tmpLogCount = 0;
                File tmpFile = new File(composeCutLogFileName(tmpLogCount));
                while (tmpFile.exists()) {
                    tmpLogCount ++;
                    tmpFile = new File(composeCutLogFileName(tmpLogCount));
                }
                cutLogPath = composeCutLogFileName(tmpLogCount);
                cutLogFile = new File(cutLogPath);
            }
            if (lineCount > getLineCount()) {
                return cutLogPath;
            }
            if (lineCount <= 0) {
                lineCount = 1;
            }
            File logFile = new File(mLogPath + getLogFileName());//创建文件实例
            FileReader in = new FileReader(logFile);//建立文件输入流，并将其包装为带缓冲的特殊输入流
            reader = new LineNumberReader(in);
            String tmp;
            tmp = "";
            int n = 0;
            while (n != lineCount) {
                if (tmp == null) {
                    return cutLogPath;
                }
                n++;
                tmp = reader.readLine();
            }
            writer = new FileWriter(cutLogFile);
            while (tmp != null) {
                writer.write(tmp + "\n");
                tmp = reader.readLine();
            }
            writer.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(writer);
            IoUtils.close(reader);
        }
        return cutLogPath;
    }

    /**
     * Guards only the choice of a free cutLog name in cutLog.
     */
    private Object lock = new Object();

    @NonNull
    private String composeCutLogFileName(int tmpLogCount) {
        // E.g. counter 2 gives mLogPath + "cutLog2-" + date + ".log", with the same
        // DateUtil.getDate value that names the main log.
        return mLogPath + "cutLog" + tmpLogCount + "-" + DateUtil.getDate() + ".log";
    }

    private String logFileName;

    private static String getLogFileName() {
        // Recomputed on every call, so the dumper, initLogEnv and cutLog each use the date current
        // at the moment they call it.
        return  "kuaiji-" + DateUtil.getDate() + ".log";
    }

}
