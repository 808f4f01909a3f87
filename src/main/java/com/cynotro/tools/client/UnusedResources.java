/*
 * Declares an empty public final class with no fields or methods.
 */
package com.cynotro.tools.client;

public final class UnusedResources {
}
