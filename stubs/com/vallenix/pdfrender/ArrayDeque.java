package com.vallenix.pdfrender;

/**
 * Stand-in for the pdfrender library's ArrayDeque (its copy for old Android versions): Java's own.
 */
public class ArrayDeque<E> extends java.util.ArrayDeque<E> {
}
