// Stand-in for the downloader library (not served): one download with its listeners and state.
package com.c.f;

import java.util.concurrent.Future;

public final class a_2 {
    public final String b, c, d;
    public int e, q;
    public Future<?> f;
    public com.c.e_2 l;
    public com.c.c_2 m;
    public com.c.f_2 n;
    public com.c.d_2 o;
    public com.c.b_2 p;
    public com.c.j s;

    public a_2(b_2 request) {
        b = request.a;
        c = request.b;
        d = request.c;
    }
}
