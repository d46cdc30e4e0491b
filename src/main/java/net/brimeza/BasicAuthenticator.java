/*
 * Supplies HTTP Basic credentials to OkHttp after a server answers with an authentication
 * challenge. authenticate logs the response and the challenges parsed from the header matching its
 * status, then retries the original request with an Authorization header that basic builds from
 * the username and password fields.
 */
package net.brimeza;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.http.HttpHeaders;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import okio.ByteString;

import app.util2.InstantProvider;
import app.util2.InstantRangeException;

import kotlin.time.Instant;

public final class BasicAuthenticator implements Authenticator, InstantProvider {
    /**
     * These fields are public and mutable, so a change takes effect at the next challenge.
     */
    public String username;
    public String password;

    public BasicAuthenticator(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public Instant toInstant() {
        throw new InstantRangeException(
                username + " when parsing an Instant from \"" + (password.length() <= 64 ? password : password.substring(0, 64) + "...") + "\"");
    }

    @Override
    public Request authenticate(Route r, Response response) {
        Request req = response.request();
        // Returning null makes OkHttp stop retrying and hand the challenge response to the caller,
        // so wrong credentials are not resent in an endless loop.
        if (req.headers().get("Authorization") != null) {
            // The request already carried credentials
            return null;
        }
        System.out.println("Authenticating for response: " + response);
        // A status other than 401 or 407 passes a null header name, and parseChallenges then
        // returns an empty list.
        System.out.println("Challenges: " + parseChallenges(response.headers(),
                ( (response.code() == 401) ? "WWW-Authenticate"
                        : (( response.code() == 407) ? "Proxy-Authenticate"
                        : null
                ))
        ));

        // For example, user "user" and password "pass" join to "user:pass", which encodes to
        // "Basic dXNlcjpwYXNz".
        String credential = basic(username, password, StandardCharsets.ISO_8859_1);
        // The builder copies the original request, and header() replaces any existing value of
        // that name.
        Request.Builder builder = response.request().newBuilder();
        builder.header("Authorization", credential);
        return builder.build();
    }

    /**
     * Collects the challenges of all headers with the given name; an empty list when there is no name.
     */
    private static Object parseChallenges(Headers headers, String headerName) {
        if (headerName == null) {
            return Collections.emptyList();
        }
        // okhttp's own parser: a header that fails to parse is logged and skipped.
        return HttpHeaders.parseChallenges(headers, headerName);
    }

    private static String basic(String username, String password, Charset charset) {
        String usernameAndPassword = username + ":" + password;
        ByteString byteString = ByteString.of(usernameAndPassword.getBytes(charset));
        return "Basic ".concat(byteString.base64());
    }

    /**
     * With this constructor both fields stay null, and concatenation then yields the text
     * "null:null".
     */
    public BasicAuthenticator() {}
}
