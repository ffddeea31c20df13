// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (com.franmontiel.persistentcookiejar, not served by
// any registry): keeps cookies in the SharedPreferences file "CookiePersistence", one entry per cookie, keyed by
// scheme, domain, path and name, with the value "name=value;domain;path;expiresAt;secure;httpOnly;hostOnly".
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        // Any value that is not a String, or that has no '=', fewer than seven parts or a
        // non-numeric expiry, throws here, while the library's persistor decodes each entry and
        // skips one it cannot read.
        for (Object value : prefs.getAll().values()) {
            String text = (String) value;
            int eq = text.indexOf('=');
            String[] parts = text.substring(eq + 1).split(";", -1);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(text.substring(0, eq))
                    .value(parts[0])
                    .path(parts[2])
                    .expiresAt(Long.parseLong(parts[3]));
            if (Boolean.parseBoolean(parts[6])) {
                builder.hostOnlyDomain(parts[1]);
            } else {
                builder.domain(parts[1]);
            }
            if (Boolean.parseBoolean(parts[4])) {
                builder.secure();
            }
            if (Boolean.parseBoolean(parts[5])) {
                builder.httpOnly();
            }
            cookies.add(builder.build());
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), cookie.name() + "=" + cookie.value() + ";" + cookie.domain() + ";"
                    + cookie.path() + ";" + cookie.expiresAt() + ";" + cookie.secure() + ";" + cookie.httpOnly()
                    + ";" + cookie.hostOnly());
        }
        editor.commit();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.commit();
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
