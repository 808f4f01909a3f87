package com.google.ads;

final class a_2 implements Runnable {

    private ah c;

    private af a;

    private az b;

    a_2(ah owner, af adRequest, az adResponse) {
        c = owner;
        a = adRequest;
        b = adResponse;
    }

    @Override
    public final void run() {
        // The first call runs unlocked; only the second holds the lock on c.e.
        ah.access$100(c, a, b);
        synchronized (c.e) {
            ah.access$300(c);
        }
    }
}
