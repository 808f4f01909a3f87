package com.google.ads;

final class a_2 implements Runnable {

    private ah owner;

    private af request;

    private az response;

    a_2(ah owner, af adRequest, az adResponse) {
        this.owner = owner;
        request = adRequest;
        response = adResponse;
    }

    @Override
    public final void run() {
        // The first call runs unlocked; only the second holds the lock on owner.e.
        ah.access$100(owner, request, response);
        synchronized (owner.e) {
            ah.access$300(owner);
        }
    }
}
