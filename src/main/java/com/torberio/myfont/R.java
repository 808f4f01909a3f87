package com.torberio.myfont;

public final class R {}
