/*
 * A process-wide singleton holding a fixed random non-negative 64-bit identifier and a counter
 * that starts at 1. a() creates it lazily under the class lock. b() returns the identifier, and
 * c() returns the counter and then increments it, giving 1, 2, 3 on successive calls.
 */
package com.google.ads;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class ae {

    private static ae instance = null;
    private BigInteger counter = BigInteger.ONE;
    private final BigInteger randomId;

    private ae() {
        this.randomId = createRandomId();
    }

    public static synchronized ae a() {
        if (instance == null) {
            instance = new ae();
        }
        return instance;
    }

    // MD5 of a random UUID, first 8 bytes taken as a non-negative number
    private static BigInteger createRandomId() {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            UUID uuid = UUID.randomUUID();
            // Both UUID halves feed the digest as two's-complement byte arrays.
            digest.update(BigInteger.valueOf(uuid.getLeastSignificantBits()).toByteArray());
            digest.update(BigInteger.valueOf(uuid.getMostSignificantBits()).toByteArray());
            // The leading zero byte keeps the sign clear, so the value lies from 0 to 2^64 - 1
            // even when the first digest byte is 0x80 or above.
            byte[] byteArray = new byte[9];
            byteArray[0] = 0;
            System.arraycopy(digest.digest(), 0, byteArray, 1, 8);
            return new BigInteger(byteArray);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Cannot find MD5 message digest algorithm.");
        }
    }

    public synchronized BigInteger b() {
        return this.randomId;
    }

    public synchronized BigInteger c() {
        BigInteger bigInteger = this.counter;
        this.counter = this.counter.add(BigInteger.ONE);
        return bigInteger;
    }
}
