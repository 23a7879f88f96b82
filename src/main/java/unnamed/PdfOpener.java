package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/** Hands PDF files, web pages and phone numbers to the apps that open them. */
public final class PdfOpener {

    private PdfOpener() {
    }

    /** Opens the PDF file at the path in a PDF viewer app. */
    public static void open(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(UriConverter.toShared(context, Uri.fromFile(new File(path))), "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent, "没有可以打开PDF的应用");
    }

    /** Opens the web address in a browser or the app that handles it. */
    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "没有可以打开链接的应用");
    }

    /** Shows the phone number in the dialer. */
    public static void dial(Context context, String phoneNumber) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)), "没有可以拨号的应用");
    }

    private static void start(Context context, Intent intent, String failureText) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, failureText, Toast.LENGTH_SHORT).show();
        }
    }
}
