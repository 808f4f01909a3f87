/*
 * Declares no attribute resource IDs; the class has no members.
 */
package com.torberio.myfont;

public final class R$attr {
    }
