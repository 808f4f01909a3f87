// Stand-in for the Umeng common library's base type of a server answer (com.umeng.fb.c.e extends it).
package com.umeng.common.net;

public abstract class d {
}
