// Stand-in for PersistentCookieJar's SetCookieCache (com.franmontiel.persistentcookiejar, not served by any
// registry): the cookies in memory, one per name, domain, path, secure and host-only flag; a newer cookie with the
// same identity replaces the older one.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String identity = cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.secure()
                    + "|" + cookie.hostOnly();
            cookies.remove(identity);
            cookies.put(identity, cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
