/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.sylaza.forum.wedgit;

public final class UnusedStubN0 {
}
