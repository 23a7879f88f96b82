/*
 * Watches web view URL loads for a payment return address and turns it into an activity result. A
 * URL containing "/pay/return" is parsed for its "result" query parameter, the result code is set
 * and the activity finishes. Every other URL goes to WebActivity's default handling.
 */
package com.vallenix.truman.activity;

import android.webkit.WebView;

import com.vallenix.truman.activity.base.WebActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;

import unnamed.Logger;

public class UnionpayActivity extends WebActivity
{
    @Override
    protected final boolean overrideUrlLoading(WebView view, String url)
    {
        Logger.debug((Object) "UnionpayActivity", "override url: " + url);
        if (url != null && url.indexOf("/pay/return") >= 0)
        {
            // Starts as failure, so a malformed URL, a missing "result" parameter or any value
            // other than "success" all give result 2. Because of the break, only the first
            // "result" pair counts.
            boolean isSuccess = false;
            try
            {
                List<NameValuePair> params = Logger.parseQuery(new URL(url).getQuery());
                for (NameValuePair pair : params)
                {
                    if (pair.getName().equals("result"))
                    {
                        String value = pair.getValue();
                        if (value.equals("success"))
                        {
                            isSuccess = true;
                        }
                        break;
                    }
                }
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            // 1: payment succeeded, 2: payment failed
            setResult(isSuccess ? 1 : 2);
            finish();
            // Returning true keeps the web view from loading the return page itself.
            return true;
        }
        return super.overrideUrlLoading(view, url);
    }
}
