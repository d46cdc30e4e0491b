package net.brimeza;

import tasks.TaskScope;

import http.Authenticator;
import app.data.types.NameValuePairs;
import app.data.types.Request;
import http.RequestBuilder;
import app.data.types.Response;
import http.Route;

import app.util2.Instant;
import app.util2.InstantProvider;
import app.util2.InstantRangeException;
import datetime.InstantText;

import headers.HeaderParser;

import platform.PlatformLogger;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import bytes.ByteData;
import bytes.TextBuffer;

import collections.EmptyIterables;

/**
 * Answers authentication challenges with fixed Basic credentials.
 */
public final class BasicAuthenticator implements Authenticator, InstantProvider {
    public String username;
    public String password;

    public BasicAuthenticator(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public Instant toInstant() {
        // This always throws. The message carries the username and an abbreviated password.
        throw new InstantRangeException(
                username + " when parsing an Instant from \"" + InstantText.abbreviate(64, password) + "\"");
    }

    @Override
    public Request authenticate(Route r, Response response) {
        Request req = response.URL;
        // Returning null sends no retry, so the same credentials are never sent twice.
        if (((NameValuePairs) req.headers).get("Authorization") != null) {
            // The request already carried credentials
            return null;
        }
        System.out.println("Authenticating for response: " + response);
        // A 401 reads WWW-Authenticate and a 407 reads Proxy-Authenticate. Any other code gives an
        // empty list. The challenges are only printed and do not choose the scheme.
        System.out.println("Challenges: " + parseChallenges(response.headers,
                ( (response.code == 401) ? "WWW-Authenticate"
                        : (( response.code == 407) ? "Proxy-Authenticate"
                        : null
                ))
        ));

        // ISO-8859-1 turns characters outside Latin-1 into '?' before encoding.
        String credential = basic(username, password, StandardCharsets.ISO_8859_1);
        RequestBuilder builder = response.URL.newBuilder();
        ((TaskScope) builder.headers).set("Authorization", credential);
        return builder.build();
    }

    /**
     * Collects the challenges of all headers with the given name; an empty list when there is no name.
     */
    private static Object parseChallenges(NameValuePairs headers, String headerName) {
        if (headerName == null) {
            return EmptyIterables.EMPTY;
        }
        ArrayList list = new ArrayList<>();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            if (headerName.equalsIgnoreCase(headers.name(i))) {
                TextBuffer buffer = new TextBuffer();
                String value = headers.value(i);
                buffer.write(0, value.length(), value);
                try {
                    HeaderParser.readChallenges(buffer, list);
                } catch (EOFException e) {
                    // A header that fails to parse is logged and skipped. Challenges read before
                    // it stay in the list.
                    PlatformLogger.log("Unable to parse challenge", 5, e);
                }
            }
        }
        return list;
    }

    /**
     * "user" and "pass" become "user:pass", which encodes to "Basic dXNlcjpwYXNz".
     */
    private static String basic(String username, String password, Charset charset) {
        String usernameAndPassword = username + ":" + password;
        ByteData byteString = new ByteData(usernameAndPassword.getBytes(charset));
        return "Basic ".concat(byteString.base64());
    }

    /**
     * Leaves username and password null.
     */
    public BasicAuthenticator() {}
}
