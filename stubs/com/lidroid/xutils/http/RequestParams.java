// Stand-in for xUtils 2 (not served by Maven): only the members PCN calls.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Query-string and form-body parameters, kept URL-encoded (UTF-8). */
public class RequestParams {
    private final StringBuilder query = new StringBuilder();
    private final StringBuilder body = new StringBuilder();

    public void addQueryStringParameter(String name, String value) {
        append(query, name, value);
    }

    public void addBodyParameter(String name, String value) {
        append(body, name, value);
    }

    public String getQueryString() {
        return query.toString();
    }

    /** The form body, or null when no body parameter was added. */
    public String getBody() {
        return body.length() == 0 ? null : body.toString();
    }

    private static void append(StringBuilder sb, String name, String value) {
        try {
            sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
