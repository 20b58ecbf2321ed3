/* Stand-in for a media library's RTSP response (library insides, obfuscated name): status, headers, body. */
package com.google.android.gms.common.api.internal;

public class l0_2 {
    public final int b;
    public final Object c;
    public final Object d;

    public l0_2(int status, Object headers, Object body) {
        this.b = status;
        this.c = headers;
        this.d = body;
    }
}
